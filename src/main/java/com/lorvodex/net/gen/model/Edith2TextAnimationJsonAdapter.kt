/*
 * Converts Edith2TextAnimation to and from a JSON object with snake_case keys such as icon_url and
 * default_speed. Reading walks the object once and matches each key to its position in the options
 * table. It stores the value in a local and clears that property's bit in a mask. The values and
 * the mask then go to a cached reflective constructor, which fills in defaults for keys that never
 * appeared. Writing emits all seven keys in a fixed order through three shared nullable adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2TextAnimation>() {
  /**
   * Order matters: selectName returns the index into this list, and the when branches and mask
   * bits in fromJson follow the same positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight",
      "icon_url", "resource_url", "resource_md5", "default_speed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "defaultSpeed")

  /**
   * Filled on first use and reused afterwards; if two threads race here, at worst both perform the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2TextAnimation>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimation").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2TextAnimation {
    var id: Int? = null
    var name: String? = null
    var weight: Int? = null
    var iconUrl: String? = null
    var resourceUrl: String? = null
    var resourceMd5: String? = null
    var defaultSpeed: Double? = null
    // A cleared bit marks a property read from JSON; properties left set take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through instead of the property's default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          resourceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          resourceMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          defaultSpeed = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The extra Int and marker parameters select Kotlin's defaults-aware constructor, which
    // substitutes the declared default for each parameter whose mask bit is still set. For JSON
    // holding only name and weight, mask0 is -1 with bits 1 and 2 cleared, 0xfffffff9, so id,
    // icon_url, resource_url, resource_md5 and default_speed take their defaults.
    val localConstructor: Constructor<Edith2TextAnimation> = this.constructorRef
        ?: Edith2TextAnimation::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        name,
        weight,
        iconUrl,
        resourceUrl,
        resourceMd5,
        defaultSpeed,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2TextAnimation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its value is null; whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)

    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)

    writer.name("resource_url")
    nullableStringAdapter.toJson(writer, value.resourceUrl)

    writer.name("resource_md5")
    nullableStringAdapter.toJson(writer, value.resourceMd5)

    writer.name("default_speed")
    nullableDoubleAdapter.toJson(writer, value.defaultSpeed)

    writer.endObject()
  }
}

/*
 * Converts JSON objects to and from JarvisCapaTransitionsDTO. Reading matches each key against a
 * fixed name table and routes its value through one of three shared nullable adapters. It also
 * records the keys seen in a bitmask and builds the object through a cached reflective constructor
 * that takes that mask. Writing emits all nine keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaTransitionsDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaTransitionsDTO>() {
  /**
   * The index selectName returns is a name's position here, so branches 0 to 8 in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon_url",
      "resource_url", "resource_md5", "duration", "rmms_id", "cost_duration", "ability")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "costDuration")

  /**
   * Set on the first fromJson call and volatile so other threads see it; racing threads each look
   * up an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaTransitionsDTO>? = null

  /**
   * Capacity 46 equals the output length: 21 for the prefix, 24 for the class name, one for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTransitionsDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisCapaTransitionsDTO {
    // All bits start set and each key read clears its own bit; a bit still set makes the
    // constructor use that parameter's default. With only id and name present, the mask ends as -1
    // and not 0x1 and not 0x2, which is -4.
    var mask0 = -1
    var id: Int? = null
    var name: String? = null
    var iconUrl: String? = null
    var resourceUrl: String? = null
    var resourceMd5: String? = null
    var duration: Int? = null
    var rmmsId: Int? = null
    var costDuration: Boolean? = null
    var ability: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          resourceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          resourceMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          rmmsId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          costDuration = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          ability = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JarvisCapaTransitionsDTO> = this.constructorRef ?:
        JarvisCapaTransitionsDTO::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker slot; since every default is null, a missing key and an
    // explicit JSON null give the same value.
    return localConstructor.newInstance(
        id,
        name,
        iconUrl,
        resourceUrl,
        resourceMd5,
        duration,
        rmmsId,
        costDuration,
        ability,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaTransitionsDTO?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its property is null; the writer's serializeNulls setting
    // decides if such nulls appear.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("resource_url")
    nullableStringAdapter.toJson(writer, value.resourceUrl)
    writer.name("resource_md5")
    nullableStringAdapter.toJson(writer, value.resourceMd5)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("rmms_id")
    nullableIntAdapter.toJson(writer, value.rmmsId)
    writer.name("cost_duration")
    nullableBooleanAdapter.toJson(writer, value.costDuration)
    writer.name("ability")
    nullableIntAdapter.toJson(writer, value.ability)
    writer.endObject()
  }
}

/*
 * Converts JarvisTemplateTagInfoDTO to and from a JSON object with the keys id and name, using a
 * nullable Int adapter and a nullable String adapter from Moshi. Parsing fills locals and notes in
 * a bit mask which keys appeared, then calls the cached default-arguments constructor with those
 * values and the mask. Writing emits both keys in a fixed order, whatever order they were read in.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class JarvisTemplateTagInfoDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisTemplateTagInfoDTO>() {
  /**
   * Order matters here: selectName returns 0 for id and 1 for name, which are the branch numbers
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * The boxed Integer type lets a JSON null become a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<JarvisTemplateTagInfoDTO>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisTemplateTagInfoDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): JarvisTemplateTagInfoDTO {
    var id: Int? = null
    var name: String? = null
    // Bits still set mark parameters that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the input, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // For example, {"name":"x"} leaves mask0 at 0xfffffffd, so bit 0 is still set and id
          // takes its default of null. Because both defaults are null, a missing key and an
          // explicit JSON null end up with the same value.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<JarvisTemplateTagInfoDTO> =
        this.constructorRef ?: JarvisTemplateTagInfoDTO::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        id,
        name,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisTemplateTagInfoDTO?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}

/*
 * Converts JarvisCapaOneKeyMusicDTO to and from a JSON object with Moshi. fromJson matches each
 * key by its position in the options list and decodes its value with a shared String, Int or
 * Boolean adapter. For each key it sees, fromJson clears one bit in a mask. It then calls the data
 * class's defaults constructor, which is looked up by reflection once and cached, so properties
 * that were absent take their declared defaults. toJson writes the nine keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaOneKeyMusicDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JarvisCapaOneKeyMusicDTO>() {
  /**
   * selectName returns the index of the matched key in this list, so 0 is id and 8 is
   * is_highlight. This order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "md5", "name",
      "start_time", "end_time", "duration", "img", "is_highlight")

  /**
   * One adapter serves all five String properties: id, url, md5, name and img.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Int type lets a JSON null decode to null for start_time, end_time and duration.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "startTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHighlight")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyMusicDTO>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("JarvisCapaOneKeyMusicDTO").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaOneKeyMusicDTO {
    var id: String? = null
    var url: String? = null
    var md5: String? = null
    var name: String? = null
    var startTime: Int? = null
    var endTime: Int? = null
    var duration: Int? = null
    var img: String? = null
    var isHighlight: Boolean? = null
    // A set bit means the property was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing the bit marks id as present even when its JSON value is null. Reading only id
          // and url leaves mask0 as 0xFFFFFFFC.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          md5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          startTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          endTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          img = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          isHighlight = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // A result of -1 means the key is not in options, so its name and value are skipped and
          // unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // Takes the nine property types in declaration order, then an int mask and the marker.
      // Adding or reordering a property means changing this list, the options and the mask bits
      // together.
      localConstructor = JarvisCapaOneKeyMusicDTO::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
          constructorRef = it }
    }
    // The trailing null fills the marker slot. For an empty object, mask0 stays -1, so every
    // property takes its default.
    return localConstructor.newInstance(
      id,
      url,
      md5,
      name,
      startTime,
      endTime,
      duration,
      img,
      isHighlight,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaOneKeyMusicDTO?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null property values are passed to the writer, and Moshi's JsonWriter omits those keys
    // unless serializeNulls is on.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("md5")
    nullableStringAdapter.toJson(writer, value_.md5)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("start_time")
    nullableIntAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    nullableIntAdapter.toJson(writer, value_.endTime)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("img")
    nullableStringAdapter.toJson(writer, value_.img)
    writer.name("is_highlight")
    nullableBooleanAdapter.toJson(writer, value_.isHighlight)
    writer.endObject()
  }
}

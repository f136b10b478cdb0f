/*
 * Converts JarvisCapaGenerateOneKeyStyleFileDTO to and from a JSON object keyed file_id, index,
 * type and duration, using one nullable String adapter and one nullable Int adapter shared by the
 * three Int fields. fromJson reads the keys in any order and records which ones appeared in a
 * bitmask. It then calls the class's default-argument constructor, which is found by reflection on
 * first use and cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [JarvisCapaGenerateOneKeyStyleFileDTO].
 */
@Suppress("unused")
class JarvisCapaGenerateOneKeyStyleFileDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaGenerateOneKeyStyleFileDTO>() {
  /**
   * The position of each name here is the value selectName returns for it and must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_id", "index", "type",
      "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fileId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "index")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaGenerateOneKeyStyleFileDTO>? = null

  /**
   * 58 is the exact result length: 21 for the prefix, 36 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("JarvisCapaGenerateOneKeyStyleFileDTO").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaGenerateOneKeyStyleFileDTO {
    var localConstructor: Constructor<JarvisCapaGenerateOneKeyStyleFileDTO>? = constructorRef
    var fileId: String? = null
    var index: Int? = null
    var type: Int? = null
    var duration: Int? = null
    // Each bit still set tells the default constructor to use the default for that parameter
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fileId = nullableStringAdapter.fromJson(reader)
          // If only file_id and duration arrive, bits 0 and 3 are cleared and mask becomes
          // 0xfffffff6, so index and type take their defaults.
          mask = mask and 0xfffffffeL.toInt()
        }
        1 -> {
          index = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffdL.toInt()
        }
        2 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffbL.toInt()
        }
        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7L.toInt()
        }
      }
    }
    reader.endObject()
    if (localConstructor == null) {
      // Four field types followed by the int mask and the marker type, matching the newInstance
      // call below.
      localConstructor = JarvisCapaGenerateOneKeyStyleFileDTO::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(fileId, index, type, duration, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaGenerateOneKeyStyleFileDTO?) {
    // Null input is rejected here; wrapping the adapter with nullSafe() handles null before this
    // method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_id")
    nullableStringAdapter.toJson(writer, value.fileId)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value.index)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value.type)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}

/*
 * Reads and writes JarvisGROWTHTrackFlag as a JSON object with the single key "flag". fromJson
 * collects the value and a presence bitmask, then builds the object through a constructor it looks
 * up by reflection and caches in constructorRef. toJson always writes the "flag" key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisGROWTHTrackFlagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisGROWTHTrackFlag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "flag")

  @Volatile
  private var constructorRef: Constructor<JarvisGROWTHTrackFlag>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JarvisGROWTHTrackFlag)"

  override fun fromJson(reader: JsonReader): JarvisGROWTHTrackFlag {
    var flag: String? = null
    // Every bit starts set, and clearing bit 0 records that "flag" appeared. With input {} the
    // mask stays -1, and with {"flag":null} it becomes -2 (0xfffffffe).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flag = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1u).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup runs once per adapter. Concurrent first calls may each look the constructor up,
    // and whichever stores it last is kept.
    val localConstructor: Constructor<JarvisGROWTHTrackFlag> = this.constructorRef ?:
        JarvisGROWTHTrackFlag::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(flag, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisGROWTHTrackFlag?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    nullableStringAdapter.toJson(writer, value.flag)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects holding an optional "asides" array and Edith2ConfiglistAsidesRes
 * values using Moshi. Reading parses the array with a nested array adapter, records in a bitmask
 * whether the key appeared, and builds the object through a cached reflective constructor. Writing
 * emits the single key from the object's property.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class Edith2ConfiglistAsidesResJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistAsidesRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("asides")

  private val nullableArrayOfEdith2ConfiglistAsideAdapter:
      JsonAdapter<Array<Edith2ConfiglistAside>?> =
      moshi.adapter<Array<Edith2ConfiglistAside>?>(Types.arrayOf(Edith2ConfiglistAside::class.java),
      emptySet(), "asides")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistAsidesRes>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistAsidesRes").append(')')
    }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistAsidesRes {
    var asides: Array<Edith2ConfiglistAside>? = null
    // Starts with every bit set, and a set bit tells the default-argument constructor to use that
    // parameter's default, so a missing "asides" key keeps the class default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          asides = nullableArrayOfEdith2ConfiglistAsideAdapter.fromJson(reader)
          // Clears bit 0 to mark asides as supplied even when the JSON value is null, turning -1
          // into 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up once and cached, and concurrent first calls at most repeat the
    // same lookup.
    val localConstructor: Constructor<Edith2ConfiglistAsidesRes> =
        this.constructorRef ?:
        Edith2ConfiglistAsidesRes::class.java.getDeclaredConstructor(Array<Edith2ConfiglistAside>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      asides,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistAsidesRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asides")
    nullableArrayOfEdith2ConfiglistAsideAdapter.toJson(writer, value.asides)
    writer.endObject()
  }
}

/*
 * Converts Edith2MainObjectSegResult to and from JSON with Moshi, nesting the value through the
 * adapter Moshi supplies for Edith2MainObjectSegValue. fromJson reads the two known names, skips
 * any other, and marks each name it sees by clearing one mask bit. It then builds the object
 * through a cached synthetic constructor that uses defaults where bits stay set. toJson writes
 * both names and throws on a null object.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2MainObjectSegResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2MainObjectSegResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableEdith2MainObjectSegValueAdapter:
      JsonAdapter<Edith2MainObjectSegValue?> = moshi.adapter(Edith2MainObjectSegValue::class.java,
      emptySet(), "value")

  @Volatile private var constructorRef: Constructor<Edith2MainObjectSegResult>? = null

  override fun toString(): String =
      StringBuilder(47).apply {
        append("GeneratedJsonAdapter(").append("Edith2MainObjectSegResult").append(')')
      }.toString()

  override fun fromJson(reader: JsonReader): Edith2MainObjectSegResult {
    var key: String? = null
    var `value`: Edith2MainObjectSegValue? = null
    // Bit 0 is key and bit 1 is value; if only value appears, the mask ends as 0xFFFFFFFD, so key
    // takes its default null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // key
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // value
          `value` = nullableEdith2MainObjectSegValueAdapter.fromJson(reader)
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
    // The constructor is resolved once per adapter and stored; the extra Int and marker parameters
    // select Kotlin's default-arguments variant.
    @Suppress("UNCHECKED_CAST", "UNNECESSARY_SAFE_CALL")
    val localConstructor: Constructor<Edith2MainObjectSegResult> =
        this.constructorRef ?: Edith2MainObjectSegResult::
            class.java.getDeclaredConstructor(String::class.java,
            Edith2MainObjectSegValue::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also{ this.constructorRef = it }
    return localConstructor.newInstance(
        key,
        `value`,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Edith2MainObjectSegResult?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableEdith2MainObjectSegValueAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }
}

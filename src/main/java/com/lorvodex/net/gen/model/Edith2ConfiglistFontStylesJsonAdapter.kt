/*
 * Converts Edith2ConfiglistFontStyles to and from JSON with Moshi. Both fields are optional:
 * fromJson records in a bit mask which keys appeared and passes the mask to a cached reflective
 * defaults constructor, so absent keys keep their Kotlin defaults. toJson writes both keys.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistFontStylesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistFontStyles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text_package", "md5")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "textPackage")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistFontStyles>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistFontStyles").append(')')
    }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistFontStyles {
    // The mask starts with every bit set, and each key that is seen clears the bit of its
    // parameter.
    var _mask = -1
    var textPackage: String? = null
    var md5: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            textPackage = nullableStringAdapter.fromJson(reader)
            // This clears bit 0 (value 1); if md5 is also present, clearing bit 1 (value 2) leaves
            // the mask at -4.
            _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
            md5 = nullableStringAdapter.fromJson(reader)
            _mask = _mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including any nested objects, so decoding continues
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        Edith2ConfiglistFontStyles::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // A present key with a JSON null passes null with its bit cleared, which gives the same result
    // as the null default.
    return localConstructor.newInstance(
        textPackage,
        md5,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistFontStyles?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text_package")
    nullableStringAdapter.toJson(writer, value.textPackage)
    writer.name("md5")
    nullableStringAdapter.toJson(writer, value.md5)
    writer.endObject()
  }
}

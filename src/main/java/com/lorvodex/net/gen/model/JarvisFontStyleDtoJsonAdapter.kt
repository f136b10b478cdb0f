/*
 * Maps JarvisFontStyleDto to a JSON object and back, linking the JSON key "text_package" to
 * textPackage and "md5" to md5. Both fields use one shared nullable string adapter. fromJson
 * clears one bit of mask0 for each key found and creates the instance through the defaults
 * constructor, so missing keys keep their defaults. toJson writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisFontStyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisFontStyleDto>() {
  /**
   * Index 0 is "text_package" and index 1 is "md5", which match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text_package", "md5")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "textPackage")

  @Volatile
  private var constructorRef: Constructor<JarvisFontStyleDto>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisFontStyleDto").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisFontStyleDto {
    var textPackage: String? = null
    var md5: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          textPackage = nullableStringAdapter.fromJson(reader)
          // Clears bit 0; with both keys present mask0 becomes 0xfffffffc (-4), so neither default
          // is used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          md5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are dropped, so they do not survive a round trip through this
          // adapter.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<JarvisFontStyleDto> = this.constructorRef ?:
        JarvisFontStyleDto::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
    // The constructor is resolved on the first call, cached in constructorRef, and reused after
    // that.
    return localConstructor.newInstance(
      textPackage,
      md5,
      mask0,
      null
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value: JarvisFontStyleDto?) {
    // This adapter rejects null values; nullSafe() is needed to write null.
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

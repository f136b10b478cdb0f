/*
 * Reads and writes JarvisCapaLicense as a JSON object with keys url and md5, both through one
 * non-null String adapter. Unknown keys are skipped. A key present with a JSON null value fails at
 * once with an unexpected-null error, while a key that never appears fails only after the whole
 * object has been read.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JarvisCapaLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaLicense>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "md5")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("JarvisCapaLicense").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaLicense {
    var url: String? = null
    var md5: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        1 -> {
          md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built directly because neither property has a default; e.g. {"url":"a"} passes the loop and
    // then throws a missing-property error naming md5.
    return JarvisCapaLicense(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaLicense?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("md5")
    stringAdapter.toJson(writer, value.md5)
    writer.endObject()
  }
}

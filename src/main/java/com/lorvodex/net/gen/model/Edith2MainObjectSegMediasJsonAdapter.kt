/*
 * Converts Edith2MainObjectSegMedias to and from JSON with Moshi. fromJson matches each name
 * against a fixed option table and hands the value to a nullable BigDecimal or String adapter. It
 * records in a bit mask which fields appeared. The values and the mask then go to the synthetic
 * default-arguments constructor, which uses Kotlin defaults for absent fields; that constructor is
 * looked up once and cached. toJson writes the four names in a fixed order and throws on a null
 * object.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegMediasJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2MainObjectSegMedias>() {
  /**
   * Option indices 0 to 3 match the when branches in fromJson, so this order must stay in step
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id",
      "url")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "rawData")

  @Volatile private var constructorRef: Constructor<Edith2MainObjectSegMedias>? = null

  override fun toString(): String =
      StringBuilder(47).apply {
        append("GeneratedJsonAdapter(").append("Edith2MainObjectSegMedias").append(')')
      }.toString()

  override fun fromJson(reader: JsonReader): Edith2MainObjectSegMedias {
    var type: BigDecimal? = null
    var rawData: String? = null
    var fileId: String? = null
    var url: String? = null
    // All bits start set, which means every parameter takes its default; each field seen in JSON
    // clears its own bit, so a JSON object holding only type ends with 0xFFFFFFFE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // type
          type = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // raw_data
          rawData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // file_id
          fileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // url
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST", "UNNECESSARY_SAFE_CALL")
    val localConstructor: Constructor<Edith2MainObjectSegMedias> = this.constructorRef ?: 
        Edith2MainObjectSegMedias::
            class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also{ this.constructorRef = it }
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter slot.
    return localConstructor.newInstance(
        type,
        rawData,
        fileId,
        url,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Edith2MainObjectSegMedias?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableBigDecimalAdapter.toJson(writer, value_.type)
    writer.name("raw_data")
    nullableStringAdapter.toJson(writer, value_.rawData)
    writer.name("file_id")
    nullableStringAdapter.toJson(writer, value_.fileId)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}

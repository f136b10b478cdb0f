/*
 * Reads and writes the goods-id request as a JSON object with one key, good_ids. fromJson walks
 * the object's names and hands the good_ids value to an array adapter obtained from Moshi. It
 * builds the request only after the object ends. toJson writes that same single key back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JarvisBatchGetGoodsInfoRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisBatchGetGoodsInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("good_ids")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(),
      "goodIds")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("JarvisBatchGetGoodsInfoRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): JarvisBatchGetGoodsInfoRequest {
    var goodIds: Array<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave goodIds null, because the field is nullable and
        // has no check.
        0 -> goodIds = nullableArrayOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisBatchGetGoodsInfoRequest(
        goodIds = goodIds
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisBatchGetGoodsInfoRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("good_ids")
    // goodIds may be null here, which is why the nullable array adapter is used.
    nullableArrayOfStringAdapter.toJson(writer, value.goodIds)
    writer.endObject()
  }
}

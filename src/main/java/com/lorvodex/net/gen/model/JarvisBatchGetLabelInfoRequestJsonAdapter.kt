/*
 * Converts the batch label request to and from JSON. Each element of label_info_reqs goes through
 * the item adapter that Moshi resolves for JarvisBatchGetLabelInfoRequestItem. fromJson accepts
 * the keys in any order and skips unknown ones. It builds the request only after the object ends.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JarvisBatchGetLabelInfoRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisBatchGetLabelInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label_info_reqs")

  /**
   * Array adapter obtained from Moshi that reads and writes every element through the item's
   * adapter, so an item missing type or label_id fails the whole request.
   */
  private val arrayOfJarvisBatchGetLabelInfoRequestItemAdapter:
      JsonAdapter<Array<JarvisBatchGetLabelInfoRequestItem>> =
      moshi.adapter(Types.arrayOf(JarvisBatchGetLabelInfoRequestItem::class.java), emptySet(),
      "labelInfoReqs")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("JarvisBatchGetLabelInfoRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): JarvisBatchGetLabelInfoRequest {
    var labelInfoReqs: Array<JarvisBatchGetLabelInfoRequestItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the array is an error, unlike an empty array, which yields zero items.
        0 -> labelInfoReqs = arrayOfJarvisBatchGetLabelInfoRequestItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("labelInfoReqs", "label_info_reqs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws a missing-property error, since labelInfoReqs has no default value.
    return JarvisBatchGetLabelInfoRequest(
        labelInfoReqs = labelInfoReqs ?: throw Util.missingProperty("labelInfoReqs",
            "label_info_reqs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisBatchGetLabelInfoRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label_info_reqs")
    arrayOfJarvisBatchGetLabelInfoRequestItemAdapter.toJson(writer, value.labelInfoReqs)
    writer.endObject()
  }
}

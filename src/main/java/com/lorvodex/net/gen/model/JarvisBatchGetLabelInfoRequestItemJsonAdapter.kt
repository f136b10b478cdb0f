/*
 * Converts a single label lookup item to and from a JSON object with the keys type and label_id.
 * Both keys share one String adapter. fromJson collects the keys in any order into local nullables
 * and builds the item only after the object ends. A key given twice keeps its last value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JarvisBatchGetLabelInfoRequestItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisBatchGetLabelInfoRequestItem>() {
  /**
   * The indexes 0 and 1 returned by selectName map to type and label_id, in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "label_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("JarvisBatchGetLabelInfoRequestItem").append(')')
    }

  override fun fromJson(reader: JsonReader): JarvisBatchGetLabelInfoRequestItem {
    var type: String? = null
    var labelId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected at once, and the error names both the Kotlin
          // property and the JSON key.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          labelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelId",
              "label_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which raises a missing-property error; for
    // example, {"type":"a"} fails on label_id.
    return JarvisBatchGetLabelInfoRequestItem(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        labelId = labelId ?: throw Util.missingProperty("labelId", "label_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisBatchGetLabelInfoRequestItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("label_id")
    stringAdapter.toJson(writer, value.labelId)
    writer.endObject()
  }
}

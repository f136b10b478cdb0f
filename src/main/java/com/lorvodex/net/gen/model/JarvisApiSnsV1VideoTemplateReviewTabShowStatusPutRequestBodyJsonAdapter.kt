/*
 * Converts the PUT request body between JSON and its Kotlin object with Moshi, mapping the JSON
 * keys "review_ids" and "change_type" onto reviewIds and changeType. fromJson matches each key
 * through the options table and reads the value with a delegate adapter. It skips keys it does not
 * know and builds the body only after the object closes. toJson writes both fields in a fixed
 * order, and both fields must be present and non-null when reading.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * PUT 修改审核页的展示状态
 *
 * PUT 修改审核页的展示状态
 */
public class JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody>() {
  /**
   * The position of each name here gives the selectName result, 0 or 1, that fromJson branches on,
   * so reordering the names means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("review_ids", "change_type")

  /**
   * Reading review_ids as BigDecimal elements keeps JSON numbers at full precision instead of
   * passing them through Double.
   */
  private val arrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>> =
      moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet(), "reviewIds")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "changeType")

  public override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody {
    var reviewIds: Array<BigDecimal>? = null
    var changeType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for review_ids fails at once rather than leaving reviewIds unset
        // for the later missing-property check.
        0 -> reviewIds = arrayOfBigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reviewIds", "review_ids", reader)
        1 -> changeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeType",
            "change_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the reader would not be positioned
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which turns into a missing-property error
    // here; for example {"review_ids":[1]} fails on change_type.
    return JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody(
        reviewIds = reviewIds ?: throw Util.missingProperty("reviewIds", "review_ids", reader),
        changeType = changeType ?: throw Util.missingProperty("changeType", "change_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("review_ids")
    arrayOfBigDecimalAdapter.toJson(writer, value.reviewIds)
    writer.name("change_type")
    intAdapter.toJson(writer, value.changeType)
    writer.endObject()
  }
}

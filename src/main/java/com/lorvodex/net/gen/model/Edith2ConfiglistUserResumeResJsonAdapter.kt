/*
 * Converts Edith2ConfiglistUserResumeRes to and from a JSON object with Moshi. Reading collects
 * each known key into a nullable local, skips unknown keys, and builds the object only after the
 * closing brace. As a result, an absent key and an explicit null both fail, with different errors.
 * Writing always emits both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class Edith2ConfiglistUserResumeResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistUserResumeRes>() {
  /**
   * The order here sets the indexes that selectName returns: 0 for status and 1 for
   * review_resume_message, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "review_resume_message")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::
      class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reviewResumeMessage")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistUserResumeRes")
      append(')') }

  public override fun fromJson(reader: JsonReader): Edith2ConfiglistUserResumeRes {
    var status: BigDecimal? = null
    var reviewResumeMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. A key that never appears is caught later by
        // missingProperty.
        0 -> status = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> reviewResumeMessage = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reviewResumeMessage", "review_resume_message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, because each branch simply overwrites its local.
    return Edith2ConfiglistUserResumeRes(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        reviewResumeMessage = reviewResumeMessage ?:
            throw Util.missingProperty("reviewResumeMessage", "review_resume_message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Edith2ConfiglistUserResumeRes?) {
    // A null value throws instead of writing JSON null, so nullable callers must wrap this adapter
    // in nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    bigDecimalAdapter.toJson(writer, value.status)
    writer.name("review_resume_message")
    stringAdapter.toJson(writer, value.reviewResumeMessage)
    writer.endObject()
  }
}

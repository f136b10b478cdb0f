/*
 * Maps Edith2TextAnimationResponse to and from a JSON object whose only recognised key is
 * text_animation. The nested object goes to whatever adapter Moshi supplies for
 * Edith2TextAnimation, so this class handles just the outer object and skips every other key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Edith2TextAnimationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2TextAnimationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text_animation")

  private val nullableEdith2TextAnimationAdapter: JsonAdapter<Edith2TextAnimation?> =
      moshi.adapter(Edith2TextAnimation::class.java, emptySet(), "textAnimation")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2TextAnimationResponse {
    // Stays null when the key is absent or its value is JSON null; a repeated key keeps the last
    // value.
    var textAnimation: Edith2TextAnimation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textAnimation = nullableEdith2TextAnimationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Edith2TextAnimationResponse(
        textAnimation = textAnimation
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2TextAnimationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The key is always written, so a null textAnimation becomes a null value, subject to the
    // writer's serializeNulls setting.
    writer.name("text_animation")
    nullableEdith2TextAnimationAdapter.toJson(writer, value.textAnimation)

    writer.endObject()
  }
}

/*
 * Converts JSON objects to and from Edith2SingleVideoAnimationResponse with Moshi, handling only
 * the "video_animation" key through a nested adapter for Edith2VideoAnimation. fromJson records in
 * a bit mask which parameters the JSON supplied. It then builds the instance through a reflected
 * constructor cached in constructorRef, so keys that are absent fall back to the class's
 * constructor defaults. toJson writes the key on every call.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SingleVideoAnimationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2SingleVideoAnimationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video_animation")

  private val nullableEdith2VideoAnimationAdapter: JsonAdapter<Edith2VideoAnimation?> =
      moshi.adapter(Edith2VideoAnimation::class.java, emptySet(), "videoAnimation")

  @Volatile
  private var constructorRef: Constructor<Edith2SingleVideoAnimationResponse>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("Edith2SingleVideoAnimationResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): Edith2SingleVideoAnimationResponse {
    var videoAnimation: Edith2VideoAnimation? = null
    // A set bit means the constructor default is used for that parameter.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "video_animation" and -1 for any name outside options.
      when (reader.selectName(options)) {
        0 -> {
          videoAnimation = nullableEdith2VideoAnimationAdapter.fromJson(reader)
          // Clearing bit 0 turns mask -1 into -2, marking videoAnimation as supplied, so even an
          // explicit JSON null replaces the constructor default.
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The defaults-aware constructor takes the value, the mask and a marker. It is looked up once
    // and stored, and if two threads race, each stores the same constructor.
    val localConstructor: Constructor<Edith2SingleVideoAnimationResponse> =
        this.constructorRef ?:
        Edith2SingleVideoAnimationResponse::class.java.getDeclaredConstructor(Edith2VideoAnimation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, while the mask tells the constructor which
    // arguments to swap for defaults.
    return localConstructor.newInstance(
        videoAnimation,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2SingleVideoAnimationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_animation")
    nullableEdith2VideoAnimationAdapter.toJson(writer, value.videoAnimation)
    writer.endObject()
  }
}

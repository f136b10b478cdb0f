/*
 * Reads and writes Edith2StickerAnimationResponse as a JSON object with one sticker_animation
 * field. fromJson matches each name against options and hands the matching value to the nested
 * Edith2StickerAnimation adapter. It marks the field in mask0, then passes the value and the mask
 * to the cached defaults constructor. toJson writes the same name and value back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2StickerAnimationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2StickerAnimationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sticker_animation")

  private val nullableEdith2StickerAnimationAdapter: JsonAdapter<Edith2StickerAnimation?> =
      moshi.adapter(Edith2StickerAnimation::class.java, emptySet(), "stickerAnimation")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2StickerAnimationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): Edith2StickerAnimationResponse {
    var stickerAnimation: Edith2StickerAnimation? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for sticker_animation and -1 for any other name. For -1, both the
      // name and its value are skipped, so unknown fields do not stop parsing.
      when (reader.selectName(options)) {
        0 -> {
          stickerAnimation = nullableEdith2StickerAnimationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<Edith2StickerAnimationResponse> =
        this.constructorRef ?:
        Edith2StickerAnimationResponse::class.java.getDeclaredConstructor(Edith2StickerAnimation::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker parameter. mask0 is still -1 when the field was absent,
    // which tells the constructor to use the default of null.
    return localConstructor.newInstance(stickerAnimation,
        mask0, null)
  }

  /**
   * The lookup runs lazily on the first fromJson. If two threads make their first call at the same
   * time, both may do the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2StickerAnimationResponse>? = null

  public override fun toJson(writer: JsonWriter, value_: Edith2StickerAnimationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sticker_animation")
    nullableEdith2StickerAnimationAdapter.toJson(writer, value_.stickerAnimation)
    writer.endObject()
  }
}

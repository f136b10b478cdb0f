/*
 * Converts CommentCommentInfoPictures to and from a JSON object keyed width, height, url and
 * origin_url. Two size values share one BigDecimal adapter, and two link values share one String
 * adapter. fromJson reads the keys in any order and records in a bit mask which ones it saw. It
 * then builds the object through a cached reflective constructor, which gives defaults to any keys
 * that did not appear.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class CommentCommentInfoPicturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommentCommentInfoPictures>() {
  /**
   * The index of each name here is its case number in fromJson's when, so reordering this list
   * means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "url",
      "origin_url")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "width")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<CommentCommentInfoPictures>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CommentCommentInfoPictures").append(')') }

  public override fun fromJson(reader: JsonReader): CommentCommentInfoPictures {
    reader.beginObject()
    var width: BigDecimal? = null
    var height: BigDecimal? = null
    var url: String? = null
    var originUrl: String? = null
    // All bits start set, which tells the constructor to use every default; each key read clears
    // its own bit, so a JSON null still overrides a default. With only url present, mask0 ends as
    // 0xfffffffb, and width, height and originUrl keep their defaults.
    var mask0 = -1
    while (reader.hasNext()) {
    when (reader.selectName(options)) {
      0 -> {
          width = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      1 -> {
          height = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      3 -> {
          originUrl = nullableStringAdapter.fromJson(reader)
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
    // The first call looks up the constructor and stores it in the volatile field; two threads
    // racing here just look it up twice. The trailing null fills the marker slot.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CommentCommentInfoPictures> =
        this.constructorRef ?:
            CommentCommentInfoPictures::class.java.getDeclaredConstructor(BigDecimal::class.java,
            BigDecimal::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      width,
      height,
      url,
      originUrl,
      mask0,
      null)
  }

  /**
   * A null value is rejected rather than written, and the four keys are always written in the same
   * fixed order.
   */
  public override fun toJson(writer: JsonWriter, value: CommentCommentInfoPictures?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    nullableBigDecimalAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableBigDecimalAdapter.toJson(writer, value.height)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("origin_url")
    nullableStringAdapter.toJson(writer, value.originUrl)
    writer.endObject()
  }
}

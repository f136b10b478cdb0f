/*
 * Converts the goods-list response between JSON and its Kotlin object with Moshi, using a single
 * JSON key, goods_list, mapped to the goodsList property. fromJson walks the object and hands the
 * array to a nested adapter built once from the Moshi instance. It records in a bit mask whether
 * the key appeared, then builds the object through Kotlin's default-argument constructor, found by
 * reflection and cached in constructorRef. toJson writes the same key back through the same nested
 * adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaBatchGetGoodsInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaBatchGetGoodsInfoResponse>() {
  /**
   * selectName returns the position of a name in this list, so index 0 means goods_list and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goods_list")

  private val nullableArrayOfJarvisGoodsInfoDtoAdapter:
      JsonAdapter<Array<JarvisGoodsInfoDto>?> =
      moshi.adapter<Array<JarvisGoodsInfoDto>?>(Types.arrayOf(JarvisGoodsInfoDto::class.java),
      emptySet(), "goodsList")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaBatchGetGoodsInfoResponse>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("JarvisCapaBatchGetGoodsInfoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisCapaBatchGetGoodsInfoResponse {
    var goodsList: Array<JarvisGoodsInfoDto>? = null
    // Each property read clears its bit, so the constructor keeps the defaults of the others.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          goodsList = nullableArrayOfJarvisGoodsInfoDtoAdapter.fromJson(reader)
          // Clears bit 0, so mask goes from -1 to -2 and tells the constructor that goodsList was
          // supplied, even when the JSON value was null.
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
    val localConstructor: Constructor<JarvisCapaBatchGetGoodsInfoResponse> =
        this.constructorRef ?: JarvisCapaBatchGetGoodsInfoResponse::class.java.getDeclaredConstructor(
        Array<JarvisGoodsInfoDto>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        goodsList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaBatchGetGoodsInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goods_list")
    nullableArrayOfJarvisGoodsInfoDtoAdapter.toJson(writer, value.goodsList)
    writer.endObject()
  }
}

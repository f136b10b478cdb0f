/*
 * Maps JarvisGoodsInfoDto to and from a JSON object with the keys id, image, price, subtitle and
 * price_desc. fromJson walks the object once, storing each known key's value and clearing that
 * key's bit in a mask. It then passes the values, the mask and a null marker to the
 * defaults-taking constructor, which is cached after the first lookup. toJson writes all five keys
 * in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisGoodsInfoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisGoodsInfoDto>() {
  /**
   * The position of each name here is the index selectName returns, and that index is also the
   * mask bit cleared below. Reordering this list means the branches and bits must be changed
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "price",
      "subtitle", "price_desc")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<JarvisGoodsInfoDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JarvisGoodsInfoDto)"

  override fun fromJson(reader: JsonReader): JarvisGoodsInfoDto {
    var id: String? = null
    var image: String? = null
    var price: BigDecimal? = null
    var subtitle: String? = null
    var priceDesc: String? = null
    // A set bit tells Kotlin's defaults constructor to use that parameter's default. All defaults
    // are null, so a missing key and an explicit null both yield null. For input with only a
    // "price" key, the mask ends as 0xfffffffb, leaving bits 0, 1, 3 and 4 set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1u).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (2u).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          price = nullableBigDecimalAdapter.fromJson(reader)
          // $mask = $mask and (4u).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (8u).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          priceDesc = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (16u).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<JarvisGoodsInfoDto> = this.constructorRef ?:
        JarvisGoodsInfoDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, BigDecimal::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // The trailing null fills the marker parameter that the defaults constructor requires.
    return localConstructor.newInstance(id, image, price, subtitle, priceDesc, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisGoodsInfoDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("price_desc")
    nullableStringAdapter.toJson(writer, value.priceDesc)
    writer.endObject()
  }
}

/*
 * Maps JarvisLiveProductInfo to and from a JSON object with seven snake_case keys. One nested
 * adapter handles all six String properties, and a BigDecimal adapter handles price. fromJson
 * reads the keys in any order and clears one bit of mask0 for each key seen. It then calls a
 * cached default-arguments constructor, so absent keys keep their null defaults. toJson writes the
 * seven keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisLiveProductInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisLiveProductInfo>() {
  /**
   * The position of each name is both the index selectName returns and the mask bit its branch
   * clears: position n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "price", "subtitle",
      "image", "price_desc", "type", "ui_type")

  /**
   * This one adapter is reused for productId, subtitle, image, priceDesc, type and uiType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<JarvisLiveProductInfo>? = null

  /**
   * 43 is the exact output length: 21 for the prefix, 21 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisLiveProductInfo").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisLiveProductInfo {
    var productId: String? = null
    var price: BigDecimal? = null
    var subtitle: String? = null
    var image: String? = null
    var priceDesc: String? = null
    var type: String? = null
    var uiType: String? = null
    // For example, {"price": 9.99, "ui_type": "card"} clears bits 1 and 6, leaving 0xffffffbd
    // (-67), so the other five properties take their null defaults. An explicit JSON null still
    // clears the bit, and the same key seen twice keeps the later value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          price = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          priceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          uiType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects and arrays, so extra fields in a payload are
          // ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JarvisLiveProductInfo> = this.constructorRef ?:
        JarvisLiveProductInfo::class.java.getDeclaredConstructor(String::class.java,
        BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        productId,
        price,
        subtitle,
        image,
        priceDesc,
        type,
        uiType,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: JarvisLiveProductInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as in options, and every property is handed to its
    // adapter even when null.
    writer.beginObject()
    writer.name("product_id")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("price_desc")
    nullableStringAdapter.toJson(writer, value.priceDesc)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("ui_type")
    nullableStringAdapter.toJson(writer, value.uiType)
    writer.endObject()
  }
}

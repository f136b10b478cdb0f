/*
 * Reads and writes Edith2ConfiglistBannerDto JSON objects with Moshi, sharing one BigDecimal
 * adapter for bannerId, type and weight and one String adapter for title, subtitle, deepLink and
 * icon. Reading matches each key by its position in options, stores the value in a local and
 * clears that key's bit in a mask. The values and the mask then go to a cached constructor that
 * fills unread properties with their defaults. Writing emits all seven keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.collections.emptySet

class Edith2ConfiglistBannerDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistBannerDto>() {
  /**
   * The key order here fixes the index that selectName returns, and it must match the when
   * branches and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerId", "type", "title",
      "subtitle", "deepLink", "weight", "icon")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "bannerId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistBannerDto>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistBannerDto").append(')') }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistBannerDto {
    var bannerId: BigDecimal? = null
    var type: BigDecimal? = null
    var title: String? = null
    var subtitle: String? = null
    var deepLink: String? = null
    var weight: BigDecimal? = null
    var icon: String? = null
    // Bit n stays set until the key at options index n is read; for JSON holding only "title",
    // mask0 ends as 0xfffffffb, so every parameter except title takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            bannerId = nullableBigDecimalAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            type = nullableBigDecimalAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            title = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            subtitle = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            deepLink = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            weight = nullableBigDecimalAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            icon = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown keys are skipped, and a repeated known key simply overwrites the earlier
          // value.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The lookup needs the seven property types, an int mask and the marker type in constructor
    // order, and the result is cached in constructorRef for later calls.
    val localConstructor: Constructor<Edith2ConfiglistBannerDto> =
        this.constructorRef ?:
        Edith2ConfiglistBannerDto::class.java.getDeclaredConstructor(BigDecimal::class.java,
        BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
        BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
      bannerId,
      type,
      title,
      subtitle,
      deepLink,
      weight,
      icon,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistBannerDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including nulls, which the nullable adapters pass to the writer
    // instead of the key being dropped here.
    writer.beginObject()
    writer.name("bannerId")
    nullableBigDecimalAdapter.toJson(writer, value.bannerId)
    writer.name("type")
    nullableBigDecimalAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("deepLink")
    nullableStringAdapter.toJson(writer, value.deepLink)
    writer.name("weight")
    nullableBigDecimalAdapter.toJson(writer, value.weight)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.endObject()
  }
}

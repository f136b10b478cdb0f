/*
 * Converts JSON objects to and from Edith2ConfiglistFragments using Moshi, for eight known keys.
 * Reading passes each known key to a delegate adapter for its type and records in a bit mask which
 * keys appeared. It then builds the object through a constructor found by reflection that takes
 * that mask, so keys that were absent get the constructor's defaults. Writing emits the same eight
 * keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistFragmentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistFragments>() {
  /**
   * The order of keys here fixes the index that selectName returns, and that index must match the
   * branch in fromJson and the mask bit it clears (index n clears bit n).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "scale", "tip_msg",
      "meta_height", "meta_width", "threeDimensionalPhoto", "abilities", "extra_cv_json")

  /**
   * Each delegate is fetched from Moshi once per adapter; the string delegate serves three keys
   * and the int delegate serves two.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scale")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "metaHeight")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "threeDimensionalPhoto")

  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "abilities")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistFragments>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistFragments)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistFragments {
    var duration: Double? = null
    var scale: String? = null
    var tipMsg: String? = null
    var metaHeight: Int? = null
    var metaWidth: Int? = null
    var threeDimensionalPhoto: Boolean? = null
    var abilities: Array<Int>? = null
    var extraCvJson: String? = null
    // Every bit starts set, which means "use the default", and reading key n clears bit n; if only
    // scale and abilities arrive, mask0 ends as 0xffffffbd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so null replaces the default; if a key
          // repeats, its last value wins.
          duration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          scale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tipMsg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          metaHeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          metaWidth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          threeDimensionalPhoto = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          abilities = nullableArrayOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          extraCvJson = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched names (index -1) are dropped together with their whole value, nested or not,
          // so extra keys do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the eight field types, then the int mask and the marker type, which
    // select the constructor that applies defaults.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Edith2ConfiglistFragments> =
        this.constructorRef ?: Edith2ConfiglistFragments::class.java.getDeclaredConstructor(
        Double::class.javaObjectType, String::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
        Array<Int>::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The arguments follow the same order, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        duration,
        scale,
        tipMsg,
        metaHeight,
        metaWidth,
        threeDimensionalPhoto,
        abilities,
        extraCvJson,
        mask0,
        null
    )
  }

  /**
   * All eight names are written whatever the input held, and the writer's null settings decide how
   * null fields appear; a null value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistFragments?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value.duration)
    writer.name("scale")
    nullableStringAdapter.toJson(writer, value.scale)
    writer.name("tip_msg")
    nullableStringAdapter.toJson(writer, value.tipMsg)
    writer.name("meta_height")
    nullableIntAdapter.toJson(writer, value.metaHeight)
    writer.name("meta_width")
    nullableIntAdapter.toJson(writer, value.metaWidth)
    writer.name("threeDimensionalPhoto")
    nullableBooleanAdapter.toJson(writer, value.threeDimensionalPhoto)
    writer.name("abilities")
    nullableArrayOfIntAdapter.toJson(writer, value.abilities)
    writer.name("extra_cv_json")
    nullableStringAdapter.toJson(writer, value.extraCvJson)
    writer.endObject()
  }
}

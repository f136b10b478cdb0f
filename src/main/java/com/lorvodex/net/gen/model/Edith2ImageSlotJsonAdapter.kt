/*
 * Converts Edith2ImageSlot to and from a JSON object with the keys abilities, extra_cv_json and
 * replace, each handled by a nullable adapter obtained from Moshi at construction. fromJson reads
 * the keys in any order, stores them in locals and clears one mask bit per key seen. The mask and
 * values then go to the cached defaults constructor, so absent keys keep their declared defaults.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ImageSlotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ImageSlot>() {
  /**
   * The index of each name here is what selectName returns, so the when branches below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abilities", "extra_cv_json",
      "replace")

  private val nullableArrayOfIntAdapter: JsonAdapter<kotlin.Array<kotlin.Int>?> =
      moshi.adapter<kotlin.Array<kotlin.Int>?>(Types.arrayOf(kotlin.Int::class.javaObjectType), emptySet(),
      "abilities")

  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "extraCvJson")

  private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
      moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType, emptySet(), "replace")

  @Volatile
  private var constructorRef: Constructor<Edith2ImageSlot>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ImageSlot)"

  override fun fromJson(reader: JsonReader): Edith2ImageSlot {
    var abilities: kotlin.Array<kotlin.Int>? = null
    var extraCvJson: kotlin.String? = null
    var replace: kotlin.Boolean? = null
    // Bit i stands for parameter i. For input holding only "replace", the mask ends as 0xfffffffb,
    // leaving bits 0 and 1 set, so abilities and extraCvJson take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          abilities = nullableArrayOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          extraCvJson = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          replace = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Use the synthetic defaults constructor so unset fields keep their default values
    val localConstructor: Constructor<Edith2ImageSlot> = this.constructorRef
        ?: Edith2ImageSlot::class.java.getDeclaredConstructor(
            kotlin.Array<kotlin.Int>::class.java, kotlin.String::class.java,
            kotlin.Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      abilities,
      extraCvJson,
      replace,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ImageSlot?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abilities")
    nullableArrayOfIntAdapter.toJson(writer, value.abilities)
    writer.name("extra_cv_json")
    nullableStringAdapter.toJson(writer, value.extraCvJson)
    writer.name("replace")
    nullableBooleanAdapter.toJson(writer, value.replace)
    writer.endObject()
  }
}

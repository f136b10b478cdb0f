/*
 * Converts Edith2ImageTemplateCategory to and from JSON objects with the keys id, name and weight.
 * fromJson reads the keys in any order and records which ones appeared in a bit mask. It then
 * builds the object through a cached reflective constructor that takes that mask. toJson always
 * writes all three keys. In both directions the values are handled by BigDecimal and String
 * adapters, obtained once from the shared Moshi instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ImageTemplateCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ImageTemplateCategory>() {
  /**
   * The index order here (0 id, 1 name, 2 weight) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "weight")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The constructor is looked up on the first parse and reused after that. Volatile makes it
   * visible across threads, and two threads that race only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ImageTemplateCategory>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2ImageTemplateCategory").append(')') }

  override fun fromJson(reader: JsonReader): Edith2ImageTemplateCategory {
    var id: BigDecimal? = null
    var name: String? = null
    var weight: BigDecimal? = null
    // All bits start set, and each key that is read clears its bit. A bit that is still set tells
    // the constructor to keep that parameter's default of null. With only name present, bit 1 is
    // cleared while bits 0 and 2 stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = nullableBigDecimalAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            weight = nullableBigDecimalAdapter.fromJson(reader)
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
    val localConstructor = constructorRef ?:
        Edith2ImageTemplateCategory::class.java.getDeclaredConstructor(BigDecimal::class.java,
        String::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      id,
      name,
      weight,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("weight")
    nullableBigDecimalAdapter.toJson(writer, value.weight)
    writer.endObject()
  }
}

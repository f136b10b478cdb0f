/*
 * Converts Edith2ImageTemplateCategoryResp to and from JSON objects with the keys
 * image_template_categories and count. The array field goes through an adapter for
 * Edith2ImageTemplateCategory arrays built from the same Moshi, and count uses a BigDecimal
 * adapter. fromJson tracks which keys are present in a bit mask. It passes that mask to a cached
 * reflective constructor, so absent keys keep their null defaults.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ImageTemplateCategoryRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ImageTemplateCategoryResp>() {
  /**
   * Position 0 is image_template_categories and 1 is count, matching the when branches below. Any
   * other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_template_categories",
      "count")

  private val nullableArrayOfEdith2ImageTemplateCategoryAdapter:
      JsonAdapter<Array<Edith2ImageTemplateCategory>?> =
      moshi.adapter(Types.arrayOf(Edith2ImageTemplateCategory::class.java), emptySet(),
      "imageTemplateCategories")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<Edith2ImageTemplateCategoryResp>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2ImageTemplateCategoryResp").append(')') }

  override fun fromJson(reader: JsonReader): Edith2ImageTemplateCategoryResp {
    var imageTemplateCategories: Array<Edith2ImageTemplateCategory>? = null
    var count: BigDecimal? = null
    // Bit 0 stands for the array and bit 1 for count, and a key that is present clears its bit. If
    // only count appears, mask0 ends as 0xfffffffd, so the array parameter falls back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            imageTemplateCategories = nullableArrayOfEdith2ImageTemplateCategoryAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            count = nullableBigDecimalAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup signature lists both field types, then the int mask and the marker type, matching
    // the arguments later passed to newInstance.
    val localConstructor = constructorRef ?:
        Edith2ImageTemplateCategoryResp::class.java.getDeclaredConstructor(Array<Edith2ImageTemplateCategory>::class.java,
        BigDecimal::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      imageTemplateCategories,
      count,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateCategoryResp?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_template_categories")
    nullableArrayOfEdith2ImageTemplateCategoryAdapter.toJson(writer,
        value.imageTemplateCategories)
    writer.name("count")
    nullableBigDecimalAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}

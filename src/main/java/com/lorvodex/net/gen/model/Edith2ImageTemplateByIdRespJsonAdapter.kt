/*
 * Maps Edith2ImageTemplateByIdResp to and from a JSON object whose only recognised key,
 * image_template_item_dto, is parsed by the Edith2ImageTemplateInfo adapter from the given Moshi.
 * fromJson skips other keys, notes in a mask whether the key appeared and builds the result
 * through the cached defaults constructor. toJson writes the key back and fails on a null
 * response.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ImageTemplateByIdRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ImageTemplateByIdResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_template_item_dto")

  private val nullableEdith2ImageTemplateInfoAdapter: JsonAdapter<Edith2ImageTemplateInfo?> =
      moshi.adapter<Edith2ImageTemplateInfo?>(Edith2ImageTemplateInfo::class.java, emptySet(),
      "imageTemplateItemDto")

  @Volatile
  private var constructorRef: Constructor<Edith2ImageTemplateByIdResp>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ImageTemplateByIdResp)"

  override fun fromJson(reader: JsonReader): Edith2ImageTemplateByIdResp {
    var imageTemplateItemDto: Edith2ImageTemplateInfo? = null
    // Starting at -1 marks the field as absent. Once the key is read, the mask becomes 0xfffffffe
    // (-2), and the read value, null included, is used instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageTemplateItemDto = nullableEdith2ImageTemplateInfoAdapter.fromJson(reader)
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
    // Use the synthetic defaults constructor so unset fields keep their default values
    val localConstructor: Constructor<Edith2ImageTemplateByIdResp> = this.constructorRef
        ?: Edith2ImageTemplateByIdResp::class.java.getDeclaredConstructor(
            Edith2ImageTemplateInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      imageTemplateItemDto,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateByIdResp?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_template_item_dto")
    nullableEdith2ImageTemplateInfoAdapter.toJson(writer, value.imageTemplateItemDto)
    writer.endObject()
  }
}

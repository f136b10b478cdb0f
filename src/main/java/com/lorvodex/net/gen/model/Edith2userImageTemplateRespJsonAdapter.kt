/*
 * Reads and writes Edith2userImageTemplateResp as JSON with Moshi. fromJson walks the object once
 * and hands each known key to its field adapter. It records in a bit mask which keys appeared,
 * then builds the object through a cached reflective constructor that fills defaults for absent
 * keys. toJson writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2userImageTemplateRespJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2userImageTemplateResp>() {
  /**
   * The key order sets the indices selectName returns: 0 is has_next and 1 is image_templates, so
   * reordering breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("has_next", "image_templates")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNext")

  private val nullableArrayOfEdith2ImageTemplateInfoAdapter: JsonAdapter<Array<Edith2ImageTemplateInfo>?> =
      moshi.adapter(Types.arrayOf(Edith2ImageTemplateInfo::class.java),
      emptySet(), "imageTemplates")

  @Volatile
  private var constructorRef: Constructor<Edith2userImageTemplateResp>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2userImageTemplateResp").append(')') }

  override fun fromJson(reader: JsonReader): Edith2userImageTemplateResp {
    var hasNext: Boolean? = null
    var imageTemplates: Array<Edith2ImageTemplateInfo>? = null
    // A set bit means the parameter was absent and takes its default, so -1 starts with every
    // parameter absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            hasNext = nullableBooleanAdapter.fromJson(reader)
            // Clearing bit 0 marks hasNext as supplied even when its JSON value is null; with only
            // has_next present, mask0 ends at 0xfffffffe and imageTemplates takes its default.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            imageTemplates =
                    nullableArrayOfEdith2ImageTemplateInfoAdapter.fromJson(reader)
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
    val localConstructor: Constructor<Edith2userImageTemplateResp> = this.constructorRef ?:
        Edith2userImageTemplateResp::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Array<Edith2ImageTemplateInfo>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        hasNext,
        imageTemplates,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2userImageTemplateResp?) {
    // A null value throws here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_next")
    nullableBooleanAdapter.toJson(writer, value.hasNext)
    writer.name("image_templates")
    nullableArrayOfEdith2ImageTemplateInfoAdapter.toJson(writer, value.imageTemplates)
    writer.endObject()
  }
}

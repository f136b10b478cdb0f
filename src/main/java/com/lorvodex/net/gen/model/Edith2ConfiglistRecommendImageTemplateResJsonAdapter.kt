/*
 * Converts Edith2ConfiglistRecommendImageTemplateRes to and from a JSON object whose only known
 * key, image_template_items, holds an array handled by a nested Moshi adapter. Reading records in
 * a bit mask whether that key was present and passes the mask to the reflected default-argument
 * constructor. Writing hands the property to the nested adapter under that key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistRecommendImageTemplateResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistRecommendImageTemplateRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_template_items")

  private val nullableArrayOfEdith2ImageTemplateInfoAdapter:
      JsonAdapter<Array<Edith2ImageTemplateInfo>?> =
      moshi.adapter(Types.arrayOf(Edith2ImageTemplateInfo::class.java), emptySet(),
      "imageTemplateItems")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistRecommendImageTemplateRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistRecommendImageTemplateRes)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistRecommendImageTemplateRes {
    var imageTemplateItems: Array<Edith2ImageTemplateInfo>? = null
    // Bit 0 stays set if image_template_items is absent, so the constructor uses its null default.
    // An explicit JSON null clears the bit and passes null directly.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageTemplateItems = nullableArrayOfEdith2ImageTemplateInfoAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The @Volatile field makes the cached constructor visible to other threads. Concurrent first
    // reads may each look it up, which only repeats the reflection.
    val localConstructor: Constructor<Edith2ConfiglistRecommendImageTemplateRes> = this.constructorRef ?:
        Edith2ConfiglistRecommendImageTemplateRes::class.java.getDeclaredConstructor(Array<Edith2ImageTemplateInfo>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        imageTemplateItems,
        `mask0`,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistRecommendImageTemplateRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_template_items")
    // A null array still goes through the nested adapter, so whether the key appears in the output
    // depends on the writer's null-serialization setting.
    nullableArrayOfEdith2ImageTemplateInfoAdapter.toJson(writer, value.imageTemplateItems)
    writer.endObject()
  }
}

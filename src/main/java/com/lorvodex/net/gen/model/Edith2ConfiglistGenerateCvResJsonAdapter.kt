/*
 * Reads and writes Edith2ConfiglistGenerateCvRes, whose only key is result_images. Parsing passes
 * the array to an element-aware delegate and records in bit 0 whether the key appeared. It then
 * builds the object through a cached constructor that applies defaults, with that mask.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistGenerateCvResJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistGenerateCvRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_images")

  /**
   * Types.arrayOf builds the array type so that Moshi supplies an array adapter that converts each
   * element with the element type's adapter.
   */
  private val nullableArrayOfEdith2ConfiglistResultImagesAdapter:
      JsonAdapter<Array<Edith2ConfiglistResultImages>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistResultImages::class.java), emptySet(),
      "resultImages")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistGenerateCvRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistGenerateCvRes)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistGenerateCvRes {
    var resultImages: Array<Edith2ConfiglistResultImages>? = null
    // It stays -1 if result_images is missing, so the constructor uses its default of null; after
    // the key is read it is 0xfffffffe, and the parsed value is used even if it is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultImages = nullableArrayOfEdith2ConfiglistResultImagesAdapter.fromJson(reader)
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
    // Looked up once by reflection, then reused from constructorRef on later calls.
    @Suppress("UNCHECKED_CAST") val localConstructor:
        Constructor<Edith2ConfiglistGenerateCvRes> = this.constructorRef ?:
        Edith2ConfiglistGenerateCvRes::class.java.getDeclaredConstructor(Array<Edith2ConfiglistResultImages>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        resultImages,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistGenerateCvRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is always written, and the delegate writes the elements of the array.
    writer.name("result_images")
    nullableArrayOfEdith2ConfiglistResultImagesAdapter.toJson(writer, value.resultImages)
    writer.endObject()
  }
}

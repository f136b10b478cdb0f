/*
 * Converts between JSON and JarvisPageLableCategoryRes with Moshi, handing the categories array to
 * an adapter built for JarvisPageLableCategory elements. fromJson skips unknown keys and records
 * in a one-bit mask whether categories appeared. It then builds the result through a cached
 * reflective defaults constructor. toJson writes the single key back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JarvisPageLableCategoryRes JsonAdapter
 */
class JarvisPageLableCategoryResJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisPageLableCategoryRes>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "categories"
  )

  private val nullableArrayOfJarvisPageLableCategoryAdapter: JsonAdapter<Array<JarvisPageLableCategory>?> =
      moshi.adapter(Types.arrayOf(JarvisPageLableCategory::class.java), emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<JarvisPageLableCategoryRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JarvisPageLableCategoryRes)"

  override fun fromJson(reader: JsonReader): JarvisPageLableCategoryRes {
    var categories: Array<JarvisPageLableCategory>? = null
    // Bit 0 is cleared only when categories is read. If the key is absent, the mask stays -1 and
    // the constructor applies the default null. An explicit JSON null clears the bit and passes
    // null directly.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          categories = nullableArrayOfJarvisPageLableCategoryAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Looked up once and cached. The parameter types must match the data class constructor,
    // followed by the mask int and the marker, or getDeclaredConstructor throws.
    val localConstructor: Constructor<JarvisPageLableCategoryRes> = this.constructorRef ?:
        JarvisPageLableCategoryRes::class.java.getDeclaredConstructor(Array<JarvisPageLableCategory>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
    return localConstructor.newInstance(
         categories,
         mask,
         null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisPageLableCategoryRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    nullableArrayOfJarvisPageLableCategoryAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}

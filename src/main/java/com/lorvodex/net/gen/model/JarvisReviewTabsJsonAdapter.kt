/*
 * Reads and writes a JarvisReviewTabs as a JSON object whose only key, review_tabs, holds an array
 * of JarvisReviewTab handled by an adapter taken from the Moshi instance. fromJson records in a
 * bit mask whether the key appeared, then builds the object through the Kotlin default-arguments
 * constructor, which it looks up once by reflection and caches. toJson writes the single field
 * back under the same name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class JarvisReviewTabsJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisReviewTabs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("review_tabs")

  private val nullableArrayOfJarvisReviewTabAdapter:
      JsonAdapter<Array<JarvisReviewTab>?> =
      moshi.adapter(Types.arrayOf(JarvisReviewTab::class.java), emptySet(), "reviewTabs")

  @Volatile
  private var constructorRef: Constructor<JarvisReviewTabs>? = null

  /**
   * Capacity 38 is exactly the length of the result: 21 characters of prefix, 16 of the class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JarvisReviewTabs").append(')')
    }

  override fun fromJson(reader: JsonReader): JarvisReviewTabs {
    var reviewTabs: Array<JarvisReviewTab>? = null
    // Bits still set mark parameters that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reviewTabs = nullableArrayOfJarvisReviewTabAdapter.fromJson(reader)
          // Clearing bit 0 (mask0 becomes -2) tells the constructor that review_tabs was present,
          // even when its value was JSON null.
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
    // The constructor takes the property types, an int mask and Kotlin's default-constructor
    // marker, which is passed as null. It is kept in a volatile field so other threads see it, and
    // a race only repeats the lookup.
    val localConstructor: Constructor<JarvisReviewTabs> = this.constructorRef ?:
        JarvisReviewTabs::class.java.getDeclaredConstructor(Array<JarvisReviewTab>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        reviewTabs,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisReviewTabs?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("review_tabs")
    nullableArrayOfJarvisReviewTabAdapter.toJson(writer, value.reviewTabs)
    writer.endObject()
  }
}

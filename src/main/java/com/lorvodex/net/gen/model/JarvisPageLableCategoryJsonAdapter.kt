/*
 * Converts between JSON objects and JarvisPageLableCategory with Moshi. fromJson reads the keys in
 * any order through the options table and the delegate adapters, and skips unknown keys. It then
 * builds the object through the data class's reflective defaults constructor, passing a bitmask
 * that marks which optional fields were read. toJson writes the four keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JarvisPageLableCategory JsonAdapter
 */
class JarvisPageLableCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisPageLableCategory>() {

  /**
   * The key order must match the when branches in fromJson: selectName returns 0 for name through
   * 3 for search_placeholder, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "type",
      "suggested",
      "search_placeholder"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "suggested")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchPlaceholder")

  /**
   * Synthetic defaults constructor, found by reflection on the first fromJson call and reused
   * afterwards; it is volatile so other threads see the cached reference.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisPageLableCategory>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JarvisPageLableCategory)"

  override fun fromJson(reader: JsonReader): JarvisPageLableCategory {
    var name: String? = null
    var type: String? = null
    var suggested: Boolean? = null
    var searchPlaceholder: String? = null
    // A set bit i means constructor parameter i takes its default. Starting at -1 marks every
    // parameter as defaulted. Reading suggested clears bit 2 and search_placeholder clears bit 3,
    // so JSON with only name and type leaves the mask at -1 and both optional fields get null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for name fails here at once; a missing name key is caught only after the
        // loop, by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> {
          suggested = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          searchPlaceholder = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<JarvisPageLableCategory> = this.constructorRef ?:
        JarvisPageLableCategory::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
         name ?: throw Util.missingProperty("name", "name", reader),
         type ?: throw Util.missingProperty("type", "type", reader),
         suggested,
         searchPlaceholder,
         mask,
         null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisPageLableCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("suggested")
    nullableBooleanAdapter.toJson(writer, value.suggested)
    writer.name("search_placeholder")
    nullableStringAdapter.toJson(writer, value.searchPlaceholder)
    writer.endObject()
  }
}

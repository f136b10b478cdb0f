/*
 * Converts JarvisImageTemplateSlieSlipImage objects to and from JSON objects with the keys
 * image_url and user, handing each value to a nested Moshi adapter. fromJson accepts the keys in
 * any order and records in a bitmask which ones it saw. It then builds the result through the
 * Kotlin default-arguments constructor, which it looks up by reflection once and caches in
 * constructorRef. toJson writes both keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisImageTemplateSlieSlipImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisImageTemplateSlieSlipImage>() {
  /**
   * The position of each name here is the index selectName returns, so branch 0 is image_url and
   * branch 1 is user.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableJarvisuserAdapter: JsonAdapter<Jarvisuser?> =
      moshi.adapter(Jarvisuser::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<JarvisImageTemplateSlieSlipImage>? = null

  /**
   * A capacity of 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("JarvisImageTemplateSlieSlipImage").append(')') }

  public override fun fromJson(reader: JsonReader):
      JarvisImageTemplateSlieSlipImage {
    var imageUrl: String? = null
    var user: Jarvisuser? = null
    // All bits start set, and each key read clears its own bit; bits still set tell the
    // constructor to use that parameter's default. For example, JSON with only image_url leaves
    // -2, so user takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          user = nullableJarvisuserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JarvisImageTemplateSlieSlipImage> = this.constructorRef ?:
        JarvisImageTemplateSlieSlipImage::class.java.getDeclaredConstructor(String::class.java,
        Jarvisuser::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        imageUrl,
        user,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: JarvisImageTemplateSlieSlipImage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("user")
    nullableJarvisuserAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}

/*
 * Reads and writes Edith2ConfiglistGuideMessageRes with two string keys. One string delegate
 * handles both keys. fromJson records in a two-bit mask which keys appeared and builds the object
 * through a cached constructor that applies null defaults for the missing ones. toJson writes both
 * keys every time.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistGuideMessageResJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistGuideMessageRes>() {
  /**
   * Index 0 is guide_message and index 1 is template_recommend_message, and each branch clears the
   * mask bit of its own index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guide_message",
      "template_recommend_message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guideMessage")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistGuideMessageRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistGuideMessageRes)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistGuideMessageRes {
    var guideMessage: String? = null
    var templateRecommendMessage: String? = null
    // If the input holds only template_recommend_message, mask0 ends as 0xfffffffd; bit 0 stays
    // set, so guideMessage gets its default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          guideMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          templateRecommendMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any name other than the two listed is skipped together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is two strings, the int mask, then the marker type that selects the
    // constructor which applies defaults.
    @Suppress("UNCHECKED_CAST") val localConstructor:
        Constructor<Edith2ConfiglistGuideMessageRes> = this.constructorRef ?:
        Edith2ConfiglistGuideMessageRes::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        guideMessage,
        templateRecommendMessage,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistGuideMessageRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guide_message")
    nullableStringAdapter.toJson(writer, value.guideMessage)
    writer.name("template_recommend_message")
    nullableStringAdapter.toJson(writer, value.templateRecommendMessage)
    writer.endObject()
  }
}

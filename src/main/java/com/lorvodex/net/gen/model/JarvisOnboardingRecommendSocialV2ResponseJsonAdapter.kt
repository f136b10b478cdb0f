/*
 * Converts JarvisOnboardingRecommendSocialV2Response to and from a JSON object with the keys
 * "title", "subtitle" and "items". Reading decodes each known key through its delegate adapter and
 * records it in a bit mask. It then builds the object through the data class's default-argument
 * constructor, so absent keys keep their defaults. Writing emits all three keys in that order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisOnboardingRecommendSocialV2ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisOnboardingRecommendSocialV2Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableArrayOfJarvisOnboardingRecommendSocialItemAdapter:
      JsonAdapter<Array<JarvisOnboardingRecommendSocialItem>?> =
      moshi.adapter(Types.arrayOf(JarvisOnboardingRecommendSocialItem::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingRecommendSocialV2Response>? = null

  override fun fromJson(reader: JsonReader): JarvisOnboardingRecommendSocialV2Response {
    // Starts with every bit set, and each decoded key clears its own bit: title bit 0, subtitle
    // bit 1, items bit 2. A body holding only items ends at 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var items: Array<JarvisOnboardingRecommendSocialItem>? = null
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for any other key, which is skipped along with
      // its value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          items = nullableArrayOfJarvisOnboardingRecommendSocialItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Cleared mask bits mark the values that were present; the rest take their defaults.
    val localConstructor: Constructor<JarvisOnboardingRecommendSocialV2Response> =
        this.constructorRef ?: JarvisOnboardingRecommendSocialV2Response::class.java
            .getDeclaredConstructor(String::class.java, String::class.java,
            Array<JarvisOnboardingRecommendSocialItem>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the final null
    // fills its marker parameter.
    return localConstructor.newInstance(
        title,
        subtitle,
        items,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisOnboardingRecommendSocialV2Response?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("items")
    nullableArrayOfJarvisOnboardingRecommendSocialItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * Capacity 63 is the 21 characters of the prefix, the 41 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialV2Response")
      append(')') }
}

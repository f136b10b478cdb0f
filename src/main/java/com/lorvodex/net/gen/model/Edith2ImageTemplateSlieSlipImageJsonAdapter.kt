/*
 * Converts JSON objects with image_url and user keys to and from Edith2ImageTemplateSlieSlipImage
 * through Moshi. Reading passes each value to a String or user-info adapter, records the keys it
 * has seen in a bit mask, and builds the result through Kotlin's defaults constructor, which is
 * cached after the first lookup. Writing always emits both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ImageTemplateSlieSlipImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ImageTemplateSlieSlipImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableEdith2ConfiglistUserInfoAdapter: JsonAdapter<Edith2ConfiglistUserInfo?> =
      moshi.adapter(Edith2ConfiglistUserInfo::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<Edith2ImageTemplateSlieSlipImage>? = null

  public override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Edith2ImageTemplateSlieSlipImage" + ")"
  }

  public override fun fromJson(reader: JsonReader): Edith2ImageTemplateSlieSlipImage {
    // Set bits leave a property at its declared default of null, so a missing key and an explicit
    // null give the same result here. For example, if only image_url is present, the mask becomes
    // -2 (bit 0 cleared) and user stays null.
    var mask = -1
    var imageUrl: String? = null
    var user: Edith2ConfiglistUserInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          imageUrl = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          user = this.nullableEdith2ConfiglistUserInfoAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The signature is the two properties, the int mask and a marker parameter. It must match the
    // data class's constructor, or the first read throws NoSuchMethodException.
    val localConstructor: Constructor<Edith2ImageTemplateSlieSlipImage> = this.constructorRef ?:
    Edith2ImageTemplateSlieSlipImage::class.java.getDeclaredConstructor(String::class.java,
        Edith2ConfiglistUserInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        imageUrl,
        user,
        mask,
        null
    )
  }

  /**
   * Both keys are always written, and a null property becomes a JSON null whose output depends on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateSlieSlipImage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    this.nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("user")
    this.nullableEdith2ConfiglistUserInfoAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}

/*
 * Converts Edith2ConfiglistTemplateBannerRes to and from a JSON object with Moshi. Reading walks
 * the object's keys and stores bannerDtos in a local variable. A bit mask records whether that key
 * was seen. The instance is then built through the Kotlin defaults constructor, so an absent key
 * falls back to the declared default of null. Writing always emits the bannerDtos key through the
 * same array adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistTemplateBannerResJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Edith2ConfiglistTemplateBannerRes>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("bannerDtos")

  private val nullableArrayOfEdith2ConfiglistBannerDtoAdapter:
      com.squareup.moshi.JsonAdapter<Array<Edith2ConfiglistBannerDto>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistBannerDto::class.java), emptySet(), "bannerDtos")

  // Synthetic defaults constructor, looked up once by reflection
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTemplateBannerRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTemplateBannerRes)"

  override fun fromJson(reader: com.squareup.moshi.JsonReader): Edith2ConfiglistTemplateBannerRes {
    var bannerDtos: Array<Edith2ConfiglistBannerDto>? = null
    // With every bit set, every parameter takes its default. Reading bannerDtos clears bit 0, so
    // -1 becomes -2 (0xfffffffe), and the constructor then keeps the parsed value even when it is
    // an explicit JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bannerDtos = nullableArrayOfEdith2ConfiglistBannerDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed and ignored, so extra fields do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is resolved on first use and cached in constructorRef. The trailing null
    // passed below fills its marker parameter.
    val localConstructor: Constructor<Edith2ConfiglistTemplateBannerRes> = this.constructorRef
        ?: Edith2ConfiglistTemplateBannerRes::class.java.getDeclaredConstructor(
            Array<Edith2ConfiglistBannerDto>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        bannerDtos,
        mask0,
        null
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: Edith2ConfiglistTemplateBannerRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerDtos")
    nullableArrayOfEdith2ConfiglistBannerDtoAdapter.toJson(writer, value.bannerDtos)
    writer.endObject()
  }
}

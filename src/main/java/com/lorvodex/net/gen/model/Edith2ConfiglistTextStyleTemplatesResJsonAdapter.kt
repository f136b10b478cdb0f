/*
 * Converts Edith2ConfiglistTextStyleTemplatesRes to and from JSON with Moshi, using one element
 * adapter per array field. fromJson matches keys against options by position, so index 0 is
 * title_fonts and 1 is font_styles, and unknown keys are skipped. titleFonts has no default and
 * must be present and non-null. fontStyles may be absent, and the mask tells the defaults
 * constructor so. toJson writes both keys in that fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistTextStyleTemplatesResJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<Edith2ConfiglistTextStyleTemplatesRes>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("title_fonts", "font_styles")

  private val arrayOfEdith2ConfiglistTitleFontsAdapter:
      com.squareup.moshi.JsonAdapter<Array<Edith2ConfiglistTitleFonts>> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTitleFonts::class.java), emptySet(), "titleFonts")

  private val nullableArrayOfEdith2MediaVideoFontDtoAdapter:
      com.squareup.moshi.JsonAdapter<Array<Edith2MediaVideoFontDto>?> =
      moshi.adapter(Types.arrayOf(Edith2MediaVideoFontDto::class.java), emptySet(), "fontStyles")

  // Synthetic defaults constructor, looked up once by reflection
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTextStyleTemplatesRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTextStyleTemplatesRes)"

  override
      fun fromJson(reader: com.squareup.moshi.JsonReader): Edith2ConfiglistTextStyleTemplatesRes {
    // Kept nullable here only so that a missing key can still be detected after the loop.
    var titleFonts: Array<Edith2ConfiglistTitleFonts>? = null
    var fontStyles: Array<Edith2MediaVideoFontDto>? = null
    // Only bit 1, for the second parameter fontStyles, is ever cleared: -1 and 0xfffffffd gives
    // -3. The bit for titleFonts stays set, which has no effect because that parameter has no
    // default to fall back to.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          titleFonts = arrayOfEdith2ConfiglistTitleFontsAdapter.fromJson(reader)
          // An explicit JSON null fails here, naming both the Kotlin and the JSON name, because
          // the property type is non-null.
          if (titleFonts == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("titleFonts", "title_fonts",
                reader)
          }
        }
        1 -> {
          fontStyles = nullableArrayOfEdith2MediaVideoFontDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Edith2ConfiglistTextStyleTemplatesRes> = this.constructorRef
        ?: Edith2ConfiglistTextStyleTemplatesRes::class.java.getDeclaredConstructor(
            Array<Edith2ConfiglistTitleFonts>::class.java, Array<Edith2MediaVideoFontDto>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    return localConstructor.newInstance(
        titleFonts ?: throw
            com.squareup.moshi.internal.Util.missingProperty("titleFonts", "title_fonts", reader),
        fontStyles,
        mask0,
        null
    ) as Edith2ConfiglistTextStyleTemplatesRes
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: Edith2ConfiglistTextStyleTemplatesRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title_fonts")
    arrayOfEdith2ConfiglistTitleFontsAdapter.toJson(writer, value.titleFonts)
    // A null fontStyles is handed to the nullable array adapter rather than skipped here, so
    // whether the key appears depends on that adapter and on how the writer handles nulls.
    writer.name("font_styles")
    nullableArrayOfEdith2MediaVideoFontDtoAdapter.toJson(writer, value.fontStyles)
    writer.endObject()
  }
}

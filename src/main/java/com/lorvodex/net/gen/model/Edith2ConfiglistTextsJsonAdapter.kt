/*
 * Converts Edith2ConfiglistTexts to and from JSON objects with Moshi, mapping thirteen snake_case
 * keys onto the class's nullable properties. Reading matches each key against a prebuilt options
 * table and hands the value to a child adapter for its type. For each key it sees, it clears one
 * bit in a mask. The values and the mask then go to the data class's synthetic defaults
 * constructor, which is looked up by reflection once and cached. Writing emits all thirteen keys
 * in a fixed order and passes null properties through to the child adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ConfiglistTextsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTexts>() {
  /**
   * Order matters: selectName returns a key's index in this list, and the when branches in
   * fromJson depend on those indices 0 to 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title_font", "effect_font",
      "desc", "position_x", "position_y", "rotation_angle", "start_time", "end_time", "zoom_multiple",
      "text_color", "desc_list", "effect_fonts", "color_style_font")

  /**
   * Shared by title_font and color_style_font, which both hold Edith2ConfiglistTitleFont.
   */
  private val nullableEdith2ConfiglistTitleFontAdapter: JsonAdapter<Edith2ConfiglistTitleFont?> =
      moshi.adapter(Edith2ConfiglistTitleFont::class.java, emptySet(), "titleFont")

  private val nullableEdith2ConfiglistEffectFontAdapter: JsonAdapter<Edith2ConfiglistEffectFont?> =
      moshi.adapter(Edith2ConfiglistEffectFont::class.java, emptySet(), "effectFont")

  /**
   * Shared by desc and text_color.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "desc")

  /**
   * Shared by all six BigDecimal properties, from position_x through zoom_multiple.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "positionX")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "descList")

  private val nullableArrayOfEdith2ConfiglistEffectFontAdapter:
      JsonAdapter<Array<Edith2ConfiglistEffectFont>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistEffectFont::class.java), emptySet(),
      "effectFonts")

  /**
   * Volatile so a constructor cached by one thread is visible to others. If two threads race, both
   * do the lookup and store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTexts>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTexts)"

  public override fun fromJson(reader: JsonReader): Edith2ConfiglistTexts? {
    var titleFont: Edith2ConfiglistTitleFont? = null
    var effectFont: Edith2ConfiglistEffectFont? = null
    var desc: String? = null
    var positionX: BigDecimal? = null
    var positionY: BigDecimal? = null
    var rotationAngle: BigDecimal? = null
    var startTime: BigDecimal? = null
    var endTime: BigDecimal? = null
    var zoomMultiple: BigDecimal? = null
    var textColor: String? = null
    var descList: Array<String>? = null
    var effectFonts: Array<Edith2ConfiglistEffectFont>? = null
    var colorStyleFont: Edith2ConfiglistTitleFont? = null
    // All bits start set, meaning every parameter takes its default, and each key read clears its
    // own bit (bit 0 for title_font up to bit 12 for color_style_font). For example, reading only
    // desc and position_x gives -1 and not 4 and not 8 = 0xfffffff3.
    var mask0 = -1
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one, and its bit is simply
    // cleared again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          titleFont = nullableEdith2ConfiglistTitleFontAdapter.fromJson(reader)
          // A key that is present with a JSON null still clears its bit, so the property is passed
          // as an explicit null rather than taking its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          effectFont = nullableEdith2ConfiglistEffectFontAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          positionX = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          positionY = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          rotationAngle = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startTime = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          endTime = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          zoomMultiple = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          textColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          descList = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          effectFonts = nullableArrayOfEdith2ConfiglistEffectFontAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          colorStyleFont = nullableEdith2ConfiglistTitleFontAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so unknown
          // keys are dropped without affecting the result.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; trailing tokens after this object are left for the caller.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (lazily looked up)
    @Suppress("UNCHECKED_CAST") val localConstructor =
        constructorRef ?: Edith2ConfiglistTexts::class.java.getDeclaredConstructor(
            Edith2ConfiglistTitleFont::class.java,
            Edith2ConfiglistEffectFont::class.java,
            String::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            String::class.java,
            Array<String>::class.java,
            Array<Edith2ConfiglistEffectFont>::class.java,
            Edith2ConfiglistTitleFont::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Caching here means getDeclaredConstructor runs only on the first call that finds the
            // field empty.
            constructorRef = it
        }
    // The mask tells the synthetic constructor which parameters to replace with their declared
    // defaults. The final null fills the DefaultConstructorMarker slot, which exists only to keep
    // this signature distinct.
    return localConstructor.newInstance(
        titleFont, 
        effectFont, 
        desc, 
        positionX, 
        positionY, 
        rotationAngle, 
        startTime, 
        endTime, 
        zoomMultiple, 
        textColor, 
        descList, 
        effectFonts, 
        colorStyleFont, 
        mask0, 
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTexts?) {
    // This adapter is not null-safe itself. A null top-level value must be handled by wrapping it
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its property is null. Whether such a null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title_font")
    nullableEdith2ConfiglistTitleFontAdapter.toJson(writer, value.titleFont)
    writer.name("effect_font")
    nullableEdith2ConfiglistEffectFontAdapter.toJson(writer, value.effectFont)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)
    writer.name("position_x")
    nullableBigDecimalAdapter.toJson(writer, value.positionX)
    writer.name("position_y")
    nullableBigDecimalAdapter.toJson(writer, value.positionY)
    writer.name("rotation_angle")
    nullableBigDecimalAdapter.toJson(writer, value.rotationAngle)
    writer.name("start_time")
    nullableBigDecimalAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    nullableBigDecimalAdapter.toJson(writer, value.endTime)
    writer.name("zoom_multiple")
    nullableBigDecimalAdapter.toJson(writer, value.zoomMultiple)
    writer.name("text_color")
    nullableStringAdapter.toJson(writer, value.textColor)
    writer.name("desc_list")
    nullableArrayOfStringAdapter.toJson(writer, value.descList)
    writer.name("effect_fonts")
    nullableArrayOfEdith2ConfiglistEffectFontAdapter.toJson(writer, value.effectFonts)
    writer.name("color_style_font")
    nullableEdith2ConfiglistTitleFontAdapter.toJson(writer, value.colorStyleFont)
    writer.endObject()
  }
}

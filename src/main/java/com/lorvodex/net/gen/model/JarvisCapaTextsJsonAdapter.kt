/*
 * Converts JarvisCapaTexts to and from a JSON object for Moshi. fromJson matches each key against
 * a fixed options table and decodes its value with a delegate adapter for that type. It records
 * which keys were present in a bit mask, then builds the object through Kotlin's synthetic
 * default-argument constructor, which it looks up once by reflection and caches. toJson writes all
 * thirteen keys in the same order as the table. Delegate adapters are resolved from the Moshi
 * instance in the constructor, so adapters for the nested types must be available when this
 * adapter is created.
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

/**
 * JsonAdapter for [JarvisCapaTexts]
 *
 * @param moshi Moshi instance to construct the JsonAdapter from
 */
class JarvisCapaTextsJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaTexts>() {

    /**
     * The key order defines the index selectName returns. Each index must match its when branch in
     * fromJson and the mask bit that branch clears (index n clears bit n), so adding or reordering
     * keys means changing all three together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title_font",
		"effect_font",
		"desc",
		"position_x",
		"position_y",
		"rotation_angle",
		"start_time",
		"end_time",
		"zoom_multiple",
		"text_color",
		"desc_list",
		"effect_fonts",
		"color_style_font"
	)

    /**
     * This adapter is shared by title_font and color_style_font, because both hold a
     * JarvisCapaTitleFont.
     */
    private val nullableJarvisCapaTitleFontAdapter: JsonAdapter<JarvisCapaTitleFont?> =
        moshi.adapter<JarvisCapaTitleFont?>(JarvisCapaTitleFont::class.java, emptySet(), "titleFont")

    private val nullableJarvisCapaEffectFontAdapter: JsonAdapter<JarvisCapaEffectFont?> =
        moshi.adapter<JarvisCapaEffectFont?>(JarvisCapaEffectFont::class.java, emptySet(), "effectFont")

    /**
     * One String adapter serves both desc and text_color.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "desc")

    /**
     * One BigDecimal adapter is reused for all six numeric keys, from position_x through
     * zoom_multiple.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "positionX")

    /**
     * Types.arrayOf builds the String[] type, so the decoded value is an Array<String> and not a
     * List.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(), "descList")

    private val nullableArrayOfJarvisCapaEffectFontAdapter: JsonAdapter<Array<JarvisCapaEffectFont>?> =
        moshi.adapter<Array<JarvisCapaEffectFont>?>(Types.arrayOf(JarvisCapaEffectFont::class.java), emptySet(), "effectFonts")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaTexts>? = null

    /**
     * Reads exactly one JSON object and returns a new JarvisCapaTexts. A missing key and an
     * explicit JSON null both leave the field null here, because every default is null.
     */
    override fun fromJson(reader: JsonReader): JarvisCapaTexts? {
        var titleFont: JarvisCapaTitleFont? = null
        var effectFont: JarvisCapaEffectFont? = null
        var desc: String? = null
        var positionX: BigDecimal? = null
        var positionY: BigDecimal? = null
        var rotationAngle: BigDecimal? = null
        var startTime: BigDecimal? = null
        var endTime: BigDecimal? = null
        var zoomMultiple: BigDecimal? = null
        var textColor: String? = null
        var descList: Array<String>? = null
        var effectFonts: Array<JarvisCapaEffectFont>? = null
        var colorStyleFont: JarvisCapaTitleFont? = null
        // All 32 bits start set, meaning every parameter takes its default, and each key that is
        // read clears its own bit. For example, {"desc":"a","end_time":5} clears bits 2 and 7,
        // which gives 0xFFFFFF7B. The constructor then takes desc and endTime from its arguments
        // and defaults the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not in the
            // table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key and its whole value are skipped, so extra fields in the
                    // payload don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one, and clearing a bit
                // that is already clear changes nothing.
                0 -> {
                    // A JSON null decodes to null but still clears bit 0, so the field counts as
                    // supplied.
                    titleFont = this.nullableJarvisCapaTitleFontAdapter.fromJson(reader)
                    // $mask = $mask and 4294967294
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    effectFont = this.nullableJarvisCapaEffectFontAdapter.fromJson(reader)
                    // $mask = $mask and 4294967293
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    desc = this.nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and 4294967291
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    positionX = this.nullableBigDecimalAdapter.fromJson(reader)
                    // $mask = $mask and 4294967287
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    positionY = this.nullableBigDecimalAdapter.fromJson(reader)
                    // $mask = $mask and 4294967279
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    rotationAngle = this.nullableBigDecimalAdapter.fromJson(reader)
                    // $mask = $mask and 4294967263
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    startTime = this.nullableBigDecimalAdapter.fromJson(reader)
                    // $mask = $mask and 4294967231
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    endTime = this.nullableBigDecimalAdapter.fromJson(reader)
                    // $mask = $mask and 4294967167
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    zoomMultiple = this.nullableBigDecimalAdapter.fromJson(reader)
                    // $mask = $mask and 4294967039
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    textColor = this.nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and 4294966783
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    descList = this.nullableArrayOfStringAdapter.fromJson(reader)
                    // $mask = $mask and 4294966271
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    effectFonts = this.nullableArrayOfJarvisCapaEffectFontAdapter.fromJson(reader)
                    // $mask = $mask and 4294965247
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    colorStyleFont = this.nullableJarvisCapaTitleFontAdapter.fromJson(reader)
                    // $mask = $mask and 4294963199
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        // Consumes the closing brace, so after this call the reader is positioned past this
        // object.
        reader.endObject()

        // Looks up the constructor Kotlin generates for default arguments: the thirteen property
        // types in declaration order, then an Int mask, then the DefaultConstructorMarker. Adding
        // or reordering properties in JarvisCapaTexts changes this signature.
        @Suppress("UNCHECKED_CAST") //constructorRef 单次的延迟初始化, 确保能获取到自定义的默认值
        val localConstructor: Constructor<JarvisCapaTexts> = this.constructorRef
            ?: JarvisCapaTexts::class.java.getDeclaredConstructor(JarvisCapaTitleFont::class.java,
                JarvisCapaEffectFont::class.java, String::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                String::class.java, Array<String>::class.java, Array<JarvisCapaEffectFont>::class.java,
                JarvisCapaTitleFont::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with defaults, and the trailing
        // null fills the marker parameter. An exception thrown inside the constructor arrives
        // wrapped by reflection.
        return localConstructor.newInstance(titleFont, effectFont, desc, positionX, positionY,
                rotationAngle, startTime, endTime, zoomMultiple, textColor, descList, effectFonts, colorStyleFont,
                mask0, null)
    }

    /**
     * Writes every property under its JSON key in table order. A writer without serializeNulls
     * drops the keys whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: JarvisCapaTexts?) {
        // A null root value is rejected here; wrapping the adapter with nullSafe() is how callers
        // write null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title_font")
        this.nullableJarvisCapaTitleFontAdapter.toJson(writer, value.titleFont)

        writer.name("effect_font")
        this.nullableJarvisCapaEffectFontAdapter.toJson(writer, value.effectFont)

        writer.name("desc")
        this.nullableStringAdapter.toJson(writer, value.desc)

        writer.name("position_x")
        this.nullableBigDecimalAdapter.toJson(writer, value.positionX)

        writer.name("position_y")
        this.nullableBigDecimalAdapter.toJson(writer, value.positionY)

        writer.name("rotation_angle")
        this.nullableBigDecimalAdapter.toJson(writer, value.rotationAngle)

        writer.name("start_time")
        this.nullableBigDecimalAdapter.toJson(writer, value.startTime)

        writer.name("end_time")
        this.nullableBigDecimalAdapter.toJson(writer, value.endTime)

        writer.name("zoom_multiple")
        this.nullableBigDecimalAdapter.toJson(writer, value.zoomMultiple)

        writer.name("text_color")
        this.nullableStringAdapter.toJson(writer, value.textColor)

        writer.name("desc_list")
        this.nullableArrayOfStringAdapter.toJson(writer, value.descList)

        writer.name("effect_fonts")
        this.nullableArrayOfJarvisCapaEffectFontAdapter.toJson(writer, value.effectFonts)

        writer.name("color_style_font")
        this.nullableJarvisCapaTitleFontAdapter.toJson(writer, value.colorStyleFont)

        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(JarvisCapaTexts)": 21 characters for the
     * prefix, 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("JarvisCapaTexts")
            append(')')
        }
    }
}

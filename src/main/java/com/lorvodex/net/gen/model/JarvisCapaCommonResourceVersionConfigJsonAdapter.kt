/*
 * Converts JarvisCapaCommonResourceVersionConfig to and from a JSON object with the keys filter,
 * sticker and font. One BigDecimal adapter from Moshi serves all three properties. fromJson
 * collects values into locals and builds the config after endObject, and toJson writes the three
 * keys in the same fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JarvisCapaCommonResourceVersionConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaCommonResourceVersionConfig>() {

    /**
     * The index order here (0 filter, 1 sticker, 2 font) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filter",
        "sticker",
        "font")

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
        moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "filter")

    override fun fromJson(reader: JsonReader): JarvisCapaCommonResourceVersionConfig? {
        // Absent keys stay null in the result, and for a duplicated key the later value overwrites
        // the earlier one.
        var filter: java.math.BigDecimal? = null
        var sticker: java.math.BigDecimal? = null
        var font: java.math.BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filter = nullableBigDecimalAdapter.fromJson(reader)
                1 -> sticker = nullableBigDecimalAdapter.fromJson(reader)
                2 -> font = nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so that an unknown key and its whole value are
                    // consumed and reading resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JarvisCapaCommonResourceVersionConfig(
            filter = filter,
            sticker = sticker,
            font = font
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaCommonResourceVersionConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        nullableBigDecimalAdapter.toJson(writer, value.filter)
        writer.name("sticker")
        nullableBigDecimalAdapter.toJson(writer, value.sticker)
        writer.name("font")
        nullableBigDecimalAdapter.toJson(writer, value.font)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaCommonResourceVersionConfig)"
}

/*
 * Maps JarvisCapaGetFontStylesResponse to and from a JSON object whose only recognised key is
 * font_styles, with the array elements handled by a Moshi adapter for JarvisCapaMediaVideoFontDto.
 * fromJson ignores unknown keys, notes in a mask whether font_styles was read, and calls the
 * Kotlin defaults constructor, which is found reflectively on first use and kept in constructorRef
 * for later calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaGetFontStylesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaGetFontStylesResponse>() {
    /**
     * Index 0 here is what selectName returns for font_styles; any other name yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("font_styles")

    private val nullableArrayOfJarvisCapaMediaVideoFontDtoAdapter:
            JsonAdapter<Array<JarvisCapaMediaVideoFontDto>?> =
            moshi.adapter(Types.arrayOf(JarvisCapaMediaVideoFontDto::class.java), emptySet(),
            "fontStyles")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaGetFontStylesResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGetFontStylesResponse)"

    override fun fromJson(reader: JsonReader): JarvisCapaGetFontStylesResponse {
        var fontStyles: Array<JarvisCapaMediaVideoFontDto>? = null
        // -1 means use the default for every parameter. Reading font_styles clears bit 0, so
        // {"font_styles":[]} passes 0xfffffffe and the empty array is used, while a missing key
        // keeps bit 0 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fontStyles = nullableArrayOfJarvisCapaMediaVideoFontDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<JarvisCapaGetFontStylesResponse> =
            constructorRef ?:
                    JarvisCapaGetFontStylesResponse::class.java.getDeclaredConstructor(
                Array<JarvisCapaMediaVideoFontDto>::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
        return localConstructor.newInstance(
            fontStyles,
            mask0,
            null
            )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaGetFontStylesResponse?) {
        // A null value throws rather than writing JSON null; wrap the adapter in nullSafe() for
        // that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("font_styles")
        nullableArrayOfJarvisCapaMediaVideoFontDtoAdapter.toJson(writer, value.fontStyles)
        writer.endObject()
    }
}

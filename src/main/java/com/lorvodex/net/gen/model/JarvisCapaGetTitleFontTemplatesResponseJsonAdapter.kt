/*
 * Converts between JarvisCapaGetTitleFontTemplatesResponse and JSON objects with a single
 * "title_fonts" key, using Moshi. fromJson reads the array through a delegate adapter that is
 * built once from the Moshi instance. It records in a bit mask whether the key appeared. It then
 * passes the array and the mask to the class's default-arguments constructor, which is found by
 * reflection and cached. toJson writes that one key back from an instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaGetTitleFontTemplatesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaGetTitleFontTemplatesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title_fonts")
    private val nullableArrayOfJarvisCapaMediaTitleFontDtoAdapter:
            JsonAdapter<Array<JarvisCapaMediaTitleFontDto>?> =
        moshi.adapter(Types.arrayOf(JarvisCapaMediaTitleFontDto::class.java), emptySet(), "titleFonts")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaGetTitleFontTemplatesResponse>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(JarvisCapaGetTitleFontTemplatesResponse)"

    override
    fun fromJson(reader: JsonReader): JarvisCapaGetTitleFontTemplatesResponse {
        var titleFonts: Array<JarvisCapaMediaTitleFontDto>? = null

        // Bit 0 set tells the constructor to apply the property's default; clearing it when the
        // key is seen makes even an explicit JSON null take the place of that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titleFonts =
                        nullableArrayOfJarvisCapaMediaTitleFontDtoAdapter.fromJson(reader)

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
        // The constructor is looked up on first use and then kept; concurrent first calls may each
        // reflect, but they find the same constructor, so either stored value works.
        val localConstructor: Constructor<JarvisCapaGetTitleFontTemplatesResponse> =
                this.constructorRef ?: JarvisCapaGetTitleFontTemplatesResponse::class.java.getDeclaredConstructor(Array<JarvisCapaMediaTitleFontDto>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            titleFonts,
            mask0,
            null
        )
    }

    override
    fun toJson(writer: JsonWriter, value: JarvisCapaGetTitleFontTemplatesResponse?) {
        // A null instance is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title_fonts")
        nullableArrayOfJarvisCapaMediaTitleFontDtoAdapter.toJson(writer, value.titleFonts)
        writer.endObject()
    }
}

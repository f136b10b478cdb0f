/*
 * Converts Edith2CapaTabDto to and from JSON for Moshi. fromJson reads tab and text with one
 * shared nullable string adapter, skips other keys and records in a bit mask which keys it saw. It
 * hands the values and the mask to the synthetic defaults constructor, which is cached after the
 * first lookup. toJson always writes both keys.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2CapaTabDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2CapaTabDto>() {
    /**
     * selectName returns 0 for tab, 1 for text and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tab", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tab")

    @Volatile
    private var constructorRef: Constructor<Edith2CapaTabDto>? = null

    override fun toString(): kotlin.String = buildString(38) {
            append("GeneratedJsonAdapter(").append("Edith2CapaTabDto").append(')')
        }

    override fun fromJson(reader: JsonReader): Edith2CapaTabDto {
        var tab: String? = null
        var text: String? = null
        // Bit 0 stands for tab and bit 1 for text, and a set bit means the default is used. With
        // only text present, -1 and 0xfffffffd gives -3, so tab keeps its default. With both
        // present the mask is -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value.
                    tab = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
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
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST", "RedundantSuppression")
        val localConstructor: Constructor<Edith2CapaTabDto> =
            this.constructorRef ?:
                Edith2CapaTabDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The final null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            tab,
            text,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2CapaTabDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tab")
        nullableStringAdapter.toJson(writer, value.tab)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}

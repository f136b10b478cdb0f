/*
 * Reads and writes JarvisCapaGenerateOneKeyStyleResponse as a JSON object with a single styles
 * key, delegating the array itself to an adapter for JarvisCapaOneKeyStyleDTO obtained from Moshi.
 * Parsing skips any other key, tracks in a bit mask whether styles appeared, and builds the result
 * through the reflective defaults constructor cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaGenerateOneKeyStyleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaGenerateOneKeyStyleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("styles")

    private val nullableArrayOfJarvisCapaOneKeyStyleDTOAdapter:
            JsonAdapter<Array<JarvisCapaOneKeyStyleDTO>?> =
            moshi.adapter(Types.arrayOf(JarvisCapaOneKeyStyleDTO::class.java), emptySet(),
            "styles")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaGenerateOneKeyStyleResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGenerateOneKeyStyleResponse)"

    override fun fromJson(reader: JsonReader): JarvisCapaGenerateOneKeyStyleResponse {
        var styles: Array<JarvisCapaOneKeyStyleDTO>? = null
        // Starts with every bit set, and reading styles clears bit 0 (-1 and 0xfffffffe). A set
        // bit tells the constructor to use the declared default, so an input of {} leaves the mask
        // at -1 and styles at its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    styles = nullableArrayOfJarvisCapaOneKeyStyleDTOAdapter.fromJson(reader)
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
        val localConstructor: Constructor<JarvisCapaGenerateOneKeyStyleResponse> =
            constructorRef ?:
                    JarvisCapaGenerateOneKeyStyleResponse::class.java.getDeclaredConstructor(
                Array<JarvisCapaOneKeyStyleDTO>::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
        return localConstructor.newInstance(
            styles,
            mask0,
            null
            )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaGenerateOneKeyStyleResponse?) {
        // Null values are rejected here, so callers writing a nullable response must go through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styles")
        nullableArrayOfJarvisCapaOneKeyStyleDTOAdapter.toJson(writer, value.styles)
        writer.endObject()
    }
}

/*
 * Converts JarvisCapaAlertLink to and from a JSON object with Moshi, using the same scheme as the
 * alert config adapter. Keys are matched by index, each key present clears a bit in a mask, and
 * the object is built through the cached defaults constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [JarvisCapaAlertLink].
 */
public class JarvisCapaAlertLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaAlertLink>() {
    /**
     * Index 0 is text and index 1 is deeplink; these indexes select the when branches and the mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "deeplink")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaAlertLink>? = null

    /**
     * Capacity 41 matches the result: 21 prefix characters, 19 in the class name, and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("JarvisCapaAlertLink").append(')') }

    override fun fromJson(reader: JsonReader): JarvisCapaAlertLink {
        var text: kotlin.String? = null
        var deeplink: kotlin.String? = null
        // With both keys present, bits 0 and 1 clear and the mask becomes 0xfffffffc. With neither
        // key present it stays -1, and both properties take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    deeplink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                else -> {
                }

             }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor...
        val localConstructor: Constructor<JarvisCapaAlertLink> =
            this.constructorRef ?: JarvisCapaAlertLink::class.java.getDeclaredConstructor(
            kotlin.String::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            text,
            deeplink,
            mask0,
            null
        )
    }

    /**
     * Both keys are always written, whether null or not. A null value argument throws instead of
     * writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: JarvisCapaAlertLink?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value.deeplink)
        writer.endObject()
    }
}

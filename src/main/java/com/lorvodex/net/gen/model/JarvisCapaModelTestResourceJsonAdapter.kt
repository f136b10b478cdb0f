/*
 * Converts JarvisCapaModelTestResource to and from JSON with Moshi in the same way as the font
 * adapter. Keys are matched by index and values go to a shared String or BigDecimal adapter. A
 * bitmask records which of the four keys were seen, and a cached reflective defaults constructor
 * builds the result.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaModelTestResourceJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaModelTestResource>() {
    /**
     * Indices 0 to 3 match the when branches in fromJson: key, md5, type and url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "md5", "type", "url")

    /**
     * A single instance serves key, md5 and url.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "key")

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
            moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaModelTestResource>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("JarvisCapaModelTestResource").append(')') }

    override fun fromJson(reader: JsonReader): JarvisCapaModelTestResource {
        var key: kotlin.String? = null

        var md5: kotlin.String? = null

        var type: java.math.BigDecimal? = null

        var url: kotlin.String? = null
        // Bits 0 to 3 stand for key, md5, type and url, and a set bit means the constructor uses
        // that field's default. With only type present, the mask ends as 0xfffffffb, so key, md5
        // and url are null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // These are the four field types, then the Int mask and the defaults-constructor
            // marker. A change to the data class's properties must be mirrored here and in the
            // newInstance call.
            localConstructor = JarvisCapaModelTestResource::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, java.math.BigDecimal::class.java, kotlin.String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(key, md5, type, url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaModelTestResource?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are always emitted in the order key, md5, type, url, regardless of the order they
        // had in the input.
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

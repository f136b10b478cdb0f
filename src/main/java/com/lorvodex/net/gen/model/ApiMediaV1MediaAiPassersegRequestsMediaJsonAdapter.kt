/*
 * Reads and writes ApiMediaV1MediaAiPassersegRequestsMedia as a JSON object with the keys type,
 * raw_data, file_id and url. fromJson fills locals from whichever keys appear and records which
 * ones appeared in a bitmask. It then builds the object through Kotlin's synthetic defaults
 * constructor, so absent keys take their declared defaults. toJson writes all four keys in a fixed
 * order. The reflective constructor is looked up on the first read and cached for later calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiMediaV1MediaAiPassersegRequestsMediaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMediaV1MediaAiPassersegRequestsMedia>() {
    /**
     * The index of each name is the selectName result handled in fromJson, so reordering these
     * names requires reordering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

    /**
     * The third argument only labels the property in Moshi error messages. The String adapter
     * below is shared by raw_data, file_id and url.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> = moshi.adapter<java.math.BigDecimal?>(java.math.BigDecimal::class.java, kotlin.collections.emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, kotlin.collections.emptySet(), "rawData")

    
    /**
     * Holds the cached synthetic constructor. It is volatile so a lookup stored by one thread is
     * seen by others; concurrent first calls simply repeat the same lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ApiMediaV1MediaAiPassersegRequestsMedia>? = null

    /**
     * Capacity 61 is the exact length: 21 characters for the prefix, 39 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): kotlin.String = StringBuilder(61).append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiPassersegRequestsMedia").append(')').toString()

    override fun fromJson(reader: JsonReader): ApiMediaV1MediaAiPassersegRequestsMedia {
        // All bits set means every parameter uses its default, and each key read clears its bit.
        // For example, reading only url clears bit 3, giving 0xfffffff7, so type, raw_data and
        // file_id default to null.
        var mask0 = -1
        var type: java.math.BigDecimal? = null
        var rawData: kotlin.String? = null
        var fileId: kotlin.String? = null
        var url: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and the bit is cleared even
                    // when the value read is null.
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rawData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once so the null check and the later use see the same
        // reference.
        val localConstructorRef = this.constructorRef
        return (
            if (localConstructorRef == null) {
                // The parameters are the four properties, an Int mask and the marker type,
                // matching the constructor Kotlin creates for default arguments; the marker
                // argument is passed as null.
                val constructorRef =
                    ApiMediaV1MediaAiPassersegRequestsMedia::class.java.getDeclaredConstructor(java.math.BigDecimal::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .let {
                        this.constructorRef = it
                        it
                    }
                constructorRef
            } else {
                localConstructorRef
            }
        ).newInstance(
                type,
                rawData,
                fileId,
                url,
                mask0,
                null
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiMediaV1MediaAiPassersegRequestsMedia?) {
        // Null is rejected rather than written; a nullSafe() wrapper handles null before this
        // method is reached.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null, and null properties are handed to
        // their adapters unchanged.
        writer.beginObject()
        writer.name("type")
        this.nullableBigDecimalAdapter.toJson(writer, value.type)

        writer.name("raw_data")
        this.nullableStringAdapter.toJson(writer, value.rawData)

        writer.name("file_id")
        this.nullableStringAdapter.toJson(writer, value.fileId)

        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}

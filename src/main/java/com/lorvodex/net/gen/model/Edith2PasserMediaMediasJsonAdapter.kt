/*
 * Maps a JSON object with type, raw_data, file_id and url onto Edith2PasserMediaMedias and writes
 * it back. Parsing collects values into locals and a presence mask, then calls the constructor
 * that takes the mask. Keys that are absent therefore fall back to the null defaults of the data
 * class.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2PasserMediaMediasJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2PasserMediaMedias>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

    /**
     * Adapters are resolved once when this adapter is built, so a Moshi instance that cannot
     * supply a BigDecimal adapter fails here rather than during parsing.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rawData")
    /**
     * Filled on the first fromJson and reused afterwards. It is volatile so other threads see the
     * stored constructor, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaMedias>? = null

    override fun toString(): String {
        // A capacity of 45 is the exact length: 21 for the prefix and its parenthesis, 23 for the
        // class name and 1 for the closing parenthesis.
        return buildString(45) {
            append(
                    "GeneratedJsonAdapter(").append("Edith2PasserMediaMedias").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Edith2PasserMediaMedias? {
        var type: BigDecimal? = null
        var rawData: String? = null
        var fileId: String? = null
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, because
            // each branch only assigns.
            when (reader.selectName(options)) {
                0 -> {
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

                -1 -> {
                    // Names not in options give -1 and are dropped together with their whole
                    // value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Edith2PasserMediaMedias> = this.constructorRef
                ?: Edith2PasserMediaMedias::class.java.getDeclaredConstructor(
                        BigDecimal::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                type,
                rawData,
                fileId,
                url,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Edith2PasserMediaMedias?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value_.type)
        writer.name("raw_data")
        nullableStringAdapter.toJson(writer, value_.rawData)
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value_.fileId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}

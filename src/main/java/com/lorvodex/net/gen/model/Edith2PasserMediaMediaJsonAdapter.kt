/*
 * Converts between JSON objects with the keys type, raw_data, file_id and url and
 * Edith2PasserMediaMedia. fromJson reads the keys in any order into locals and clears one bit per
 * key in a mask. It then builds the object through a cached reflective constructor that takes the
 * mask. toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2PasserMediaMediaJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2PasserMediaMedia>() {
    /**
     * The position of each name sets the index that selectName returns, so this order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rawData")
    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaMedia>? = null

    override fun toString(): String {
        return buildString(44) {
            append(
                    "GeneratedJsonAdapter(").append("Edith2PasserMediaMedia").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Edith2PasserMediaMedia? {
        var type: BigDecimal? = null
        var rawData: String? = null
        var fileId: String? = null
        var url: String? = null
        // Every bit starts set, and each key read clears its own bit (type 0, raw_data 1, file_id
        // 2, url 3). Reading type, raw_data and url leaves 0xfffffff4, so only file_id's bit stays
        // set and the constructor uses its default for that parameter. A key sent as JSON null
        // still clears its bit, so null is passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up on the first parse only. The argument types must match the
        // constructor's parameters in order, followed by the mask Int and the marker.
        val localConstructor: Constructor<Edith2PasserMediaMedia> = this.constructorRef ?: Edith2PasserMediaMedia::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        return localConstructor.newInstance(
                type,
                rawData,
                fileId,
                url,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Edith2PasserMediaMedia?) {
        // This adapter cannot write a null value; wrapping it with nullSafe() handles null before
        // this point is reached.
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

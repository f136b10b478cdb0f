/*
 * Maps JSON objects to and from Edith2MediaResponseMedias with Moshi. fromJson reads matched keys
 * into locals and records in a bit mask which fields appeared. It then builds the instance through
 * the class's default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes all four properties in a fixed order, using the shared BigDecimal
 * and String adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MediaResponseMediasJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2MediaResponseMedias>() {

    /**
     * The position in this list is what selectName returns (type 0, raw_data 1, file_id 2, url 3),
     * so reordering it shifts every branch and mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "raw_data",
        "file_id",
        "url")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "rawData")

    @Volatile
    private var constructorRef: Constructor<Edith2MediaResponseMedias>? = null

    override fun toString(): kotlin.String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Edith2MediaResponseMedias").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2MediaResponseMedias {
        var type: BigDecimal? = null
        var rawData: kotlin.String? = null
        var fileId: kotlin.String? = null
        var url: kotlin.String? = null

        // All bits start set, which means every parameter takes its default, and each key read
        // clears its bit. With only file_id present, -1 and 0xfffffffb clears bit 2 alone, so
        // fileId gets the read value (even JSON null) and the other three fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped rather than rejected; a repeated key is read again
                    // and its last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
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
            }
        }
        reader.endObject()

        val localConstructor: Constructor<Edith2MediaResponseMedias> = this.constructorRef ?:
            Edith2MediaResponseMedias::class.java.getDeclaredConstructor(BigDecimal::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            type,
            rawData,
            fileId,
            url,
            mask0,
            null
        )
    }

    /**
     * Every name is written even when its value is null; the writer's serializeNulls setting
     * decides whether null values appear.
     */
    override fun toJson(writer: JsonWriter, value: Edith2MediaResponseMedias?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value.type)

        writer.name("raw_data")
        nullableStringAdapter.toJson(writer, value.rawData)

        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}

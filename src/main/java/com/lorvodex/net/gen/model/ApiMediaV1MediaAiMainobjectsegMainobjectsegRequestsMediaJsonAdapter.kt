/*
 * Converts JSON objects with "type", "raw_data", "file_id" and "url" keys to and from
 * ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia, whose fields are all optional.
 * fromJson records which keys were present in a bitmask and builds the object through Kotlin's
 * synthetic defaults constructor, which is found by reflection on first use and then cached in
 * constructorRef. toJson hands each field, null or not, to its adapter under its own key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia>() {

    /**
     * Indices 0 to 3 follow this order and match the bit that each case below clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> = moshi.adapter<java.math.BigDecimal?>(
        java.math.BigDecimal::class.java, emptySet(),
        "type"
    )

    /**
     * This one nullable string adapter serves raw_data, file_id and url alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "rawData"
    )

    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia").append(')')
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia {
        var typeValue: java.math.BigDecimal? = null
        var rawDataValue: String? = null
        var fileIdValue: String? = null
        var urlValue: String? = null

        // Each property read clears its bit; bits left set make the constructor use the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeValue = nullableBigDecimalAdapter.fromJson(reader)
                    // Clears bit 0; reading only "type" and "url" leaves mask0 at 0xfffffff6, so
                    // rawData and fileId take their defaults, which are null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    rawDataValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    fileIdValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    urlValue = nullableStringAdapter.fromJson(reader)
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

        // The parameter types must match the defaults constructor: the four fields, then the int
        // mask, then the marker type. Two threads racing here may both look it up, which only
        // repeats the lookup.
        val localConstructor: Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia> =
            this.constructorRef ?: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia::class.java.getDeclaredConstructor(
                java.math.BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, whose type only tells this constructor
        // apart from the plain one.
        return localConstructor.newInstance(
            typeValue,
            rawDataValue,
            fileIdValue,
            urlValue,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia?) {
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

    /**
     * Volatile, so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia>? = null
}

/*
 * Converts between JSON objects and ApiSnsV1MediaAiPhoto3dRequestsMedia using Moshi. fromJson
 * reads the four snake_case keys in any order and records in a bitmask which optional keys
 * appeared. It then builds the object through Kotlin's defaults constructor, which it finds by
 * reflection and caches after first use. toJson writes the same four keys in a fixed order. The
 * "type" key is required and may not be null; the other three are nullable strings.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ResultAdapter for [ApiSnsV1MediaAiPhoto3dRequestsMedia]
 */
@Suppress("DEPRECATION", "unused")
internal class ApiSnsV1MediaAiPhoto3dRequestsMediaJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsMedia>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches in fromJson: 0 type, 1 raw_data, 2 file_id, 3 url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "raw_data",
        "file_id",
        "url"
    )

    /**
     * This adapter is non-null because type is required, so fromJson rejects a JSON null for it
     * instead of storing it.
     */
    private val bigDecimalAdapter: JsonAdapter<java.math.BigDecimal> =
        moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "rawData")

    @Volatile
    private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedia>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiSnsV1MediaAiPhoto3dRequestsMedia)"

    override fun fromJson(reader: JsonReader): ApiSnsV1MediaAiPhoto3dRequestsMedia {
        var type: java.math.BigDecimal? = null
        var rawData: kotlin.String? = null
        var fileId: kotlin.String? = null
        var url: kotlin.String? = null
        // Every bit starts set, meaning "use the default", and each optional key that is read
        // clears its bit. Bit 0 (type) is never cleared because type is always passed explicitly
        // and checked below. Example: input with only type and url gives -1 and 0xfffffff7 =
        // 0xfffffff7, so bits 1 and 2 stay set and rawData and fileId take their constructor
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type
                    type = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    // rawData
                    rawData = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // fileId
                    fileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    // url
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
        // Looks up the synthetic constructor that takes the four fields, the default mask and a
        // marker. It is stored in the volatile field so later calls skip reflection. Two threads
        // may both look it up at first, which only repeats the lookup.
        val localConstructor: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedia> = constructorRef
            ?: ApiSnsV1MediaAiPhoto3dRequestsMedia::class.java.getDeclaredConstructor(
                java.math.BigDecimal::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // A missing type key throws here, after the whole object has been consumed. The trailing
        // null fills the marker parameter.
        val result = localConstructor.newInstance(
            // type
            type ?: throw Util.missingProperty("type", "type", reader),
            // rawData
            rawData,
            // fileId
            fileId,
            // url
            url,
            mask0,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ApiSnsV1MediaAiPhoto3dRequestsMedia?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        bigDecimalAdapter.toJson(writer, value.type)
        writer.name("raw_data")
        nullableStringAdapter.toJson(writer, value.rawData)
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

/*
 * Reads and writes ApiSnsV1MediaAiPhoto3dRequestsMedias with Moshi; unlike the single-media
 * adapter, every field here is optional. fromJson scans keys in any order and clears a bit in a
 * mask for each one it sees. It then calls the data class's defaults constructor, located by
 * reflection once and cached. Keys it does not know are skipped, so extra fields in the input are
 * ignored. toJson always emits the four keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ResultAdapter for [ApiSnsV1MediaAiPhoto3dRequestsMedias]
 */
@Suppress("DEPRECATION", "unused")
internal class ApiSnsV1MediaAiPhoto3dRequestsMediasJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsMedias>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "raw_data",
        "file_id",
        "url"
    )

    /**
     * Unlike the single-media version, this adapter is nullable, so a JSON null type is accepted
     * and an absent one falls back to the null default.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
        moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "rawData")

    @Volatile
    private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiSnsV1MediaAiPhoto3dRequestsMedias)"

    override fun fromJson(reader: JsonReader): ApiSnsV1MediaAiPhoto3dRequestsMedias {
        var type: java.math.BigDecimal? = null
        var rawData: kotlin.String? = null
        var fileId: kotlin.String? = null
        var url: kotlin.String? = null
        // Bits 0 to 3 stand for type, rawData, fileId and url, and a set bit tells the constructor
        // to use that parameter's default. Example: input {"raw_data": "x"} clears only bit 1,
        // leaving 0xfffffffd, so type, fileId and url get their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null. Here the default is also null, so
                    // the result is the same either way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // rawData
                    rawData = nullableStringAdapter.fromJson(reader)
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
        // These parameter types must match the synthetic constructor exactly: the four fields, an
        // Int mask, then the marker. The constructor found is cached in constructorRef for later
        // reads.
        val localConstructor: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedias> = constructorRef
            ?: ApiSnsV1MediaAiPhoto3dRequestsMedias::class.java.getDeclaredConstructor(
                java.math.BigDecimal::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // No presence check is needed because every field has a default. The final null is the
        // marker argument.
        val result = localConstructor.newInstance(
            // type
            type,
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

    override fun toJson(writer: JsonWriter, value: ApiSnsV1MediaAiPhoto3dRequestsMedias?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the nullable adapters rather than skipped, so the writer's
        // null handling decides whether those keys appear in the output.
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

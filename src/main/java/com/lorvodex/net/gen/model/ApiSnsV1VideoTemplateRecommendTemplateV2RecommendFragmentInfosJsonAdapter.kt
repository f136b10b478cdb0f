/*
 * Maps the JSON object with keys file_id, height, width and type to and from
 * ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos. fromJson reads the keys in any
 * order, skips unknown ones and tracks which keys appeared in a bit mask. It then builds the
 * object through a reflected constructor that takes that mask, so absent keys get the class's
 * default values. toJson writes all four keys back, using one shared array adapter and one shared
 * BigDecimal adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * GeneratedJsonAdapter for [ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos].
 */
class ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>() {

    /**
     * The indices 0 to 3 follow this name order and match the when branches in fromJson;
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_id", "height", "width",
            "type")

    /**
     * The last argument names the property for Moshi's error messages.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "fileId")

    /**
     * The height, width and type properties all share this one adapter.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "height")

    /**
     * This is looked up on first use and then reused; two threads may both look it up, and either
     * result works.
     */
    @Volatile
    private var constructorRef:
            Constructor<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null

    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos").append(')')
    }

    override fun fromJson(reader: JsonReader):
            ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos {
        var fileId: Array<String>? = null
        var height: BigDecimal? = null
        var width: BigDecimal? = null
        var type: BigDecimal? = null
        // All bits start set, and a set bit tells the constructor to use that parameter's default;
        // when only height is read, bit 1 is cleared, so the mask becomes 0xfffffffd and fileId,
        // width and type fall back to their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext call would
                    // be out of step with the stream.
                    reader.skipValue()
                }
                0 -> {
                    fileId = nullableArrayOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the default while a missing key does not.
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    height = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
                2 -> {
                    width = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xfffffffbL.toInt()
                }
                3 -> {
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7L.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = constructorRef
        return if (localConstructor == null) {
            // The constructor takes the four fields, then the int mask, then the marker type;
            // newInstance passes null for the marker slot.
            val constructor = ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos::class.java.getDeclaredConstructor(Array<String>::class.java,
                    BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(fileId, height, width, type, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value: ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos?) {
        // A null value cannot be written as an object here; nullSafe() wraps this adapter to emit
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written in a fixed order, whether or not they were present when the
        // object was read.
        writer.name("file_id")
        nullableArrayOfStringAdapter.toJson(writer, value.fileId)
        writer.name("height")
        nullableBigDecimalAdapter.toJson(writer, value.height)
        writer.name("width")
        nullableBigDecimalAdapter.toJson(writer, value.width)
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}

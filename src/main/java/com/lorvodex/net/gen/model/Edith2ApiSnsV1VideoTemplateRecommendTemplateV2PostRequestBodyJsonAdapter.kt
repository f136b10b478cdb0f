/*
 * Converts the V2 template request body to and from JSON with Moshi. fromJson reads each known key
 * through a delegate adapter and clears one bit of mask0 per field found. The mask and the values
 * go to the synthetic defaults constructor, which is cached in constructorRef after the first
 * lookup. Because every field is nullable, a missing or null key never throws here. toJson always
 * writes the three keys in declaration order.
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

class Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody>() {
    /**
     * Indexes 0 to 2 returned by selectName map to the when branches in fromJson, so the order
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fragment_count", "material_type",
        "recommend_fragment_infos")

    /**
     * One BigDecimal adapter serves both fragmentCount and materialType, since they share a type.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, kotlin.collections.emptySet(), "fragmentCount")

    private val nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter:
            JsonAdapter<Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?> =
            moshi.adapter(Types.arrayOf(ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos::class.java), kotlin.collections.emptySet(), "recommendFragmentInfos")

    /**
     * Filled on the first fromJson call; a concurrent first call may repeat the lookup and store
     * an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody>? = null

    override fun toString(): String = buildString(83) {
            append("GeneratedJsonAdapter").append('(').append("Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader):
            Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody {
        var fragmentCount: BigDecimal? = null
        var materialType: BigDecimal? = null
        var recommendFragmentInfos: Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?
                = null
        // Bit 0 is fragmentCount, bit 1 materialType and bit 2 recommendFragmentInfos; a set bit
        // means the constructor applies that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fragmentCount = nullableBigDecimalAdapter.fromJson(reader)
                    // Example: if only material_type appears, mask0 ends as -3, so bits 0 and 2
                    // stay set and those two fields take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    materialType = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    recommendFragmentInfos =
                            nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter.fromJson(reader)
                    // With all three keys present the mask is -1 and -2 and -3 and -5, giving -8,
                    // so no default is applied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef.let {
            // The parameters are the three field types, then the int mask, then the
            // default-constructor marker, matching the arguments passed to newInstance.
            it ?: Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody::class.java.getDeclaredConstructor(java.math.BigDecimal::class.java, java.math.BigDecimal::class.java, Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            fragmentCount,
            materialType,
            recommendFragmentInfos,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter,
            value: Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fragment_count")
        // A null field is written or dropped according to the writer's serializeNulls setting.
        nullableBigDecimalAdapter.toJson(writer, value.fragmentCount)
        writer.name("material_type")
        nullableBigDecimalAdapter.toJson(writer, value.materialType)
        writer.name("recommend_fragment_infos")
        nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter.toJson(writer,
                value.recommendFragmentInfos)
        writer.endObject()
    }
}

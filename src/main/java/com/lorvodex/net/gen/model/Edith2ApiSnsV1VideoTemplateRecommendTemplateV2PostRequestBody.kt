/*
 * Request body for the recommend-template-V2 call with three optional fields, each defaulting to
 * null and written to JSON under snake_case names by its generated adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody(
    @Json(name = "fragment_count")
    var fragmentCount: BigDecimal? = null, // 碎片数量
    @Json(name = "material_type")
    var materialType: BigDecimal? = null,
    @Json(name = "recommend_fragment_infos")
    var recommendFragmentInfos: Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? =
        null
)

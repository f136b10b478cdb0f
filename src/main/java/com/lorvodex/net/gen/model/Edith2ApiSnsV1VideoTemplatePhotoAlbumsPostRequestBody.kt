/*
 * Holds a POST request body as a Moshi-mapped data class. Each property is bound to a snake_case
 * JSON key. weight and version must always be given, and the other seven properties are nullable
 * and default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Makes Moshi use the matching JsonAdapter class for this type instead of reflecting over its
 * properties.
 */
@JsonClass(generateAdapter = true)
data class Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody (

    @Json(name = "weight")
    var weight : java.math.BigDecimal,

    @Json(name = "version")
    var version : java.math.BigDecimal,

    @Json(name = "photo_album_id")
    var photoAlbumId : java.math.BigDecimal? = null,

    @Json(name = "category_id")
    var categoryId : java.math.BigDecimal? = null,

    @Json(name = "page_size")
    var pageSize : kotlin.String? = null,

    @Json(name = "is_position")
    var isPosition : kotlin.Boolean? = null,

    @Json(name = "source")
    var source : java.math.BigDecimal? = null,

    @Json(name = "recommend_album_id")
    var recommendAlbumId : java.math.BigDecimal? = null,

    @Json(name = "recommend_fragment_infos")
    var recommendFragmentInfos : kotlin.Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null

)

/*
 * Wraps an optional array of goods info read from the JSON key goods_list.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaBatchGetGoodsInfoResponse(

    @Json(name = "goods_list")
    var goodsList: Array<JarvisGoodsInfoDto>? = null
)

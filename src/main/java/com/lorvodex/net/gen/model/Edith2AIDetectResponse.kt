/*
 * Holds the JSON "goods_ids" string array, null by default, behind IEdith2AIDetectResponse.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2AIDetectResponse (
    @Json(name = "goods_ids")
    override
    var goodsIds: Array<kotlin.String>? = null

) : IEdith2AIDetectResponse

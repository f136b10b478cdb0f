/*
 * Holds five optional page-search result arrays, each bound to a snake_case JSON key and exposed
 * through IJarvisPageSearchRes.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field defaults to null, and a null array is distinct from an empty one.
 */
@JsonClass(generateAdapter = true)
data class JarvisPageSearchRes(

    @Json(name = "locations")
    override var locations: Array<JarvisLocationDescInfo>? = null,

    @Json(name = "users")
    override var users: Array<JarvisCapaUserInfo>? = null,

    @Json(name = "goods")
    override var goods: Array<JarvisCapaGoodInfo>? = null,

    @Json(name = "goods_order")
    override var goodsOrder: Array<JarvisCapaGoodInfo>? = null,

    @Json(name = "goods_seller")
    override var goodsSeller: Array<JarvisCapaGoodInfo>? = null
) : com.lorvodex.net.gen.model.IJarvisPageSearchRes

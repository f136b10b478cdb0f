/*
 * Holds a user record with id, names, description, image links, follow and verification flags, and
 * several id variants, keyed by the JSON names in the @Json annotations. Every property is a
 * nullable var that defaults to null, so a key missing from the JSON leaves its property null. The
 * class implements IBaseUserResponse by overriding that interface's properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Setting generateAdapter to true makes Moshi's code generation build a JsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class BaseUserResponse(

    @Json(name = "id")
    override var id: String? = null,

    @Json(name = "name")
    override var name: String? = null,

    @Json(name = "desc")
    override var desc: String? = null,

    @Json(name = "image")
    override var image: String? = null,

    @Json(name = "image_size_large")
    override var imageSizeLarge: String? = null,

    @Json(name = "followed")
    override var followed: Boolean? = null,

    @Json(name = "red_official_verified")
    override var redOfficialVerified: Boolean? = null,

    @Json(name = "red_official_verify_type")
    override var redOfficialVerifyType: Int? = null,

    @Json(name = "show_red_official_verify_icon")
    override var showRedOfficialVerifyIcon: Boolean? = null,

    @Json(name = "group_id")
    override var groupId: String? = null,

    @Json(name = "red_id")
    override var redId: String? = null,

    @Json(name = "userid")
    override var userid: String? = null,

    @Json(name = "nickname")
    override var nickname: String? = null,

    @Json(name = "images")
    override var images: String? = null
) : IBaseUserResponse

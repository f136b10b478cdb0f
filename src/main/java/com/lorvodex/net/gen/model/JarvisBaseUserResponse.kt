/*
 * Holds one user record as read from or written to JSON: fifteen mutable, nullable properties that
 * each map to the JSON key in its @Json annotation and default to null, so a key missing from the
 * input leaves its property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses JarvisBaseUserResponseJsonAdapter for this class instead of reflection. Every
 * property is marked override, so each must match a member of IJarvisBaseUserResponse, and
 * id/userid and image/images stay separate keys.
 */
@JsonClass(generateAdapter = true)
data class JarvisBaseUserResponse(
	@Json(name = "id")
	override var id: kotlin.String? = null,
	@Json(name = "name")
	override var name: kotlin.String? = null,
	@Json(name = "desc")
	override var desc: kotlin.String? = null,
	@Json(name = "image")
	override var image: kotlin.String? = null,
	@Json(name = "image_size_large")
	override var imageSizeLarge: kotlin.String? = null,
	@Json(name = "followed")
	override var followed: kotlin.Boolean? = null,
	@Json(name = "red_official_verified")
	override var redOfficialVerified: kotlin.Boolean? = null,
	@Json(name = "red_official_verify_type")
	override var redOfficialVerifyType: kotlin.Int? = null,
	@Json(name = "show_red_official_verify_icon")
	override var showRedOfficialVerifyIcon: kotlin.Boolean? = null,
	@Json(name = "group_id")
	override var groupId: kotlin.String? = null,
	@Json(name = "red_id")
	override var redId: kotlin.String? = null,
	@Json(name = "live")
	override var live: JarvisLiveUserStatusResp? = null,
	@Json(name = "userid")
	override var userid: kotlin.String? = null,
	@Json(name = "nickname")
	override var nickname: kotlin.String? = null,
	@Json(name = "images")
	override var images: kotlin.String? = null

) : IJarvisBaseUserResponse

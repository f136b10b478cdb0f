/*
 * Holds the body of a login reply, decoded by Moshi from JSON into one mutable object covering
 * profile data, counters, session values, onboarding settings and feature-flag data. Each @Json
 * name maps a wire key, mostly snake_case, onto a camelCase property. Every property is nullable
 * with a null default, so a key missing from the JSON stays null rather than failing the decode.
 * The level and v8_exp values are nested objects that Moshi decodes with whatever adapters it
 * resolves for LoginLevel and SyscorePlatformFeatureFlagMap.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generator emits a dedicated adapter for this class
 * instead of relying on reflection, so the class must stay a Kotlin class that the generator
 * processes. The generated equals, hashCode and copy of this data class compare onboardingPages by
 * array reference, not by content: two decodes of [1, 2] are unequal, and copy shares the same
 * array instance.
 */
@JsonClass(generateAdapter = true)
data class LoginLoginResponse(

    @Json(name = "banner_image")
    var bannerImage: String? = null,

    @Json(name = "blocked")
    var blocked: Boolean? = null,

    @Json(name = "collected")
    var collected: Int? = null,

    @Json(name = "desc")
    var desc: String? = null,

    @Json(name = "fans")
    var fans: Int? = null,

    @Json(name = "follows")
    var follows: Int? = null,

    @Json(name = "gender")
    var gender: Int? = null,

    @Json(name = "imageb")
    var imageb: String? = null,

    @Json(name = "images")
    var images: String? = null,

    @Json(name = "liked")
    var liked: Int? = null,

    @Json(name = "location")
    var location: String? = null,

    @Json(name = "ndiscovery")
    var ndiscovery: Int? = null,

    @Json(name = "need_show_tag_guide")
    var needShowTagGuide: Boolean? = null,

    @Json(name = "need_verify_id")
    var needVerifyId: Boolean? = null,

    @Json(name = "nickname")
    var nickname: String? = null,

    @Json(name = "official_recommend_info")
    var officialRecommendInfo: String? = null,

    @Json(name = "recommend_info")
    var recommendInfo: String? = null,

    @Json(name = "red_id")
    var redId: String? = null,

    @Json(name = "red_id_can_edit")
    var redIdCanEdit: Boolean? = null,

    @Json(name = "red_official_verified")
    var redOfficialVerified: Boolean? = null,

    @Json(name = "red_official_verify_type")
    var redOfficialVerifyType: Int? = null,

    @Json(name = "show_red_official_verify_icon")
    var showRedOfficialVerifyIcon: Boolean? = null,

    @Json(name = "register_time")
    var registerTime: String? = null,

    @Json(name = "app_first_time")
    var appFirstTime: String? = null,

    @Json(name = "score")
    var score: Int? = null,

    @Json(name = "session")
    var session: String? = null,

    @Json(name = "secure_session")
    var secureSession: String? = null,

    @Json(name = "device_password")
    var devicePassword: String? = null,

    @Json(name = "shareLink")
    var shareLink: String? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "user_exists")
    var userExists: Boolean? = null,

    @Json(name = "user_token")
    var userToken: String? = null,

    @Json(name = "userid")
    var userid: String? = null,

    @Json(name = "level")
    var level: LoginLevel? = null,

    @Json(name = "bind_phone")
    var bindPhone: Boolean? = null,

    @Json(name = "onboarding_pages")
    var onboardingPages: Array<Int>? = null,

    @Json(name = "birthday")
    var birthday: String? = null,

    @Json(name = "rear_interest")
    var rearInterest: Boolean? = null,

    @Json(name = "onboarding_style")
    var onboardingStyle: String? = null,

    @Json(name = "onboarding_flow_type")
    var onboardingFlowType: Int? = null,

    @Json(name = "phone_number")
    var phoneNumber: String? = null,

    @Json(name = "v8_exp")
    var v8Exp: SyscorePlatformFeatureFlagMap? = null,

    @Json(name = "video_2tab_exp")
    var video2tabExp: Int? = null,

    @Json(name = "shop_as_3tab")
    var shopAs3tab: Int? = null,
)

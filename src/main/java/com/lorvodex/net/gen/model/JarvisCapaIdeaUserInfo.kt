/*
 * Holds a user's idea profile, decoded from JSON by a Moshi-generated adapter that maps snake_case
 * keys to properties through the @Json names. Every property is nullable and defaults to null, so
 * a missing key leaves it null. Counts arrive as strings, and the image template counts sit in a
 * nested JarvisCapaIdeaUserInfoImageTemplateUserInfo.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because this is a data class, equals and hashCode compare ideaCreatorTypes by array identity,
 * not by its contents.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaIdeaUserInfo (
    @Json(name = "wallet")
    var wallet: String? = null,
    /* 用户灵感创建 */
    @Json(name = "creations")
    var creations: String? = null,
    /* 用户灵感使用个数 */
    @Json(name = "use_count")
    var useCount: String? = null,
    /* 图片模板用户信息 */
    @Json(name = "image_template_user_info")
    var imageTemplateUserInfo: JarvisCapaIdeaUserInfoImageTemplateUserInfo? = null,
    /* 总共灵感创建 */
    @Json(name = "total_creations")
    var totalCreations: String? = null,
    /* 总共灵感使用 */
    @Json(name = "total_use_count")
    var totalUseCount: String? = null,
    /* 用户昵称 */
    @Json(name = "nickname")
    var nickname: String? = null,
    /* 用户头像（大图） */
    @Json(name = "image_b")
    var imageB: String? = null,
    /* 用户头像（小图） */
    @Json(name = "image_s")
    var imageS: String? = null,
    /* 用户等级标识 */
    @Json(name = "level_img")
    var levelImg: String? = null,
    /* 用户等级id */
    @Json(name = "level_id")
    var levelId: String? = null,
    /* 规则说明页 */
    @Json(name = "rule_description_url")
    var ruleDescriptionUrl: String? = null,
    /* 和登录用户关系 */
    @Json(name = "attention_relation")
    var attentionRelation: Int? = null,
    /* 个性签名 */
    @Json(name = "resume")
    var resume: String? = null,
    /* 灵感创作者类型 */
    @Json(name = "idea_creator_types")
    var ideaCreatorTypes: Array<Int>? = null
)

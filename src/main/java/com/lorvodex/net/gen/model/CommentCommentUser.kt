/*
 * Holds the profile of a user attached to a comment, with Moshi adapter generation enabled so that
 * the JSON keys named in @Json map onto the camelCase properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCommentUser(
    @Json(name = "level") /** desc: 用户等级 */
    var level: CommentCommentUserLevel,
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "desc")
    var desc: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "image_size_large")
    var imageSizeLarge: String? = null,
    @Json(name = "followed")
    var followed: Boolean? = null,
    @Json(name = "group_id")
    var groupId: String? = null,
    @Json(name = "red_id")
    var redId: String? = null,
    @Json(name = "userid") /** desc: 用户 id */
    var userid: String? = null,
    @Json(name = "nickname") /** desc: 昵称 */
    var nickname: String? = null,
    @Json(name = "images") /** desc: 头像 */
    var images: String? = null,
    @Json(name = "red_official_verify_type") /** desc: 官方认证类型 */
    var redOfficialVerifyType: Int? = null,
    @Json(name = "show_red_official_verify_icon") /** desc: 是否显示认证图标 */
    var showRedOfficialVerifyIcon: Boolean? = null,
    @Json(name = "red_official_verified") /** desc: 是否官方认证 */
    var redOfficialVerified: Boolean? = null,
    @Json(name = "live") /** desc: 直播信息 */
    var live: CommentCommentUserLive? = null,
)

/*
 * Models a user entry for Moshi code generation in which every field defaults to null, so a key
 * missing from the JSON leaves that property null instead of failing as SyscoreV2Config does. The
 * numeric fields are nullable Ints, and live nests a UserProfileUserLiveInfo.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileFollowUserInfo(
    @Json(name = "userid")
    var userid: String? = null,
    @Json(name = "nickname")
    var nickname: String? = null,
    @Json(name = "desc")
    var desc: String? = null,
    @Json(name = "images")
    var images: String? = null,
    @Json(name = "fstatus")
    var fstatus: String? = null,
    @Json(name = "red_official_verify_type")
    var redOfficialVerifyType: Int? = null,
    @Json(name = "fans")
    var fans: Int? = null,
    @Json(name = "likes")
    var likes: Int? = null,
    @Json(name = "ndiscovery")
    var ndiscovery: Int? = null,
    @Json(name = "live")
    var live: UserProfileUserLiveInfo? = null
) {
}

/*
 * Holds one user's live-room details as nullable mutable properties, each bound by @Json to a
 * snake_case key and defaulting to null, so a key missing from the JSON leaves its property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class UserProfileUserLiveInfo(
    @Json(name = "room_id")
    public var roomId: String? = null,
    @Json(name = "user_id")
    public var userId: String? = null,
    @Json(name = "live_status")
    public var liveStatus: Int? = null,
    @Json(name = "live_link")
    public var liveLink: String? = null,
    @Json(name = "start_time")
    public var startTime: BigDecimal? = null,
    @Json(name = "has_red_packet")
    public var hasRedPacket: Boolean? = null,
    @Json(name = "has_goods")
    public var hasGoods: Boolean? = null,
    @Json(name = "has_draw")
    public var hasDraw: Boolean? = null,
)

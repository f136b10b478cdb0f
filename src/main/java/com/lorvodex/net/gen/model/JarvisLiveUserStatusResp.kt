/*
 * A Moshi model for a live user status response. It holds eight properties, and each property is
 * nullable and defaults to null. Each property overrides a member of IJarvisLiveUserStatusResp,
 * and each property's JSON name is the snake_case key given in its @Json annotation.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisLiveUserStatusResp (
        @Json(name = "room_id") override var roomId: String? = null,
        @Json(name = "user_id") override var userId: String? = null,
        @Json(name = "live_status") override var liveStatus: Int? = null,
        @Json(name = "live_link") override var liveLink: String? = null,
        @Json(name = "start_time") override var startTime: BigDecimal? = null,
        @Json(name = "has_red_packet") override var hasRedPacket: Boolean? = null,
        @Json(name = "has_goods") override var hasGoods: Boolean? = null,
        @Json(name = "has_draw") override var hasDraw: Boolean? = null) : IJarvisLiveUserStatusResp

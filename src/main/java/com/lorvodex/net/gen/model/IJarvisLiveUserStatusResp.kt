/*
 * Holds live status as an Int, three Boolean flags, room, link and user ids, and a BigDecimal
 * startTime. Every property is nullable.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisLiveUserStatusResp {

  var hasDraw: Boolean?

  var hasGoods: Boolean?

  var hasRedPacket: Boolean?

  var liveLink: String?

  var liveStatus: Int?

  var roomId: String?

  var startTime: BigDecimal?

  var userId: String?
}

/*
 * Process-wide push settings kept as singleton fields with built-in defaults. Every setting is a
 * var that callers may change at runtime, except isOpenAppTrackSync, which is fixed at true.
 */
package com.lorvodex.batman

object PushConfig {

  ///. 推送SDK固定注册刷新时间间隔
  var mTokenRegisterInterval: Int = 7
  var supportRealMe: Boolean = true

  var isJPushEnable: Boolean = true

  var isGeTuiEnable: Boolean = true

  var enableFixGTBadge: Boolean = true

  var isVivoBadgeEnabled: Boolean = true

  var isVivoJPushUseSystemStyle: Boolean = true

  // 默认开启AppTrack
  val isOpenAppTrackSync: Boolean = true

  var clearNotificationExp: Int = 0
  var tokenUploadOpt: Boolean = false
  var android677ScreenStatusFlag: Boolean = true
  var android677ScreenStatusTime: Int = -1

  var httpEnv: Int = 0
}

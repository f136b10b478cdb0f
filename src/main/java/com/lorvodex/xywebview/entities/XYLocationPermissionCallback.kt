package com.lorvodex.xywebview.entities

/**
 * 位置权限结果回调接口
 */
fun interface XYLocationPermissionCallback {
  /**
   * @param origin 权限请求的来源。
   * @param allow 是否允许位置权限。
   * @param retain 如果为 true，则这个结果将被持久保存，
   * 并在后续都返回这个结果。如果为 false，则这个结果只适
   * 用于此次请求，下次请求时，还会调用 onGeolocationPermissionsShowPrompt() 方法。
   */
  fun invoke(origin: String, allow: Boolean, retain: Boolean)
}

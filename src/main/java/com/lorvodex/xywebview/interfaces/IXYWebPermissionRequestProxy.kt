/*
 * Wraps a web permission request: which native permissions it needs, and which were granted.
 */
package com.lorvodex.xywebview.interfaces

interface IXYWebPermissionRequestProxy {
    fun getNativeRequestPermissions(): Array<String>?
    fun onPermissionRequestResult(granted: Array<String>?)
}

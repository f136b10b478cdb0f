/*
 * Bridges a stored WebView PermissionRequest to native permission handling: its resources are
 * converted to native permission names for the caller, and the caller's granted native names are
 * converted back to grant or deny the request held by XYWebChromeClient.
 */
package com.lorvodex.xywebview.origin

import com.lorvodex.xywebview.interfaces.IXYWebPermissionRequestProxy
import com.lorvodex.xywebview.interfaces.toNativePermission
import com.lorvodex.xywebview.interfaces.toWebPermission

class WebPermissionRequestProxy(private val client: XYWebChromeClient) : IXYWebPermissionRequestProxy {
    override fun getNativeRequestPermissions(): Array<String>? {
        return client.originPermissionRequest?.resources?.mapNotNull {
            it.toNativePermission()
        }?.filterNot {
            it.isNullOrBlank()
        }?.toTypedArray()
    }

    override fun onPermissionRequestResult(granted: Array<String>?) {
        // A null or empty result denies the whole request.
        if (granted.isNullOrEmpty()) {
            client.originPermissionRequest?.deny()
            return
        }
        val webPermissions = granted.map { it.toWebPermission() }.filter { !it.isNullOrEmpty() }.toTypedArray()
        client.originPermissionRequest?.grant(webPermissions)
    }

}

/*
 * Maps WebView permission resource strings to Android runtime permissions and back, covering only
 * audio capture with RECORD_AUDIO and video capture with CAMERA.
 */
package com.lorvodex.xywebview.interfaces

import android.Manifest
import android.webkit.PermissionRequest

fun String.toNativePermission(): String? {
    if (this == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
        return Manifest.permission.RECORD_AUDIO
    }
    if (this == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
        return Manifest.permission.CAMERA
    }
    // Any other string yields null.
    return null
}

fun String.toWebPermission(): String? {
    if (this == Manifest.permission.RECORD_AUDIO) {
        return PermissionRequest.RESOURCE_AUDIO_CAPTURE
    }
    if (this == Manifest.permission.CAMERA) {
        return PermissionRequest.RESOURCE_VIDEO_CAPTURE
    }
    return null
}

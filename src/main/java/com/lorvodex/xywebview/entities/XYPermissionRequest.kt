/*
 * Exposes a request's origin Uri and resources; answered by grant or deny.
 */
package com.lorvodex.xywebview.entities

import android.net.Uri

interface XYPermissionRequest {
    fun grant(resources: Array<out String>?)
    fun deny()
    fun getOrigin(): Uri
    fun getResources(): Array<String>
}

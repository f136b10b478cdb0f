/*
 * Holds the tab_guides array of tab guide entries; the array itself and each of its elements may
 * be null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTabGuideListRes(
        @Json(name = "tab_guides")
        var tabGuides: Array<Edith2ConfiglistTabGuideDTO?>? = null)

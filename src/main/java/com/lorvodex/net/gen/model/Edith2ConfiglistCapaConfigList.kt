/*
 * Holds a tab configuration read from JSON: plus_default_tab is required, while show_tabs and
 * tab_type may be absent and then default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistCapaConfigList(
    @Json(name = "plus_default_tab")
    var plusDefaultTab: String,
    @Json(name = "show_tabs")
    var showTabs: Array<Edith2CapaTabDto>? = null,
    @Json(name = "tab_type")
    var tabType: Int? = null
)

/*
 * Moshi model carrying one optional integer ruleId, which defaults to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject1(
        @Json(name = "ruleId")
        var ruleId: Int? = null
        )

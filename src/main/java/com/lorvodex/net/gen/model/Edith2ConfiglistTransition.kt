/*
 * Holds one transition entry parsed from JSON, mapping snake_case keys to properties: numbers as
 * BigDecimal, text as String and cost_duration as Boolean.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Every property defaults to null, so a missing key and a key given as JSON null produce the same
 * value.
 */
@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTransition (

            @Json(name = "id")
            var id: BigDecimal? = null,

            @Json(name = "name")
            var name: String? = null,

            @Json(name = "resource_url")
            var resourceUrl: String? = null,

            @Json(name = "order_idx")
            var orderIdx: BigDecimal? = null,

            @Json(name = "duration")
            var duration: BigDecimal? = null,

            @Json(name = "resource_md5")
            var resourceMd5: String? = null,

            @Json(name = "icon_url")
            var iconUrl: String? = null,

            @Json(name = "rmms_id")
            var rmmsId: BigDecimal? = null,

            @Json(name = "cost_duration")
            var costDuration: Boolean? = null,

            @Json(name = "ability")
            var ability: BigDecimal? = null,

            @Json(name = "category_id")
            var categoryId: BigDecimal? = null

)

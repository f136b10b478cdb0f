/*
 * Holds one transition's data as decoded from JSON, with every property a nullable var that
 * defaults to null, so any key may be missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvistransitionInfo(
    @Json(name = "id")
    override var id: Int? = null,
    @Json(name = "name")
    override var name: String? = null,
    @Json(name = "resource_url")
    override var resourceUrl: String? = null,
    @Json(name = "resource_md5")
    override var resourceMd5: String? = null,
    @Json(name = "icon_url")
    override var iconUrl: String? = null,
    @Json(name = "duration")
    override var duration: Int? = null,
    @Json(name = "order_idx")
    override var orderIdx: Int? = null,
    @Json(name = "rmms_id")
    override var rmmsId: Int? = null,
    @Json(name = "cost_duration")
    override var costDuration: Boolean? = null,
    @Json(name = "ability")
    override var ability: Int? = null
) : IJarvistransitionInfo {}

/*
 * Models a JSON object with four non-null fields (a string map, a string, a string array and a
 * boolean) for Moshi code generation.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyscoreV2Config(
    @Json(name = "configs")
    var configs: Map<String, String>,
    @Json(name = "config_hash")
    var configHash: String,
    @Json(name = "delete")
    var delete: Array<String>,
    @Json(name = "batch_update")
    var batchUpdate: Boolean
) {
}

/*
 * Maps the JSON key new_sid to a required, non-null String property, newSid.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisUserAuthorityRefreshSessionResult(
    @Json(name = "new_sid")
    public var newSid: String
)

/*
 * Holds an optional tab and text string pair, each mapped to its same-named JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2CapaTabDto (
    @Json(name = "tab")
    override var tab: String? = null,
    @Json(name = "text")
    override var text: String? = null,
) : IEdith2CapaTabDto

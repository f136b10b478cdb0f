/*
 * Moshi-serializable grouping of a nullable category string with a nullable array of
 * Edith2VideoAnimation entries.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2VideoAnimationModel(
    @Json(name = "category")
    override var category: String? = null,

    @Json(name = "animations")
    override var animations: Array<Edith2VideoAnimation>? = null
): IEdith2VideoAnimationModel

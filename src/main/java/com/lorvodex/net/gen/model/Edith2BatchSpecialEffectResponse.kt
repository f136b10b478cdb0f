/*
 * Holds the nullable special_effects array as a Moshi-mapped data class, defaulting to null when
 * the key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2BatchSpecialEffectResponse (
    @Json(name = "special_effects")
    override var specialEffects: Array<Edith2SpecialEffect>? = null,
) : IEdith2BatchSpecialEffectResponse

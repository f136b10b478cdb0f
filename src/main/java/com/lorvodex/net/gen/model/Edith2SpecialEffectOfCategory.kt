/*
 * Holds the list of categories read from the JSON key special_effect_of_category, or null when
 * that key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2SpecialEffectOfCategory(

    @Json(name = "special_effect_of_category")
    override var specialEffectOfCategory: Array<Edith2SpecialEffectCategory>? = null,

) : IEdith2SpecialEffectOfCategory

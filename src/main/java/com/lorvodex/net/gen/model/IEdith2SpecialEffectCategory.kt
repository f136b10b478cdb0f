/*
 * Groups a nullable category name with a nullable array of Edith2SpecialEffect entries.
 */
package com.lorvodex.net.gen.model

interface IEdith2SpecialEffectCategory {

  var category: String?

  var specialEffects: Array<Edith2SpecialEffect>?
}

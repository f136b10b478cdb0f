/*
 * Wraps a nullable array of Edith2SpecialEffectCategory, the outer level of the category-to-effect
 * nesting.
 */
package com.lorvodex.net.gen.model

interface IEdith2SpecialEffectOfCategory {

  var specialEffectOfCategory: Array<Edith2SpecialEffectCategory>?
}

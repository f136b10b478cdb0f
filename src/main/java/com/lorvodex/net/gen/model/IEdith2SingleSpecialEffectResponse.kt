/*
 * Wraps a single nullable Edith2SpecialEffect, so a response can carry none.
 */
package com.lorvodex.net.gen.model

interface IEdith2SingleSpecialEffectResponse {

  var specialEffect: Edith2SpecialEffect?
}

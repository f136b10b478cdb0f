/*
 * Exposes a nullable array of Edith2SpecialEffect entries.
 */
package com.lorvodex.net.gen.model

interface IEdith2BatchSpecialEffectResponse {
    var specialEffects: Array<Edith2SpecialEffect>?
}

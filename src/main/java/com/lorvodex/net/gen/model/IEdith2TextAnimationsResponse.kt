/*
 * Holds a flat nullable array of Edith2TextAnimation with no category grouping.
 */
package com.lorvodex.net.gen.model

interface IEdith2TextAnimationsResponse {

  var textAnimations: Array<Edith2TextAnimation>?
}

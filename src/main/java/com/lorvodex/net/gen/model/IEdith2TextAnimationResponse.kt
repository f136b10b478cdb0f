/*
 * Wraps a single nullable Edith2TextAnimation, so a response can carry none.
 */
package com.lorvodex.net.gen.model

interface IEdith2TextAnimationResponse {

  var textAnimation: Edith2TextAnimation?
}

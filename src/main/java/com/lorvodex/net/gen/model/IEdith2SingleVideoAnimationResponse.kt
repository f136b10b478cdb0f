/*
 * Wraps a single nullable Edith2VideoAnimation, so a response can carry none.
 */
package com.lorvodex.net.gen.model

interface IEdith2SingleVideoAnimationResponse {

  var videoAnimation: Edith2VideoAnimation?
}

/*
 * Wraps one nullable Edith2StickerAnimation for a single-item response.
 */
package com.lorvodex.net.gen.model

interface IEdith2StickerAnimationResponse {

  var stickerAnimation: Edith2StickerAnimation?
}

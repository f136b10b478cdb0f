/*
 * Pairs a category name with stickerAnimations, an array whose elements are themselves nullable,
 * so each entry needs a null check.
 */
package com.lorvodex.net.gen.model

interface IEdith2StickerAnimationCategory {

  var category: String?

  var stickerAnimations: Array<Edith2StickerAnimation?>?
}

/*
 * Wraps a nullable array of Edith2StickerAnimationCategory groups.
 */
package com.lorvodex.net.gen.model

interface IEdith2StickerAnimationOfCategoryResponse {

  var stickerAnimationOfCategory: Array<Edith2StickerAnimationCategory>?
}

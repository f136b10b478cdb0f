/*
 * Pairs a category name with a nullable array whose Edith2TextAnimation elements are non-null.
 */
package com.lorvodex.net.gen.model

interface IEdith2TextAnimationCategory {

  var category: String?

  var textAnimations: Array<Edith2TextAnimation>?
}

/*
 * Wraps a nullable array of Edith2TextAnimationCategory groups.
 */
package com.lorvodex.net.gen.model

interface IEdith2TextAnimationOfCategoryResponse {

  var textAnimationOfCategory: Array<Edith2TextAnimationCategory>?
}

/*
 * Wraps a nullable array of Edith2VideoAnimationModel category groups.
 */
package com.lorvodex.net.gen.model

interface IEdith2VideoAnimations {

  var videoAnimationOfCategory: Array<Edith2VideoAnimationModel>?
}

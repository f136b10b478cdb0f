/*
 * Pairs a category name with a nullable array of Edith2VideoAnimation entries.
 */
package com.lorvodex.net.gen.model

interface IEdith2VideoAnimationModel {

  var animations: Array<Edith2VideoAnimation>?

  var category: String?
}

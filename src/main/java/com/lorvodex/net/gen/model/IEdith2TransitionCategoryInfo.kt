/*
 * Groups an Int categoryId and a name with a nullable array of Edith2ConfiglistTransition entries.
 */
package com.lorvodex.net.gen.model

interface IEdith2TransitionCategoryInfo {

  var categoryId: Int?

  var name: String?

  var transitionInfoList: Array<Edith2ConfiglistTransition>?
}

/*
 * Wraps a nullable array of Edith2TransitionCategoryInfo groups.
 */
package com.lorvodex.net.gen.model

interface IEdith2TransitionCategoryInfoRes {

  var transitionCategoryInfoList: Array<Edith2TransitionCategoryInfo>?
}

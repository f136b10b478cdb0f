/*
 * Bundles a nullable title and description with a nullable array of Edith2ConfiglistPhotoAlbums
 * templates.
 */
package com.lorvodex.net.gen.model

interface IEdith2RecommendRes {

  var recommendDesc: String?

  var recommendTitle: String?

  var templates: Array<Edith2ConfiglistPhotoAlbums>?
}

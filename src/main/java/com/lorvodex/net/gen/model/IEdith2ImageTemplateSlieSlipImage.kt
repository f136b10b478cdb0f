/*
 * Declares a mutable pairing of a nullable image URL with a nullable Edith2ConfiglistUserInfo
 * user.
 */
package com.lorvodex.net.gen.model

interface IEdith2ImageTemplateSlieSlipImage {

  var imageUrl: String?

  var user: Edith2ConfiglistUserInfo?
}

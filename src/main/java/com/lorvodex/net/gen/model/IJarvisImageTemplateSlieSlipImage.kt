/*
 * Pairs a nullable image URL with a nullable Jarvisuser.
 */
package com.lorvodex.net.gen.model

interface IJarvisImageTemplateSlieSlipImage {

  var imageUrl: String?

  var user: Jarvisuser?
}

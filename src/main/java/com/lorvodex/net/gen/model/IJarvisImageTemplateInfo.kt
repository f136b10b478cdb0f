/*
 * Describes an image template with a BigDecimal id, several image URL strings, a first-image
 * Jarvisuser, an array of JarvisImageTemplateSlieSlipImage, and a source URL with its md5. Every
 * property is nullable.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisImageTemplateInfo {

  var backgroudColor: String?

  var bannerCover: String?

  var cnName: String?

  var firstImageDemo: String?

  var firstImageUser: Jarvisuser?

  var firstOriginImage: String?

  var id: BigDecimal?

  var introduction: String?

  var sideslipImages: Array<JarvisImageTemplateSlieSlipImage>?

  var sourceMd5: String?

  var sourceUrl: String?
}

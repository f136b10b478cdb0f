/*
 * Describes a review entry with BigDecimal reviewId, imageAlbumId and photoAlbumId, Int
 * reviewStatus and tempalteType, a nested template and album object, and an isAck flag. Every
 * property is nullable.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisReviewTab {

  var iconUrl: String?

  var imageAlbumId: BigDecimal?

  var imageTemplateInfo: JarvisImageTemplateInfo?

  var message: String?

  var photoAlbum: JarvisCapaPhotoAlbums?

  var photoAlbumId: BigDecimal?

  var reviewId: BigDecimal?

  var reviewStatus: Int?

  var tempalteType: Int?

  var title: String?

  var isAck: Boolean?
}

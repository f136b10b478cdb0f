/*
 * Describes an animation resource with Int id and weight, Double defaultSpeed, icon and resource
 * URLs and an md5, all nullable.
 */
package com.lorvodex.net.gen.model

interface IEdith2StickerAnimation {

  var defaultSpeed: Double?

  var iconUrl: String?

  var id: Int?

  var name: String?

  var resourceMd5: String?

  var resourceUrl: String?

  var weight: Int?
}

/*
 * Describes a location with BigDecimal latitude, longitude and poiType, string ids, names and
 * link, canScore and followed flags, and a nested JarvisTopicInfo. Every property is nullable.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisLocationDescInfo {

  var canScore: Boolean?

  var followed: Boolean?

  var id: String?

  var image: String?

  var latitude: BigDecimal?

  var link: String?

  var locationId: String?

  var longitude: BigDecimal?

  var name: String?

  var poiType: BigDecimal?

  var subtitle: String?

  var topic: JarvisTopicInfo?

  var type: String?

  var uiType: String?
}

/*
 * Describes one effect with an id, name, icon and resource URLs, md5, Double defaultShowTime, Int
 * weight, several Boolean flags, adjustable parameters and topics. Every property is nullable.
 */
package com.lorvodex.net.gen.model

interface IEdith2SpecialEffect {

  var abilityType: Int?

  var adjustParams: Array<Edith2SPECIALADJUSTPARAM>?

  var allImageRange: Boolean?

  var defaultShowTime: Double?

  var dependLocalAi: Boolean?

  var iconUrl: String?

  var id: Int?

  var name: String?

  var rangeType: Int?

  var resourceMd5: String?

  var resourceUrl: String?

  var topics: Array<Edith2TopicInfo>?

  var useCommonCvInterface: Boolean?

  var weight: Int?

  var isText: Boolean?
}

/*
 * Holds a topic with a BigDecimal discussNum and nullable string id, image, link and name.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisTopicInfo {

  var discussNum: BigDecimal?

  var id: String?

  var image: String?

  var link: String?

  var name: String?
}

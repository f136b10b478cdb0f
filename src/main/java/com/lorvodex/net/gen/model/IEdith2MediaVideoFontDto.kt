/*
 * Groups nullable icon, md5 and url strings, a BigDecimal id and type, and a nullable array of
 * Edith2ConfiglistTopicDTO topics.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IEdith2MediaVideoFontDto {

  var icon: String?

  var id: BigDecimal?

  var md5: String?

  var topics: Array<Edith2ConfiglistTopicDTO>?

  var type: BigDecimal?

  var url: String?
}

/*
 * Pairs a nullable Int id with a nullable name.
 */
package com.lorvodex.net.gen.model

interface IJarvisTemplateTagInfoDTO {

  var id: Int?

  var name: String?
}

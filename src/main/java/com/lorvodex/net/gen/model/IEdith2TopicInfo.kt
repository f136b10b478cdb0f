/*
 * Holds four nullable string fields: id, link, name and pageId.
 */
package com.lorvodex.net.gen.model

interface IEdith2TopicInfo {

  var id: String?

  var link: String?

  var name: String?

  var pageId: String?
}

/*
 * Carries nullable title, desc and lang strings, fileIds as one String, and an Int source.
 */
package com.lorvodex.net.gen.model

interface IEdith2SuggestOvertTopicRequest {

  var desc: String?

  var fileIds: String?

  var lang: String?

  var source: Int?

  var title: String?
}

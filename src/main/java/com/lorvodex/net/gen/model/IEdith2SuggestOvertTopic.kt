/*
 * Holds a topic's string id and name, an Int rank and a traceInfo string, each of them nullable.
 */
package com.lorvodex.net.gen.model

interface IEdith2SuggestOvertTopic {

  var id: String?

  var name: String?

  var rank: Int?

  var traceInfo: String?
}

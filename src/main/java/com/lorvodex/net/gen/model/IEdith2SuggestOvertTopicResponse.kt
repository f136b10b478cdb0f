/*
 * Wraps a nullable array of Edith2SuggestOvertTopic results.
 */
package com.lorvodex.net.gen.model

interface IEdith2SuggestOvertTopicResponse {

  var topics: Array<Edith2SuggestOvertTopic>?
}

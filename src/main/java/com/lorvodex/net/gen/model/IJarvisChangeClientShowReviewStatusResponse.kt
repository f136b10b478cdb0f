/*
 * Holds a nullable Int code and a nullable String msg.
 */
package com.lorvodex.net.gen.model

interface IJarvisChangeClientShowReviewStatusResponse {

  var code: Int?

  var msg: String?
}

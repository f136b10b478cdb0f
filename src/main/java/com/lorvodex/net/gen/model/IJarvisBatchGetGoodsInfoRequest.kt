/*
 * Carries a nullable array of goods id strings for a batch lookup.
 */
package com.lorvodex.net.gen.model

interface IJarvisBatchGetGoodsInfoRequest {

  var goodIds: Array<String>?
}

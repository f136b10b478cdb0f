/*
 * Carries a non-null array of JarvisBatchGetLabelInfoRequestItem, so an array must always be
 * supplied.
 */
package com.lorvodex.net.gen.model

interface IJarvisBatchGetLabelInfoRequest {

  var labelInfoReqs: Array<JarvisBatchGetLabelInfoRequestItem>
}

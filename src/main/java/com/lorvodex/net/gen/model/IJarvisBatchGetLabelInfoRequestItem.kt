/*
 * Pairs a labelId with a type, both non-null strings that must always be set.
 */
package com.lorvodex.net.gen.model

interface IJarvisBatchGetLabelInfoRequestItem {

  var labelId: String

  var type: String
}

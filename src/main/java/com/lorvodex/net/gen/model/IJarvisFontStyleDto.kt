/*
 * Pairs a nullable md5 string with a nullable textPackage string.
 */
package com.lorvodex.net.gen.model

interface IJarvisFontStyleDto {

  var md5: String?

  var textPackage: String?
}

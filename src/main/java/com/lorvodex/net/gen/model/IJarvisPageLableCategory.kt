/*
 * Describes a category whose name and type are non-null and must be set, while searchPlaceholder
 * and suggested may be null.
 */
package com.lorvodex.net.gen.model

interface IJarvisPageLableCategory {

  var name: String

  var searchPlaceholder: String?

  var suggested: Boolean?

  var type: String
}

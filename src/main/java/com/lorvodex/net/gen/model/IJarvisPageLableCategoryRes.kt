/*
 * Wraps a nullable array of JarvisPageLableCategory entries.
 */
package com.lorvodex.net.gen.model

interface IJarvisPageLableCategoryRes {

  var categories: Array<JarvisPageLableCategory>?
}

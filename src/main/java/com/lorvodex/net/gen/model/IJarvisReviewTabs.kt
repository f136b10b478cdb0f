/*
 * Wraps a nullable array of JarvisReviewTab entries.
 */
package com.lorvodex.net.gen.model

interface IJarvisReviewTabs {

  var reviewTabs: Array<JarvisReviewTab>?
}

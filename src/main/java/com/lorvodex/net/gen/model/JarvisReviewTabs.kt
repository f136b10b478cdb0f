/*
 * Wraps the review_tabs JSON array as a nullable JarvisReviewTab array, left null when the key is
 * absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisReviewTabs (
        @Json(name = "review_tabs")
        override var reviewTabs: Array<JarvisReviewTab>? = null) : IJarvisReviewTabs

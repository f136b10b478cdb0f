/*
 * Moshi model wrapping an optional array of categories, which is null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisPageLableCategoryRes(
        @Json(name = "categories") override var categories: Array<JarvisPageLableCategory>? = null
): IJarvisPageLableCategoryRes

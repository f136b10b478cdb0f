package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi generates this adapter. Every field is non-null with no default, so a missing or null key
 * fails parsing. Generated equals and hashCode compare fontStyles by array reference, not
 * contents.
 */
@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTitleFont(
    /** font id */
    @Json(name = "id") var id: BigDecimal,

    /** icon */
    @Json(name = "icon") var icon: String,

    /** name */
    @Json(name = "name") var name: String,

    /** font styles */
    @Json(name = "font_styles") var fontStyles: Array<Edith2ConfiglistFontStyles>,

    /** source package url */
    @Json(name = "source_package_url") var sourcePackageUrl: String,

    /** source package md5 */
    @Json(name = "source_package_md5") var sourcePackageMd5: String,

    /** processor type */
    @Json(name = "processor_type") var processorType: BigDecimal,

    /** dynamic source package url */
    @Json(name = "dynamic_source_package_url") var dynamicSourcePackageUrl: String,

    /** dynamic source package md5 */
    @Json(name = "dynamic_source_package_md5") var dynamicSourcePackageMd5: String,

    @Json(name = "text") var text: String,

    @Json(name = "type") var type: BigDecimal
)

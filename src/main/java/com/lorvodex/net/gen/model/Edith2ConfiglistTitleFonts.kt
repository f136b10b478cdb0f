/*
 * Maps one JSON object, whose keys are snake_case, onto a Moshi data class of mutable, nullable
 * properties. Every property defaults to null, so a key missing from the payload leaves that
 * property null rather than failing the parse. The font_styles and topics arrays are parsed
 * element by element into their own model types.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTitleFonts(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "real_id")
    var realId: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "icon")
    var icon: String? = null,
    @Json(name = "md5")
    var md5: String? = null,
    @Json(name = "font_styles")
    var fontStyles: Array<Edith2ConfiglistFontStyles>? = null,
    @Json(name = "source_package_url")
    var sourcePackageUrl: String? = null,
    @Json(name = "source_package_md5")
    var sourcePackageMd5: String? = null,
    @Json(name = "processor_type")
    var processorType: Int? = null,
    @Json(name = "type")
    var type: Int? = null,
    @Json(name = "text_package")
    var textPackage: String? = null,
    @Json(name = "dynamic_source_package_url")
    var dynamicSourcePackageUrl: String? = null,
    @Json(name = "dynamic_source_package_md5")
    var dynamicSourcePackageMd5: String? = null,
    @Json(name = "text")
    var text: String? = null,
    @Json(name = "support_smart_color_type")
    var supportSmartColorType: String? = null,
    @Json(name = "default_color")
    var defaultColor: String? = null,
    @Json(name = "topics")
    var topics: Array<Edith2ConfiglistTopic>? = null,
) {
}

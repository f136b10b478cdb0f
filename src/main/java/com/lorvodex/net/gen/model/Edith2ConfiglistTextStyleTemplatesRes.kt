/*
 * Model whose title_fonts array is required and whose font_styles array is optional, defaulting to
 * null.
 */
package com.lorvodex.net.gen.model

@com.squareup.moshi.JsonClass(
    generateAdapter = true
)
 data class Edith2ConfiglistTextStyleTemplatesRes (
	@com.squareup.moshi.Json(name = "title_fonts") var titleFonts : Array<Edith2ConfiglistTitleFonts>,
	@com.squareup.moshi.Json(name = "font_styles") var fontStyles : Array<Edith2MediaVideoFontDto>? = null
)

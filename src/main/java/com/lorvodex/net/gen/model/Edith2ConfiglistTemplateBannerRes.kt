/*
 * Model with one optional array of Edith2ConfiglistBannerDto items, bound to JSON key bannerDtos.
 */
package com.lorvodex.net.gen.model

@com.squareup.moshi.JsonClass(
    generateAdapter = true
)
 data class Edith2ConfiglistTemplateBannerRes (
	@com.squareup.moshi.Json(name = "bannerDtos") var bannerDtos : Array<Edith2ConfiglistBannerDto>? = null
)

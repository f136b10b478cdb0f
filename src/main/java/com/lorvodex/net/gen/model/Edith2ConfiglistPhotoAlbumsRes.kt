/*
 * Holds a has_next flag, an album array, a category id and a version, each nullable, defaulting to
 * null and mapped to its @Json key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistPhotoAlbumsRes (
	@Json(name = "has_next") var hasNext: Boolean? = null,
	@Json(name = "photo_albums") var photoAlbums: Array<Edith2ConfiglistPhotoAlbums>? = null,
	@Json(name = "category_id") var categoryId: BigDecimal? = null,
	@Json(name = "version") var version: BigDecimal? = null,
)

/*
 * Request body holding the cloud objects to check, serialized under the key "cloudObjects".
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class Edith2ApiUploaderCloudobjectexistPostRequestBody(
	@Json(name = "cloudObjects")
	var cloudObjects: Array<Edith2cloudObject>
)

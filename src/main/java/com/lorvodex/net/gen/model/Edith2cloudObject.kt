/*
 * Holds where a stored file lives as a bucket, region and file id, which are all required, plus an
 * optional numeric type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2cloudObject (

    @Json(name = "bucket")
    override var bucket: String,

    @Json(name = "region")
    override var region: String,

    @Json(name = "fileId")
    override var fileId: String,

    @Json(name = "type")
    override var type: Int? = null

) : IEdith2cloudObject {

}

/*
 * Holds a result page of photo albums together with the total count; both fields are required.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaTemplateRes (

    // 数据详情
    @Json(name = "photo_albums") var photoAlbums: Array<JarvisCapaPhotoAlbums>,
    // 总数
    @Json(name = "total_num") var totalNum: BigDecimal

)

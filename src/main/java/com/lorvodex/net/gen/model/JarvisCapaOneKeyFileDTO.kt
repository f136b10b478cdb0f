/*
 * Holds one file entry for JSON exchange through its generated adapter, with every field nullable.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every field defaults to null, an instance can be made with no arguments.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaOneKeyFileDTO (
        //文件id
        @Json(name = "file_id")
        var fileId: String? = null,

        //文件索引
        @Json(name = "index")
        var index: Int? = null,

        //素材部分开始时间
        @Json(name = "start_time")
        var startTime: Int? = null,

        //素材部分结束时间
        @Json(name = "end_time")
        var endTime: Int? = null,

        //素材属性
        @Json(name = "type")
        var type: Int? = null,

        //是否亮点素材
        @Json(name = "is_highlight")
        var isHighlight: Boolean? = null
)

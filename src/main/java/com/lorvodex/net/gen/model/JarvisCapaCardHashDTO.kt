package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 卡片Hash结构体
 *
 * @param duration 生成视频时长

 * @param fileInfo 文件结构体

 * @param transitionsInfo 转场结构体

 * @param resource 资源结构体

 */
@JsonClass(generateAdapter = true)
data class JarvisCapaCardHashDTO (

    /* 生成视频时长
     */
    @Json(name = "duration")
    var duration: kotlin.Int? = null,

    @Json(name = "file_info")
    var fileInfo: JarvisCapaOneKeyFileDTO? = null,

    @Json(name = "transitions_info")
    var transitionsInfo: JarvisCapaTransitionsDTO? = null,

    @Json(name = "resource")
    var resource: JarvisCapaOneKeyStyleResourceDto? = null

)

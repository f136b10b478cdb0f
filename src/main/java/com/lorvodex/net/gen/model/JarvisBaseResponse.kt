package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 通用的 Jarvis 响应 类
 *
 * 通用的 Jarvis 响应 类
 *
 * @param result 业务层响应码
 * @param success 业务层响应结果
 */
@JsonClass(generateAdapter = true)
public data class JarvisBaseResponse<T>(
    @Json(name = "result")
    public var result: Int,
    @Json(name = "success")
    public var success: Boolean,
    @Json(name = "msg")
    public var msg: String? = null,
    @Json(name = "data")
    public val data: T
)

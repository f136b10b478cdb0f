package com.lorvodex.skynet.gateway.jarvis

/**
 * The Jarvis gateway envelope: {result, success, msg, data}; a negative result is an error.
 */
data class BaseResponse<T>(
        val result: Int? = null,
        val msg: String? = null,
        val data: T? = null
)

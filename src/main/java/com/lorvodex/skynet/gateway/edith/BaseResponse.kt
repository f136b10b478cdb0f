package com.lorvodex.skynet.gateway.edith

/**
 * The Edith gateway envelope: {code, success, msg, data}.
 */
data class BaseResponse<T>(
        val success: Boolean? = null,
        val code: Int? = null,
        val msg: String? = null,
        val data: T? = null
)

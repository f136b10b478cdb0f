/*
 * Immutable fields handed to ServerErrorChecker.checkError; code, success and data are nullable.
 */
package com.lorvodex.net.gen

data class ServerBasicInfo(
        val gateway: Gateway,
        val code: Int?,
        val success: Boolean?,
        val msg: String,
        val data: Any?
)

package com.lorvodex.skynet.base

/**
 * An error the server reported inside a successful HTTP response.
 */
abstract class XYServerError : RuntimeException() {
    open fun getErrorCode(): Int = -1

    open fun getMsg(): String = ""
}

/*
 * Declares the cookie operations an engine exposes. Setting and clearing cookies take an optional
 * Boolean callback for their result.
 */
package com.lorvodex.xywebview.api

interface CookieManagerAPI {
    fun setCookie(url: String?, value: String?, callback: CookieManagerValueCallback<Boolean>? = null)
    fun getCookie(url: String?): String?
    fun removeAllCookies(callback: CookieManagerValueCallback<Boolean>? = null)
    fun flush()
    fun setAcceptCookie(accept: Boolean)
}

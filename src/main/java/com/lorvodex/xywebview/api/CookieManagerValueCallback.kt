/*
 * Single-method callback that returns a cookie operation's result to the caller.
 */
package com.lorvodex.xywebview.api

interface CookieManagerValueCallback<T> {

    fun onReceiveValue(value: T)
}

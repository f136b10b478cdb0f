package com.lorvodex.skynet.plugins

import okhttp3.Request

/**
 * Hooks around every skynet call: each may return a replacement, or null to keep the original.
 */
interface SkynetRxHooks {
    fun createRequest(request: Request): Request?

    fun <T> onNext(t: T): T?

    fun onError(throwable: Throwable): Throwable?
}

package com.lorvodex.skynet.client

import okhttp3.Interceptor

/**
 * An interceptor the skynet client takes as a tracker or network interceptor.
 */
interface XYOkHttpInterceptor : Interceptor

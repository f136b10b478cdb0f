package com.lorvodex.skynet.retry

/**
 * Request tag read by DefaultRetryInterceptor: how many times a request that fails with an
 * IOException is sent again.
 */
class RetrySetting(val retryCount: Int = 1)

/*
 * Marks a call or observable that can accept a retry setting.
 */
package com.lorvodex.skynet.adapter.base

import com.lorvodex.skynet.retry.RetrySetting

interface XYRetryCall {
    fun setRetry(retrySetting: RetrySetting)
}

package com.lorvodex.skynet.client

import okhttp3.Call

/**
 * The OkHttp call type of the skynet client; XYFactory is what XYRetrofitBuilder takes as its call
 * factory.
 */
interface XYCall : Call {
    interface XYFactory : Call.Factory
}

/*
 * Hook that checks a response JsonObject and may throw ServerError.
 */
package com.lorvodex.skynet.convert

import com.google.gson.JsonObject
import com.lorvodex.skynet.utils.ServerError

interface RespInterceptor {

    @Throws(ServerError::class)
    fun invoke(jsonElement: JsonObject)
}

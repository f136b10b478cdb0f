/*
 * Converts an OkHttp response body to T with Gson, taking the branch choice from an
 * XYAnalysisStrategy and logging unusual shapes through SkynetLogger. The body becomes a
 * JsonObject, interceptors see that same object before binding, and the TypeAdapter then binds
 * "data", "array" or the whole object. A "data" member that binds to null can be retried against
 * the whole object, depending on dataNullReturnNullBody. Parse timing is reported only after a
 * successful bind, and the reader is closed in the finally block.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.lorvodex.skynet.convert.base.XYAnalysisStrategy
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.utils.StreamUtil

import java.io.Reader

import okhttp3.ResponseBody

class XYGsonResponseBodyConverterV2<T>(private val gson: Gson, private val adapter: TypeAdapter<T>,
                                       private val interceptors: List<RespInterceptor>,
                                       private val strategy: XYAnalysisStrategy = XYAnalysisStrategy(),
                                       private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, T> {

    companion object {
        const val TAG = "XYGsonResponseBodyConverterV2"
    }

    override fun convert(value: ResponseBody): T {
        val time = SystemClock.elapsedRealtime()
        var jsonReader: Reader? = null
        try {
            jsonReader = value.charStream()
            val fromJson = gson.fromJson(jsonReader, JsonObject::class.java)
            interceptors.forEach {
                it.invoke(fromJson)
            }
            val result = if (strategy.isParseArray) {
                when {
                    fromJson.has("data") -> {
                        val data = adapter.fromJsonTree(fromJson.get("data"))
                        // Example: {"data":null,"code":0} binds data to null; unless
                        // dataNullReturnNullBody is set, the adapter then binds the whole
                        // {"data":null,"code":0} object, so a default T can come back instead of
                        // null.
                        if (data == null && !strategy.dataNullReturnNullBody) {
                            //data为null时不直接返回null, 改为解析整个response
                            SkynetLogger.i(TAG, "return default T type object. adapter:$adapter")
                            adapter.fromJsonTree(fromJson)
                        } else {
                            data
                        }
                    }
                    fromJson.has("array") -> {
                        // Responses without "data" still parse, but each one is logged at error
                        // level.
                        SkynetLogger.e(TAG, "WARNING!!! 不规范的response")
                        adapter.fromJsonTree(fromJson.get("array"))
                    }
                    else -> {
                        SkynetLogger.e(TAG, "WARNING!!! 不规范的response");
                        adapter.fromJsonTree(fromJson)
                    }
                }
            } else {
                adapter.fromJsonTree(fromJson)
            }
            parseLogger?.parseDuration(time, SystemClock.elapsedRealtime());
            return result
        } finally {
            StreamUtil.close(jsonReader)
        }
    }
}

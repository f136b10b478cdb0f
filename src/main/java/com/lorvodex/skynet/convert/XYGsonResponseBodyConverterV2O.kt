/*
 * Converts an OkHttp response body to T the same way as the V2 converter, except that it holds a
 * TypeToken and fetches the Gson TypeAdapter for it at the start of every convert call. The body
 * is read into a JsonObject, handed to each interceptor, then bound from "data", "array" or the
 * whole object as XYAnalysisStrategy directs. The parse logger gets start and end times only after
 * binding succeeds, and the reader is closed in all cases.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.convert.base.XYAnalysisStrategy
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.utils.StreamUtil

import java.io.Reader

import okhttp3.ResponseBody

class XYGsonResponseBodyConverterV2O<T>(private val gson: Gson, private val token: TypeToken<T>,
                                        private val interceptors: List<RespInterceptor>,
                                        private val strategy: XYAnalysisStrategy = XYAnalysisStrategy(),
                                        private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, T> {

    companion object {
        const val TAG = "XYGsonResponseBodyConverterV2"
    }

    override fun convert(value: ResponseBody): T {
        // The adapter is resolved before timing starts, so the lookup is not counted in the
        // reported parse duration; Gson caches adapters per type, so repeat lookups are cheap.
        val adapter = gson.getAdapter(token)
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
                        // If "data" binds to null and dataNullReturnNullBody is false, the whole
                        // object is bound instead; if the flag is true, the null is returned as
                        // the result.
                        if (data == null && !strategy.dataNullReturnNullBody) {
                            //data为null时不直接返回null, 改为解析整个response
                            SkynetLogger.i(TAG, "return default T type object. adapter:$adapter")
                            adapter.fromJsonTree(fromJson)
                        } else {
                            data
                        }
                    }
                    fromJson.has("array") -> {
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

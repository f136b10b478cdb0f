/*
 * Turns an OkHttp response body into a T with Gson: the body is read as a JsonObject tree, each
 * interceptor is handed that same tree, and then part or all of it is bound through the
 * TypeAdapter. Start and end times reach the optional parse logger only when binding succeeds, and
 * the reader is closed either way.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.utils.StreamUtil

import java.io.Reader

import okhttp3.ResponseBody

class XYGsonResponseBodyConverter<T>(private val gson: Gson,
                                     private val adapter: TypeAdapter<T>,
                                     private val interceptors: List<RespInterceptor>,
                                     private val isParseArray: Boolean = true,
                                     private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val time = SystemClock.elapsedRealtime()
        var jsonReader: Reader? = null
        try {
            jsonReader = value.charStream()
            val fromJson = gson.fromJson(jsonReader, JsonObject::class.java)
            interceptors.forEach {
                it.invoke(fromJson)
            }
            // With isParseArray on, "data" is checked before "array": for
            // {"data":{"id":1},"array":[2]} only {"id":1} is bound, and with neither key the whole
            // object is bound.
            val result = if (isParseArray) {
                when {
                    fromJson.has("data") -> {
                        adapter.fromJsonTree(fromJson.get("data"))
                    }
                    fromJson.has("array") -> {
                        adapter.fromJsonTree(fromJson.get("array"))
                    }
                    else -> {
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

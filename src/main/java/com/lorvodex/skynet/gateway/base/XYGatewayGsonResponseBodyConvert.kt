/*
 * Reads an HTTP response body with Gson: the whole body is parsed as a JSON object, then the given
 * TypeAdapter maps that tree to T. The elapsed parse time goes to the optional logger, and the
 * reader is closed in every case.
 */
package com.lorvodex.skynet.gateway.base

import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger

import java.io.Reader

import okhttp3.ResponseBody

/**
 * 实现Gson解析
 * */
internal class XYGatewayGsonResponseBodyConvert<T>
(private val gson: Gson, private val adapter: TypeAdapter<T>, private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val start = SystemClock.elapsedRealtime()
        var reader: Reader? = null

        try {
            reader = value.charStream()
            //使用JsonObject进行解析，因为数据是JsonOject格式，返回数据的解析后变成JsonElement
            val jsonElement = gson.fromJson(reader, JsonObject::class.java)

            // The body must be a JSON object; a top-level array or any adapter error propagates
            // from here, and no duration is logged.
            val result = adapter.fromJsonTree(jsonElement)

            //记录解析时间，parseLogger不为null时回调，为null 不回调
            parseLogger?.parseDuration(start, SystemClock.elapsedRealtime())

            return result
        } finally {
            try {
                // Errors from close are swallowed so they cannot replace the parsed result or the
                // original exception.
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}

/*
 * Returns the response body as raw text, after parsing that text into a JsonObject only so that
 * each interceptor can inspect it.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger

import okhttp3.ResponseBody

class XYStringResponseBodyConverter(private val interceptors: List<RespInterceptor>,private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, String> {

    private val gson = Gson()

    override fun convert(value: ResponseBody): String {
        val start = SystemClock.elapsedRealtime();
        // string() reads the whole body into memory and consumes it, so the text is kept here and
        // returned unchanged.
        val valueString = value.string()
        val jsonElement = gson.fromJson(valueString,JsonObject::class.java)
        interceptors.forEach {
            it.invoke(jsonElement)
        }
        parseLogger?.parseDuration(start, SystemClock.elapsedRealtime());
        return valueString
    }
}

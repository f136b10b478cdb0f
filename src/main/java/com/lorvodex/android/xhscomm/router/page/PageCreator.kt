/*
 * Turns a link's query parameters into an instance of the given Page subclass. Values that start
 * with { or [ are parsed as JSON, and all values go into one JSON object that Gson maps onto
 * pageClass. The raw link, the caller's extras and def_target_id are then set on the result.
 */
package com.lorvodex.android.xhscomm.router.page

import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorvodex.xhs.log.XHSLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

object PageCreator {
    private const val tag: String = "PageCreator"

    ///.
    ///. 根据URL解析生成Page实例
    ///.
    fun create(rawUri: Uri, params: HashMap<String, String>, extras: Bundle?, pageClass: Class<out Page?>?): Page? {
        val item: MutableMap<String, Any> = HashMap()
        for (entry in params.entries) {
            val key = entry.key ?: continue
            var obj: Any? = entry.value

            if (obj != null) {
                val valueStr = entry.value
                var firstChar = ' '

                try {
                    // nextClean skips leading whitespace, so " {" still counts as an object, while
                    // plain text such as abc stays a string.
                    firstChar = JSONTokener(valueStr).nextClean()
                } catch (e: Exception) {
                    ///. 读取首字符失败时按普通字符串处理
                }

                if (firstChar == '{') {
                    // On a parse error obj keeps the raw string, so the value still reaches Gson
                    // as text.
                    try {
                        obj = JSONObject(valueStr)
                    } catch (e: JSONException) {
                        ///.
                        ///. 只记录错误,不抛出异常
                        ///.
                        XHSLog.e(tag, e)
                    }
                } else if (firstChar == '[') {
                    try {
                        obj = JSONArray(valueStr)
                    } catch (e: JSONException) {
                        XHSLog.e(tag, e)
                    }
                }
            }

            ///.
            ///. value为空时记录错误,并以空字符串代替
            ///.
            if (obj == null) {
                XHSLog.e(tag, "error occurred while parsing value of: $key")
                obj = ""
            }

            ///.
            ///. 将key作为key,对应value,保存到map
            ///.
            item[key] = obj
        }

        var routePage: Page? = null
        try {
            // Building a JSONObject from the map makes the JSONObject and JSONArray values
            // serialize as nested JSON instead of quoted strings.
            val jObject = JSONObject(item)
            val json = jObject.toString()
            XHSLog.d(tag, "gson parse $jObject to page instance")
            routePage = Gson().fromJson(json, pageClass)
        } catch (e: JsonSyntaxException) {
            XHSLog.e(tag, "exception :" + e.message)
        }

        if (routePage == null) {
            return null
        }

        // rawUri is set after parsing, so nothing in params can replace the real link.
        routePage.rawUri = rawUri.toString()

        ///. 如果外部提供了extras,则需要将extras一并携带
        extras?.let {
            routePage.extra.putAll(extras)
        }

        ///.
        ///. 特殊处理
        ///.
        if (params.containsKey("def_target_id")) {
            val defTargetId = params["def_target_id"] ?: ""
            XHSLog.d(tag, "def_target_id: $defTargetId")
            routePage.targetId = defTargetId
        }

        return routePage
    }
}

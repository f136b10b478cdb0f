/*
 * Wraps Gson so that serializing and parsing never throw: failures are logged through Logger and
 * become "" or null. Parsing first treats the input as JSON. If Gson rejects it with a syntax
 * error, the input is re-encoded as a quoted JSON string literal and parsed again, so plain text
 * can still be read into a String type.
 */
package com.lorvodex.configcenter.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException

import java.lang.reflect.Type

object JsonUtil {
    fun <T> toJson(gson: Gson, data: T?): String {
        // Null data returns "" without calling Gson.
        if (data == null) return ""
        return try {
            gson.toJson(data)
        } catch (e: Exception) {
            Logger.e("Gson call toJson error: ${e.message}")
            ""
        }
    }

    /**
     * 将 json 数据转换为 type 数据
     * @param type 数据类型
     */
    internal fun <T> parseValue(string: String, type: Type, gson: Gson): T? {
        return parseValueByGson(gson, string, type)
    }

    /**
     * 使用 gson 将 string 数据转换为 type 数据
     */
    private fun <T> parseValueByGson(gson: Gson, string: String, type: Type): T? {
        return try {
            gson.fromJson(string, type)
        } catch (e: MalformedJsonException) {
            try {
                // gson.toJson(string) wraps the text in quotes and escapes it, so for a String
                // type the retry returns the original text.
                gson.fromJson(gson.toJson(string), type)
            } catch (e: Exception) {
                Logger.e("parse json by type error: ${e.message}")
                null
            }
        } catch (e: JsonSyntaxException) {
            try {
                gson.fromJson(gson.toJson(string), type)
            } catch (e: Exception) {
                Logger.e("parse json by type error: ${e.message}")
                null
            }
        } catch (e: Exception) {
            // Other exceptions are not retried.
            Logger.e("parse json by type error: ${e.message}")
            null
        }
    }
}

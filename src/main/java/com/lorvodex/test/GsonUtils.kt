/*
 * Holds two lazily built Gson instances, one pretty-printing and one compact. Reified inline
 * helpers pass the full generic type to Gson through an anonymous TypeToken subclass.
 */
package com.lorvodex.test

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonUtils {
    @PublishedApi
    internal val gson: Gson by lazy {
        GsonBuilder()
                .setPrettyPrinting()
                .create()
    }

    @PublishedApi
    internal val gson2: Gson by lazy {
        GsonBuilder()
            .create()
    }

    inline fun <reified T> toJson(t: T?): String {
        if (t == null) {
            // Null input returns the JSON literal null without calling Gson.
            return "null"
        }
        return gson.toJson(t, object : TypeToken<T>() {}.type)
    }

    inline fun <reified T> toJson2(t: T?): String {
        if (t == null) {
            return "null"
        }
        return gson2.toJson(t, object : TypeToken<T>() {}.type)
    }

    inline fun<reified T> fromJson(json : String): T {
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }
}

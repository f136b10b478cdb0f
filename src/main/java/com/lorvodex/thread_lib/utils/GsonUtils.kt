/*
 * Provides shared, lazily built Gson instances and reified helpers that serialize or parse using
 * the caller's full generic type. Each toJson variant returns the literal "null" for a null value
 * before choosing its Gson configuration.
 */
package com.lorvodex.thread_lib.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonUtils {

    val gson: Gson by lazy {
        Gson()
    }

    val gsonPretty: Gson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }
    val gsonExpose: Gson by lazy {
        GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
    }
    val gsonPrettyExpose: Gson by lazy {
        GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
    }

    /**
     * The anonymous TypeToken subclass captures the reified T, so a List<Foo> serializes with its
     * element type rather than only its runtime class.
     */
    inline fun <reified T> toJson(t: T): String {
        if (t == null) {
            return "null"
        }
        return gson.toJson(t, object : TypeToken<T>() {}.type)
    }

    /**
     * Gson returns null for empty input, so a caller asking for a non-null T can still receive
     * null here.
     */
    inline fun <reified T> fromJson(json: String): T {
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    inline fun <reified T> toJsonPretty(t: T): String {
        if (t == null) {
            return "null"
        }
        return gsonPretty.toJson(t, object : TypeToken<T>() {}.type)
    }

    inline fun <reified T> toJsonExpose(t: T): String {
        if (t == null) {
            return "null"
        }
        return gsonExpose.toJson(t, object : TypeToken<T>() {}.type)
    }

    inline fun <reified T> toJsonPrettyExpose(t: T): String {
        if (t == null) {
            return "null"
        }
        return gsonPrettyExpose.toJson(t, object : TypeToken<T>() {}.type)
    }

}

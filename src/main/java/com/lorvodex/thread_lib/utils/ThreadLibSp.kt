/*
 * Wraps one SharedPreferences instance with typed get and put helpers, exposed as static methods
 * to Java callers.
 */
package com.lorvodex.thread_lib.utils

import android.content.SharedPreferences

object ThreadLibSp {

    // Must be assigned before any of the accessors below are used.
    lateinit var threadLibSp: SharedPreferences

    @JvmStatic
    fun putString(key: String, value: String) {
        // apply() updates memory at once and writes to disk asynchronously, so a later get sees
        // the new value, but a crash before the write may lose it.
        threadLibSp.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String, default: String = ""): String? {
        return threadLibSp.getString(key, default)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        threadLibSp.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return threadLibSp.getInt(key, defaultValue)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        threadLibSp.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return threadLibSp.getLong(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        threadLibSp.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return threadLibSp.getBoolean(key, defaultValue)
    }

}

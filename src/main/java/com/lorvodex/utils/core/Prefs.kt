/*
 * Wraps the app's default SharedPreferences, obtained through XYUtilsCenter.getApp(), behind
 * static typed getters and setters. Each setter opens a fresh editor for a single key and saves it
 * in one of two ways: commit() when sync is true, which blocks the calling thread until the write
 * finishes, or apply() otherwise, which queues the write and returns at once. Readers go through
 * the same instance, so a value set with apply() can be read back straight away.
 */
package com.lorvodex.utils.core

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.lorvodex.utils.XYUtilsCenter

object Prefs {

    /**
     * Looked up again on every access rather than cached, so XYUtilsCenter must already hold the
     * application before any method here is called.
     */
    private val sharedPreference: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(XYUtilsCenter.getApp())

    @JvmStatic
    fun hasKey(key: String): Boolean {
        return sharedPreference.contains(key)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String? {
        // If the platform returns null, defaultValue is returned in its place.
        return sharedPreference.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun setString(key: String, value: String?, sync: Boolean = false) {
        var e = sharedPreference.edit()
                .putString(key, value)
        // The result of commit() is ignored, so a failed synchronous write goes unnoticed by
        // callers.
        if (sync) {
            e.commit()
        } else {
            e.apply()
        }
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreference.getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun setBoolean(key: String, value: Boolean, sync: Boolean = false) {
        var e = sharedPreference.edit()
                .putBoolean(key, value)
        if (sync) {
            e.commit()
        } else {
            e.apply()
        }
    }

    @JvmStatic
    fun setInt(key: String, value: Int, sync: Boolean = false) {
        val e = sharedPreference.edit()
                .putInt(key, value)
        if (sync) {
            e.commit()
        } else {
            e.apply()
        }
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreference.getInt(key, defaultValue)
    }

    @JvmStatic
    fun setFloat(key: String, value: Float, sync: Boolean = false) {
        val e = sharedPreference.edit()
                .putFloat(key, value)
        if (sync) {
            e.commit()
        } else {
            e.apply()
        }
    }

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float): Float {
        return sharedPreference.getFloat(key, defaultValue)
    }

    @JvmStatic
    fun setLong(key: String, value: Long, sync: Boolean = false) {
        var e = sharedPreference.edit()
                .putLong(key, value)
        if (sync) {
            e.commit()
        } else {
            e.apply()
        }
    }


    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreference.getLong(key, defaultValue)
    }

    @JvmStatic
    fun clearPreference(p: SharedPreferences) {
        val editor = p.edit()
        editor.clear()
        editor.commit()
    }

    @JvmStatic
    fun clearKey(key: String) {
        // The presence check means an absent key opens no editor; removal itself is asynchronous
        // through apply().
        if (hasKey(key)) {
            sharedPreference.edit().remove(key).apply()
        }
    }
}

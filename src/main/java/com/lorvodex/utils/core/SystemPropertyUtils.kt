/*
 * Reads Android system properties. getSystemProperty calls the hidden
 * android.os.SystemProperties.get(String, String) through reflection. Any exception is logged at
 * debug level, and the caller gets defaultValue. A second lookup path loads build.prop from the
 * system root directory into a Properties object and reads the key from it. If loading fails, it
 * falls back to an empty set and again yields the default.
 */
package com.lorvodex.utils.core

import android.os.Environment
import com.lorvodex.xhs.log.XHSLog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Properties

object SystemPropertyUtils {

    fun getSystemProperty(key: String?, defaultValue: String? = null): String? {
        return getSystemPropertyAboveAndroidO(key, defaultValue)
    }

    private fun getSystemPropertyAboveAndroidO(key: String?, defaultValue: String? = null): String? {
        try {
            val c = Class.forName("android.os.SystemProperties")
            // The two String parameter types pick the get(key, default) overload.
            val get = c.getMethod("get", String::class.java, String::class.java )
            // The method is static, so the receiver argument is ignored. A null result fails the
            // non-null cast and lands in the generic catch, which returns defaultValue.
            return get.invoke(c, key, defaultValue) as String
        } catch (e: ClassNotFoundException) {
            XHSLog.d("SystemPropertyUtils", "SystemProperties class not found", e)
        } catch (e: NoSuchMethodException) {
            XHSLog.d("SystemPropertyUtils", "SystemProperties get method not found", e)
        } catch (e: IllegalAccessException) {
            XHSLog.d("SystemPropertyUtils", "Illegal access to SystemProperties", e)
        } catch (e: IllegalArgumentException) {
            XHSLog.d("SystemPropertyUtils", "Illegal argument for SystemProperties", e)
        } catch (e: InvocationTargetException) {
            XHSLog.d("SystemPropertyUtils", "Invocation target exception for SystemProperties", e)
        } catch (e: Exception) {
            XHSLog.d("SystemPropertyUtils", "Unexpected error getting system property", e)
        }
        return defaultValue
    }

    private fun getSProperty(): Properties {
        val props = Properties()
        var fis: FileInputStream? = null
        try {
            // The file is found under Environment.getRootDirectory().
            fis = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            props.load(fis)
        } catch (e: Exception) {
            XHSLog.e("SystemPropertyUtils", "Failed to load build.prop", e)
        } finally {
            // The stream is closed in finally, so it is released whether or not load() succeeded.
            if (fis != null) {
                try {
                    fis!!.close()
                } catch (e: IOException) {
                    XHSLog.e("SystemPropertyUtils", "Failed to close build.prop stream", e)
                }
            }
        }
        return props
    }

    private fun getSystemPropertyUnderAndroidO(key: String?, defaultValue: String? = null): String? {
        // Returns defaultValue when the key is missing or build.prop could not be read.
        return getSProperty().getProperty(key, defaultValue)
    }
}

/*
 * Puts the environment's SharedPreferences table behind the KVStore interface. init must run
 * first: until then sp is null, reads return the caller's default, getAll is empty and the editor
 * does nothing, with commit returning false. init is synchronized and checks the volatile flag, so
 * the table is opened once even when several threads call it.
 */
package com.lorvodex.configcenter.impl

import android.content.Context
import android.content.SharedPreferences
import com.lorvodex.configcenter.ConfigOptions
import com.lorvodex.configcenter.KVStore
import com.lorvodex.configcenter.XYConfigEnvironment
import com.lorvodex.configcenter.common.Constants

internal class ConfigKvStoreImpl(private val type: XYConfigEnvironment, private val options: ConfigOptions):KVStore {
    private var sp: SharedPreferences? = null

    @Volatile
    private var isInited = false

    @Synchronized
    fun init() {
        if (isInited) return
        val tableName = when (type) {
            XYConfigEnvironment.PRODUCTION -> {
                Constants.PRODUCT
            }
            XYConfigEnvironment.DEVELOPMENT -> {
                Constants.DEVELOP
            }
            XYConfigEnvironment.VERSION -> {
                Constants.VERSION
            }
        }
        // MODE_PRIVATE limits the file to this app.
        sp = options.context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        isInited = true
    }

    override fun getString(key: String, s: String?): String? {
        // The elvis returns s when sp is not open yet, and also when the stored value is null.
        return sp?.getString(key, s)?:s
    }

    override fun edit(): KVStore.Editor {
        return ConfigEditor(sp?.edit())
    }

    override fun getAll(): Map<String, String> {
        // Each value is turned into a string, so an Int 3 stored by other code comes back as "3".
        return sp?.all?.mapValues {
            it.value.toString()
        }?: mutableMapOf()
    }

    /**
     * Each call is passed straight to the wrapped editor. Nothing reaches disk until commit or
     * apply.
     */
    internal class ConfigEditor(private val editor: SharedPreferences.Editor?) : KVStore.Editor {

        override fun clear(): KVStore.Editor {
            editor?.clear()
            return this
        }

        override fun putString(key: String, value: String): KVStore.Editor {
            editor?.putString(key, value)
            return this
        }

        override fun remove(key: String): KVStore.Editor {
            editor?.remove(key)
            return this
        }


        override fun commit(): Boolean {
            return editor?.commit() ?: false
        }


        override fun apply() {
            editor?.apply()
        }
    }

}

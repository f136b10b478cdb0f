/*
 * Serves the same KVStore contract from an XhsKV table named after the environment's preference
 * table plus the MMKV suffix. init opens that table once. When options.useMMKV is set, it also
 * copies in entries from the matching SharedPreferences table. A separate options table holds one
 * migration flag per table, so the copy runs until the flag is stored and then no more. Edits
 * write straight to the XhsKV instance, so commit and apply have nothing left to do.
 */
package com.lorvodex.configcenter.impl

import android.content.Context
import com.lorvodex.configcenter.ConfigOptions
import com.lorvodex.configcenter.KVStore
import com.lorvodex.configcenter.XYConfigEnvironment
import com.lorvodex.configcenter.common.Constants
import com.lorvodex.configcenter.util.ConfigStatisticsManager
import com.lorvodex.xhs.xhsstorage.XhsKV

internal class ConfigKvStoreMMKVImpl(private val type: XYConfigEnvironment, private val options: ConfigOptions):KVStore {
    @Volatile
    private var isInited = false

    private var kv: XhsKV? = null

    /**
     * Opened on first use, which is the first migration check.
     */
    private val configKV by lazy {
        XhsKV.getKV(Constants.CONFIG_CENTER_OPTIONS)
    }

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
        // For PRODUCTION this opens config_product_mmkv.
        kv = XhsKV.getKV(tableName + Constants.MMKV_SUFFIX)

        // Without useMMKV the table is opened but not filled from preferences.
        if (options.useMMKV) {
            migrateOldData(options.context, tableName, tableName + Constants.MMKV_SUFFIX)
        }

        isInited = true
    }

    // Copies SharedPreferences entries missing from MMKV once, then records the migration flag
    private fun migrateOldData(context: Context, spTag: String, mmkvTag: String) {
        if (!configKV.getBoolean(mmkvTag + Constants.MIGRATE_SUFFIX, false)) {
            val sp = context.getSharedPreferences(spTag, Context.MODE_PRIVATE)
            sp.all?.forEach { entity ->
                val key = entity.key
                val value = entity.value
                // Only keys that MMKV lacks are copied, so a value already in MMKV wins over the
                // older preference value. Every value is stored as its toString.
                if (key != null && kv?.contains(key) == false) {
                    kv?.putString(key, value.toString())
                }
            }
            // The flag is written only after the loop. If the copy throws, it stays false and a
            // later init retries.
            configKV.putBoolean(mmkvTag + Constants.MIGRATE_SUFFIX, true)
        }
        // Records the stored flag whether or not this call did the copy.
        ConfigStatisticsManager.recordMigrated(spTag, configKV.getBoolean(mmkvTag + Constants.MIGRATE_SUFFIX, false))
    }

    override fun getString(key: String, s: String?): String? {
        // Unlike the preferences store, this returns null rather than s when kv is not open.
        return kv?.getString(key, s)
    }

    override fun edit(): KVStore.Editor {
        return ConfigEditor(kv)
    }

    override fun getAll(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val allKeys = kv?.allKeys()
        if (allKeys != null) {
            for (key in allKeys) {
                var value: String? = ""
                // Null or empty keys are skipped, and a missing value is stored as an empty
                // string.
                if (key != null && key.isNotEmpty()) {
                    value = getString(key, "")
                    map[key] = value ?: ""
                }
            }
        }
        return map
    }

    internal class ConfigEditor(private val kv: XhsKV?) : KVStore.Editor {
        override fun clear(): KVStore.Editor {
            kv?.clear()
            return this
        }

        override fun putString(key: String, value: String): KVStore.Editor {
            kv?.putString(key, value)
            return this
        }

        override fun remove(key: String): KVStore.Editor {
            kv?.remove(key)
            return this
        }

        override fun commit(): Boolean {
            // Returns true because each put or remove has already been written to kv.
            return true
        }

        override fun apply() {
        }
    }
}

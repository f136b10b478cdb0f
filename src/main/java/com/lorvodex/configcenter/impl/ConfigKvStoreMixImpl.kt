/*
 * Fronts both stores for one environment. Reads and getAll use the MMKV store when options.useMMKV
 * is set and SharedPreferences otherwise. Every edit goes to both stores, so either one can serve
 * reads after a switch. Each backing store is created and initialised lazily on first use. Each
 * store's edit is wrapped on its own, so a failure in one is logged and does not stop the other.
 */
package com.lorvodex.configcenter.impl

import com.lorvodex.configcenter.ConfigOptions
import com.lorvodex.configcenter.KVStore
import com.lorvodex.configcenter.XYConfigEnvironment
import com.lorvodex.configcenter.util.ConfigStatisticsManager
import com.lorvodex.configcenter.util.Logger

internal class ConfigKvStoreMixImpl(private val type: XYConfigEnvironment, private val options: ConfigOptions) :
    KVStore {

    /**
     * lazy makes init run once, on first access. For the MMKV store that first access may also
     * migrate preference data.
     */
    private val spStore by lazy {
        ConfigKvStoreImpl(type, options).apply {
            init()
        }
    }
    private val mmkvStore by lazy {
        ConfigKvStoreMMKVImpl(type, options).apply {
            init()
        }
    }

    override fun getString(key: String, s: String?): String? {
        // Empty keys return the default without touching either store or the statistics.
        if (key.isEmpty()) return s
        // The read is bracketed by these two calls, and the second is stamped with the finish
        // time.
        ConfigStatisticsManager.recordFirstAction("getString", key)
        val result =  if (options.useMMKV) mmkvStore.getString(key, s) else spStore.getString(key, s)
        ConfigStatisticsManager.recordFirstActionFinishTime("getString",key,System.currentTimeMillis())
        return result
    }

    override fun edit(): KVStore.Editor {
        return ConfigEditorImpl()
    }

    override fun getAll(): Map<String, String> {
        return if (options.useMMKV) mmkvStore.getAll() else spStore.getAll()
    }

    inner class ConfigEditorImpl : KVStore.Editor {
        /**
         * Building an editor touches both lazy stores, so both are opened and initialised here,
         * even when reads use only one.
         */
        private val spStoreEditor: KVStore.Editor = spStore.edit()
        private val mmkvStoreEditor: KVStore.Editor = mmkvStore.edit()
        override fun clear(): KVStore.Editor {
            kotlin.runCatching { spStoreEditor.clear() }.onFailure { Logger.e("sp editor clear error: ${it.message}") }
            kotlin.runCatching { mmkvStoreEditor.clear() }.onFailure { Logger.e("mmkv editor clear error: ${it.message}") }
            return this
        }

        override fun putString(key: String, value: String): KVStore.Editor {
            kotlin.runCatching { spStoreEditor.putString(key, value) }.onFailure { Logger.e("sp editor put string error: ${it.message}") }
            kotlin.runCatching { mmkvStoreEditor.putString(key, value) }.onFailure { Logger.e("mmkv editor put string error: ${it.message}") }
            return this
        }

        override fun remove(key: String): KVStore.Editor {
            kotlin.runCatching { spStoreEditor.remove(key) }.onFailure { Logger.e("sp editor remove error: ${it.message}") }
            kotlin.runCatching { mmkvStoreEditor.remove(key) }.onFailure { Logger.e("mmkv editor remove error: ${it.message}") }
            return this
        }

        override fun commit(): Boolean {
            // Returns true even if a commit fails or reports false. Only thrown errors are logged.
            kotlin.runCatching { spStoreEditor.commit() }.run {
                if (isFailure) {
                    Logger.e("sp editor commit error: ${exceptionOrNull()?.message}")
                }
            }
            kotlin.runCatching { mmkvStoreEditor.commit() }.run {
                if (isFailure) {
                    Logger.e("mmkv editor commit error: ${exceptionOrNull()?.message}")
                }
            }
            return true
        }

        override fun apply() {
            // Preferences apply writes in the background, while the MMKV apply is empty because
            // its puts were already written.
            kotlin.runCatching { spStoreEditor.apply() }.run {
                if (isFailure) {
                    Logger.e("sp editor apply error: ${exceptionOrNull()?.message}")
                }
            }
            kotlin.runCatching { mmkvStoreEditor.apply() }.run {
                if (isFailure) {
                    Logger.e("mmkv editor apply error: ${exceptionOrNull()?.message}")
                }
            }
        }

    }
}

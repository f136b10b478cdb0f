/*
 * String key-value store with a SharedPreferences-style Editor. Writes are chained on the Editor
 * and finished by commit, which returns success, or by apply.
 */
package com.lorvodex.configcenter

interface KVStore {

    interface Editor {

        fun putString(key: String, value: String): Editor

        fun remove(key: String): Editor

        fun clear(): Editor

        fun commit(): Boolean

        fun apply()

    }

    fun edit(): Editor

    /**
     * defValue stands in for a missing key.
     */
    fun getString(key: String, defValue: String?): String?

    fun getAll(): Map<String, String>

}

/*
 * Declares typed config lookups by string key, each taking a default of the same type; ExptEnum
 * names keys for thread checking settings.
 */
package com.lorvodex.utils.async.analysis.canary

interface IDynamicConfig {

    enum class ExptEnum {
        // Thread Detective
        clicfg_matrix_thread_check_time,
        clicfg_matrix_thread_check_bg_time,
        clicfg_matrix_thread_limit_count,
        clicfg_matrix_thread_report_time,
        clicfg_matrix_thread_contain_sys,
        clicfg_matrix_thread_filter_thread_set,
    }

    fun get(key: String, defStr: String): String

    fun get(key: String, defInt: Int): Int

    fun get(key: String, defLong: Long): Long

    fun get(key: String, defFloat: Float): Float

    fun get(key: String, defBool: Boolean): Boolean
}

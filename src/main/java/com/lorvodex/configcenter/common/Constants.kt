/*
 * Shared names: a preference table per environment, suffixes that build the MMKV table name and
 * its migration flag key, and method and debug enums.
 */
package com.lorvodex.configcenter.common

object Constants {
    const val CONFIG_CENTER_OPTIONS = "config_center_options"
    const val PRODUCT = "config_product"
    const val DEVELOP = "config_develop"
    const val VERSION = "config_version"

    const val MMKV_SUFFIX = "_mmkv"

    /**
     * Appended after the MMKV table name, so production's flag key is
     * config_product_mmkv_migrated.
     */
    const val MIGRATE_SUFFIX = "_migrated"

    enum class MethodType(val methodName: String) {
        GET_VALUE(methodName = "getValue"),
        GET_VALUE_JUST_ONCE(methodName = "getValueJustOnce")
    }

    enum class DebugType {
        NONE,
        ALWAYS_RETURN_DEFAULT_VALUE;
    }
}

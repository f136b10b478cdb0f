/*
 * Exposes one shared XYConfigCenterImpl as Config and adds reified helpers that build a Gson Type
 * for T. Callers can then write getValueNotNull<List<String>>(key, emptyList()) instead of passing
 * a Type. Each helper forwards to the matching ByType method.
 */
package com.lorvodex.configcenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// xhs config center instance
val Config: XYConfigCenter = XYConfigCenterImpl()

@Deprecated(
    message = "该方法已废弃，请使用getValueNotNull(key: String, default: T), 设置非null的默认返回值会使代码逻辑更健壮。",
    replaceWith = ReplaceWith("请使用getValueNotNull(key, default)"),
    level = DeprecationLevel.WARNING
)
inline fun <reified T> XYConfigCenter.getValue(key: String, default: T): T? {
    // The anonymous TypeToken subclass keeps T's full generic type, such as List<String>, which a
    // plain class literal would erase.
    return getValueByType(key, object : TypeToken<T>() {}.type, default)
}

inline fun <reified T> XYConfigCenter.getValueNotNull(key: String, default: T): T {
    return getValueNotNullByType(key, object : TypeToken<T>() {}.type, default)
}

@Deprecated(
    message = "该方法已废弃，请使用getValueJustOnceNotNull(key: String, default: T), 设置非null的默认返回值会使代码逻辑更健壮。",
    replaceWith = ReplaceWith("请使用getValueJustOnceNotNull(key, default)"),
    level = DeprecationLevel.WARNING
)
inline fun <reified T> XYConfigCenter.getValueJustOnce(key: String, default: T): T? {
    return getValueJustOnceByType(key, object : TypeToken<T>() {}.type, default)
}

inline fun <reified T> XYConfigCenter.getValueJustOnceNotNull(key: String, default: T): T {
    return getValueJustOnceNotNullByType(key, object : TypeToken<T>() {}.type, default)
}

/**
 * A two-argument call resolves to the overload above, because Kotlin prefers a candidate that
 * needs no default arguments; this one runs only when customGson is given.
 */
inline fun <reified T> XYConfigCenter.getValueJustOnceNotNull(key: String, default: T, customGson: Gson? = null): T {
    return getValueJustOnceNotNullByType(key, object : TypeToken<T>() {}.type, default, customGson)
}

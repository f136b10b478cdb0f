/*
 * Declares the config center contract: setup through initialize, refresh through loadFromServer,
 * and reads that convert a key's value to a given Type. It also covers dev-value overrides,
 * per-key listeners and load callbacks. Reads take a java.lang.reflect.Type so that generic
 * targets keep their type arguments. The reified extensions in Config.kt build that Type for
 * callers.
 */
package com.lorvodex.configcenter

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * config center interface
 */
interface XYConfigCenter {

    @Deprecated(
            message = "该方法已废弃，请使用initialize(options: ConfigOptions)",
            replaceWith = ReplaceWith("initialize(options)"),
            level = DeprecationLevel.WARNING
    )
    fun initialize(
            context: Context,
            kvStoreFactory: KVStoreFactory,
            xyRemoteConfigFetcherFactory: XYRemoteConfigFetcherFactory,
            gson: Gson
    )

    fun initialize(options: ConfigOptions)

    /**
     * scene defaults to 0; XYRemoteConfigFetcher.fetch and ConfigCallbackV2.onError also carry an
     * Int scene.
     */
    fun loadFromServer(scene: Int = 0)

    @Deprecated(
            message = "该方法已废弃，getValueNotNullByType(key: String, type: Type, default: T), 设置非null的default值会使代码逻辑更健壮。",
            replaceWith = ReplaceWith("请使用getValueNotNullByType(key, type, default)"),
            level = DeprecationLevel.WARNING
    )
    fun <T> getValueByType(key: String, type: Type, default: T?): T?

    fun <T> getValueNotNullByType(key: String, type: Type, default: T): T

    fun <T> getValueJustOnceByType(key: String, type: Type, default: T?): T?

    @Deprecated(
            message = "该方法已废弃，请使用getValueJustOnceNotNullByType(key: String, type: Type, default: T), 设置非null的默认返回值会使代码逻辑更健壮。",
            replaceWith = ReplaceWith("请使用getValueJustOnceNotNullByType(key, type, default)"),
            level = DeprecationLevel.WARNING
    )
    /**
     * A three-argument call picks the overload without customGson, because Kotlin prefers
     * candidates that use no default arguments.
     */
    fun <T> getValueJustOnceByType(key: String, type: Type, default: T?, customGson: Gson? = null): T?

    fun <T> getValueJustOnceNotNullByType(key: String, type: Type, default: T): T

    /**
     * As above, this overload runs only when customGson is passed explicitly.
     */
    fun <T> getValueJustOnceNotNullByType(key: String, type: Type, default: T, customGson: Gson? = null): T

    fun getAll(): Map<String, String>

    fun setDevValue(key: String, value: String): Boolean

    fun getDevAll(): Map<String, String>

    fun clearDev(): Boolean

    fun setValue(key: String, value: String): Boolean

    fun isSnapshot(key: String): Boolean

    fun registerListener(key: String, listener: ConfigListener)

    fun registerConfigCallback(block: ConfigCallback, addToFront: Boolean = false)

    fun registerConfigCallbackV2(block: ConfigCallbackV2, addToFront: Boolean = false)

    fun unRegisterConfigCallback(block: ConfigCallback)

    fun unRegisterConfigCallbackV2(block: ConfigCallbackV2)

    fun unRegisterListener(key: String, listener: ConfigListener)

}

/*
 * Bundles what initialize(options) needs: the context and the remote fetcher factory, plus mutable
 * settings assigned after construction, such as an optional KVStore factory and Gson.
 */
package com.lorvodex.configcenter

import android.content.Context
import com.google.gson.Gson

/**
 * @property isXhsKVInited 是否已经初始化MMKV
 */
class ConfigOptions(
        val context: Context,
        val isXhsKVInited: Boolean = false,
        val xyRemoteConfigFetcherFactory: XYRemoteConfigFetcherFactory
) {

    // 是否是在dev环境下 config center 相关逻辑
    var isDevMode: Boolean = false

    var ignoreKeys: MutableList<String> = mutableListOf()

    var kvStoreFactory: KVStoreFactory? = null

    var gson: Gson? = null

    var useMMKV = true

    var useCustomGson: Boolean = false

}

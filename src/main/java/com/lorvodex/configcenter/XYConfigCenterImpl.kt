/*
 * Implements the config client. It keeps three key-value stores: production values, local
 * developer overrides, and the server version. It serves typed reads by parsing stored JSON
 * strings and refreshes the production store from a remote fetcher. initialize must run first,
 * because it builds the stores and then sets a volatile flag that the read and fetch paths check.
 * loadFromServer sends the stored version, merges a batch update or replaces the whole store,
 * saves the new version, posts per-key change listeners to the main thread, and then notifies
 * registered callbacks. Snapshot reads pin the first value seen for a key in memory, so later
 * reads of that key stay stable for the life of this object.
 */
package com.lorvodex.configcenter

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace

import com.google.gson.Gson
import com.lorvodex.configcenter.common.Constants
import com.lorvodex.configcenter.entities.UpdatedConfigs
import com.lorvodex.configcenter.impl.ConfigKvStoreFactoryImpl
import com.lorvodex.configcenter.nativeapi.ConfigNativeApiWrapper
import com.lorvodex.configcenter.util.ConfigDebugUtil
import com.lorvodex.configcenter.util.ConfigStatisticsManager
import com.lorvodex.configcenter.util.JsonUtil
import com.lorvodex.configcenter.util.Logger
import com.lorvodex.xhs.log.BusinessType
import com.lorvodex.xhs.log.XHSLog
import com.lorvodex.xhs.xhsstorage.XhsKV

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 配置中心客户端实现类
 */
class XYConfigCenterImpl : XYConfigCenter {

    companion object {
        private const val TAG = "XYConfigCenterImpl"
        private const val VERSION = "version"
        /**
         * Key whose presence and value are written to the log on every batch or full write, to
         * help trace debug settings.
         */
        private const val TARGET_CONFIG_KEY = "android_config_sdk_debug"

        /**
         * 该tag在存储时使用，表示值为null。
         */
        private const val CONFIG_NULL_VALUE_TAG = "##-config-null-value-tag-##"
    }

    /**
     * Replaced by options.gson during initialize when one is given; used for every parse unless
     * getGson picks a custom instance.
     */
    private var gson: Gson = Gson()
    private lateinit var productionKvStore: KVStore
    private lateinit var developKvStore: KVStore
    private lateinit var versionKvStore: KVStore
    private lateinit var xyRemoteConfigFetcherFactory: XYRemoteConfigFetcherFactory
    /**
     * Created on the first loadFromServer call, after initialize has set the factory. A later
     * initialize with a new factory does not replace an already created fetcher.
     */
    private val xyRemoteConfigFetcher by lazy { xyRemoteConfigFetcherFactory.create() }
    private var configOptions: ConfigOptions? = null

    /**
     * Written last in initialize, after every store is assigned. Any thread that reads true
     * therefore also sees the lateinit stores, and the guarded paths read this flag before
     * touching them.
     */
    @Volatile
    private var isInitialized = false

    /**
     * V1 and V2 callbacks live in separate lists. Every V2 callback is notified before any V1
     * callback, whatever addToFront was.
     */
    private val callbacks = CopyOnWriteArrayList<ConfigCallback>()
    private val callbacks2 = CopyOnWriteArrayList<ConfigCallbackV2>()
    /**
     * Holds one listener per key; registering again for the same key replaces the earlier
     * listener.
     */
    internal val listeners = ConcurrentHashMap<String, ConfigListener>()

    /**
     * Must thread safe
     */
    private var justOnceMap = ConcurrentHashMap<String, String>()

    /**
     * Bound to the main looper, so every listener onChanged call runs on the UI thread, later than
     * the write that caused it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * 该方法已废弃
     */
    @Deprecated(
        "该方法已废弃，请使用initialize(options: ConfigOptions)",
        ReplaceWith("initialize(options)"),
        DeprecationLevel.WARNING
    )
    override fun initialize(
        context: Context,
        kvStoreFactory: KVStoreFactory,
        xyRemoteConfigFetcherFactory: XYRemoteConfigFetcherFactory,
        gson: Gson
    ) {
        // Wraps the legacy arguments into ConfigOptions with useMMKV off and the given store
        // factory and Gson, then delegates. The rest of the behaviour is the same as the
        // options-based initialize.
        val options = ConfigOptions(context, false, xyRemoteConfigFetcherFactory).apply {
            useMMKV = false
            this.kvStoreFactory = kvStoreFactory
            this.gson = gson
        }
        initialize(options)
    }

    @Synchronized
    override fun initialize(options: ConfigOptions) {
        // Synchronized, so concurrent initialize calls run one after the other. Calling it again
        // rebuilds the stores from the new options.
        ConfigStatisticsManager.recordOptions(options)
        //记录开始初始化的时间
        ConfigStatisticsManager.recordInitStartTime(System.currentTimeMillis())

        configOptions = options
        // XhsKV is only initialized here when the caller reports it has not done so already.
        if (!options.isXhsKVInited) {
            XhsKV.initialize(options.context, false)
        }
        options.gson?.let { gson = options.gson!! }
        xyRemoteConfigFetcherFactory = options.xyRemoteConfigFetcherFactory
        // A missing factory falls back to the built-in one, and it is written back into options so
        // later readers of configOptions see it.
        if (options.kvStoreFactory == null) {
            options.kvStoreFactory = ConfigKvStoreFactoryImpl(options)
        }
        productionKvStore = options.kvStoreFactory!!.createKVStore(XYConfigEnvironment.PRODUCTION)
        developKvStore = options.kvStoreFactory!!.createKVStore(XYConfigEnvironment.DEVELOPMENT)
        versionKvStore = options.kvStoreFactory!!.createKVStore(XYConfigEnvironment.VERSION)

        // Keys listed in ignoreKeys are removed from production in one commit before the SDK is
        // marked ready, so no read can see them.
        if (options.ignoreKeys.isNotEmpty()) {
            val editor = productionKvStore.edit()
            options.ignoreKeys.forEach {
                editor.remove(it)
            }
            editor.commit()

            // In debug mode a key that still reads non-empty after the commit throws, which stops
            // initialization before isInitialized is set.
            if (isDebugMode()) {
                options.ignoreKeys.forEach {
                    if (productionKvStore.getString(it, "").isNullOrEmpty().not()) {
                        throw java.lang.IllegalStateException("Configuration deletion failed key = $it")
                    }
                }
            }
            // 删除配置后，版本号应该重置成空
            updateVersion("")
        }
        ConfigNativeApiWrapper.getInstance().init(options.context)

        isInitialized = true

        //记录结束初始化时间
        ConfigStatisticsManager.recordInitEndTime(System.currentTimeMillis())
    }

    /**
     * 注册配置中心回调
     */
    override fun registerConfigCallback(block: ConfigCallback, addToFront: Boolean) {
        if (addToFront) {
            // Index 0 makes this callback run first within the V1 list on the next notification.
            callbacks.add(0, block)
        } else {
            callbacks.add(block)
        }
    }

    /**
     * 取消注册配置中心回调
     */
    override fun unRegisterConfigCallback(block: ConfigCallback) {
        callbacks.remove(block)
    }

    /**
     * 注册配置listener
     */
    override fun registerListener(key: String, listener: ConfigListener) {
        listeners[key] = listener
    }

    /**
     * 取消注册配置listener
     */
    override fun unRegisterListener(key: String, listener: ConfigListener) {
        // Removes whatever listener is held for the key; the listener argument is not compared.
        listeners.remove(key)
    }

    /**
     * 查询某个配置是否是用getValueJustOnce方法获取得
     */
    override fun isSnapshot(key: String): Boolean {
        return justOnceMap.containsKey(key)
    }

    /**
     * Same ordering rule as the V1 list, applied to callbacks2.
     */
    override fun registerConfigCallbackV2(block: ConfigCallbackV2, addToFront: Boolean) {
        if (addToFront) {
            callbacks2.add(0, block)
        } else {
            callbacks2.add(block)
        }
    }

    override fun unRegisterConfigCallbackV2(block: ConfigCallbackV2) {
        callbacks2.remove(block)
    }

    override fun <T> getValueNotNullByType(
        key: String,
        type: Type,
        default: T
    ): T {
        // The unchecked cast does not guard against null. With a non-null default, getValueByType
        // only returns the default or a non-null parsed value.
        return getValueByType(key, type, default) as T
    }

    override fun <T> getValueJustOnceNotNullByType(
        key: String,
        type: Type,
        default: T,
        customGson: Gson?
    ): T {
        // A key first snapshotted as null returns null here even with a non-null default, because
        // the tag branch ignores the default.
        return getValueJustOnceByType(key, type, default, customGson) as T
    }

    override fun <T> getValueJustOnceNotNullByType(
        key: String,
        type: Type,
        default: T
    ): T {
        return getValueJustOnceNotNullByType(key, type, default, null)
    }

    /**
     * 从sp中获取数据，如果value不存在或者解析错误，返回传进来的默认值。
     */
    override fun <T> getValueByType(key: String, type: Type, default: T?): T? {
        // Runs before the debug short-circuit. A key already read as a snapshot throws in dev mode
        // and is only logged otherwise.
        checkMethodMixedUse(key)
        // The debug switch bypasses the stores completely: the default is returned and a trace
        // section named after the key is recorded.
        if (ConfigDebugUtil.debugType == Constants.DebugType.ALWAYS_RETURN_DEFAULT_VALUE) {
            recordTrace(key)
            //记录get value的情况
            ConfigStatisticsManager.recordGetValue(
                key,
                Constants.MethodType.GET_VALUE,
                default
            )
            return default
        }
        var rv: T? = default
        // The developer override wins over the production value for the same key; null means
        // neither store has it, or the SDK is not initialized.
        val json = getStringFromStore(key)
        if (json != null) {
            // If the stored JSON does not parse to a non-null value of the given type, the default
            // is kept. For example, stored "abc" read as Int returns the default.
            val value: T? = JsonUtil.parseValue(json, type, gson)
            if (value != null) {
                rv = value
            }
        }
        //记录get的结果
        ConfigStatisticsManager.recordGetValue(key, Constants.MethodType.GET_VALUE, rv)
        return rv
    }

    /**
     * 检查是否存在混用的情况
     */
    private fun checkMethodMixedUse(key: String) {
        // Only keys already read through getValueJustOnce trigger the check; plain reads never add
        // entries to justOnceMap.
        if (justOnceMap[key] != null) {
            val e = IllegalAccessException("You should to get $key with 'getValueJustOnce' because it was accessed by 'getValueJustOnce' for guaranteed the consistency.")
            if (configOptions?.isDevMode == true) {
                throw e
            } else {
                Logger.e("checkMethodMixedUse", e)
            }
        }
    }


    override fun <T> getValueJustOnceByType(key: String, type: Type, default: T?): T? {
        return getValueJustOnceByType(key, type, default, null)
    }

    override fun <T> getValueJustOnceByType(
        key: String,
        type: Type,
        default: T?,
        customGson: Gson?
    ): T? {
        // Unlike getValueByType, this path does not call checkMethodMixedUse.
        if (ConfigDebugUtil.debugType == Constants.DebugType.ALWAYS_RETURN_DEFAULT_VALUE) {
            recordTrace(key)
            ConfigStatisticsManager.recordGetValue(
                key,
                Constants.MethodType.GET_VALUE_JUST_ONCE,
                default
            )
            return default
        }
        val target = justOnceMap[key]
        var rv: T? = default
        // First read of the key: the outcome is pinned in justOnceMap, so every later read of this
        // key skips the stores.
        if (target == null) {
            val json = getStringFromStore(key)
            if (json == null) {
                // Absent key with default 5: the JSON form of 5 is cached and 5 is returned. A
                // later server update to 7 still yields 5 from this method.
                justOnceMap[key] =
                    if (default == null) CONFIG_NULL_VALUE_TAG else JsonUtil.toJson(
                        getGson(customGson),
                        default
                    )!!
            } else {
                val value: T? = JsonUtil.parseValue(json, type, getGson(customGson))
                if (value != null) {
                    // The raw stored string is cached, not the parsed object, so later reads parse
                    // it again with the type and Gson of that call.
                    justOnceMap[key] = json
                    rv = value
                } else {
                    // A stored value that fails to parse is treated like a missing one: the
                    // default, or the null tag, is pinned instead.
                    justOnceMap[key] =
                        if (default == null) CONFIG_NULL_VALUE_TAG else JsonUtil.toJson(
                            getGson(customGson),
                            default
                        )!!
                }
            }
        } else if (target == CONFIG_NULL_VALUE_TAG) {
            rv = null
        } else {
            // A pinned string that no longer parses for the requested type falls back to this
            // call's default, without changing the pin.
            val value: T? = JsonUtil.parseValue(target, type, getGson(customGson))
            if (value != null) {
                rv = value
            }
        }

        //记录get的结果
        ConfigStatisticsManager.recordGetValue(key, Constants.MethodType.GET_VALUE_JUST_ONCE, rv)
        return rv
    }

    private fun getGson(customGson: Gson?): Gson {
        // A custom Gson is used only when the options enable useCustomGson; otherwise the shared
        // gson is used even if one is passed.
        return if (customGson != null && configOptions?.useCustomGson == true) {
            customGson
        } else {
            gson
        }
    }

    private fun recordTrace(key: String) {
        // The empty section only marks in a system trace that this key was served its default.
        Trace.beginSection("config_record_$key")
        Trace.endSection()
    }

    /**
     * 设置某个value，开发模式下，可以本地mock一些数据
     */
    override fun setDevValue(key: String, value: String): Boolean {
        // Precondition: initialize must have run, since the lateinit store throws otherwise. Dev
        // values override production in every read, including snapshots not yet pinned.
        return developKvStore.edit().putString(key, value).commit()
    }

    /**
     * 把开发模式的数据全部清除
     */
    override fun clearDev(): Boolean {
        // Removes every local override, so reads fall back to production values; snapshots already
        // pinned stay as they are.
        return developKvStore.edit().clear().commit()
    }

    /**
     * 获取sp中的所有数据
     */
    override fun getAll(): Map<String, String> {
        // Before initialization, debug mode throws. Otherwise the error is logged and reported,
        // and an empty map is returned.
        if (!isInitialized) {
            Logger.i("SDK is not initialized, isDebugMode = ${isDebugMode()}")
            val e = IllegalStateException("\"getAll\" method cannot be used before the Config SDK is initialized.")
            if (isDebugMode()) {
                throw e
            } else {
                Logger.e("getAll", e)
                //非debug模式需要上报error
                ConfigStatisticsManager.recordSDKError(e)
            }
            return mutableMapOf()
        }
        return productionKvStore.getAll()
    }

    /**
     * 获取开发模式下sp中的所有数据
     */
    override fun getDevAll(): Map<String, String> {
        // Has no initialization guard, unlike getAll.
        return developKvStore.getAll()
    }

    /**
     * 直接从SP中获取String
     */
    private fun getStringFromStore(key: String): String? {
        // This guard keeps the lateinit stores from being touched before initialize; callers treat
        // the null result like a missing key.
        if (!isInitialized) {
            Logger.i("SDK is not initialized, isDebugMode = ${isDebugMode()}")
            val e = IllegalStateException("\"getValue\" method cannot be used before the Config SDK is initialized. Key is \"$key\"")
            if (isDebugMode()) {
                throw e
            } else {
                Logger.e("getStringFromStore", e)
                //非debug模式需要上报error
                ConfigStatisticsManager.recordSDKError(e)
            }
            return null
        }
        return developKvStore.getString(key, null) ?: productionKvStore.getString(key, null)
    }

    /**
     * Either the global debug flag or dev mode in the options turns the soft errors in this class
     * into thrown exceptions.
     */
    private fun isDebugMode() = ConfigDebugUtil.isDebugMode || configOptions?.isDevMode == true

    /**
     * 从远端获取最新的配置中心数据
     */
    override fun loadFromServer(scene: Int) {
        if (!isInitialized) {
            Logger.e("\"loadFromServer\" method cannot be used before the Config SDK is initialized.")
            return
        }
        // The saved version goes with each request; after a reset or on first run it is "".
        val version = versionKvStore.getString(VERSION, "") ?: ""

        xyRemoteConfigFetcher.fetch(
            Build.VERSION.SDK_INT.toString(),
            version,
            scene,
            object : XYRemoteConfigFetcher.Callback {
                // Failures reach the callbacks with the scene of this request, then a debug line
                // is logged.
                override fun onFailure(e: Throwable, scene: Int) {
                    onApiCallback(e, scene)
                    XHSLog.d(
                        BusinessType.COMMON_LOG, TAG, "loading config was fail. ${e.message} scene: $scene"
                    )
                }

                override fun onSuccess(configs: UpdatedConfigs) {
                    // A batch update merges entries and deletes listed keys; otherwise the payload
                    // replaces the whole production store.
                    if (configs.isBatchUpdate) {
                        XHSLog.d(BusinessType.COMMON_LOG, TAG, "batch configs")
                        batchWriteToStore(configs.configs, configs.delete, configs.hash)
                    } else {
                        XHSLog.d(BusinessType.COMMON_LOG, TAG, "update all configs")
                        fullWriteToStore(configs.configs, configs.hash)
                    }

                    // Callbacks run only after the store write and version update, so a callback
                    // that reads values sees the new data.
                    onApiCallback()
                }
            })

    }

    /**
     * 通知配置中心最新的数据
     */
    @Synchronized
    private fun onApiCallback(e: Throwable? = null, scene: Int = 0) {
        // Each callback runs in its own try, so one throwing callback does not stop the rest.
        // Success calls pass the default scene 0.
        for (callback in callbacks2) {
            try {
                if (e == null) {
                    callback.onSuccess()
                } else {
                    callback.onError(e, scene)
                }

            } catch (t: Throwable) {
                XHSLog.e(
                    BusinessType.COMMON_LOG,
                    TAG,
                    "occur error:type:${t.javaClass.simpleName},message:${t.message},scene:$scene,v2"
                )
            }

        }
        for (callback in callbacks) {
            try {
                if (e == null) {
                    callback.onSuccess()
                } else {
                    callback.onError(e)
                }

            } catch (t: Throwable) {
                XHSLog.e(
                    BusinessType.COMMON_LOG,
                    TAG,
                    "occur error:type:${t.javaClass.simpleName},message:${t.message}"
                )
            }

        }
    }

    /**
     * 设置json数据到SP中
     */
    @Synchronized
    override fun setValue(key: String, value: String): Boolean {
        // The incoming value is used as the read default. For a key not yet stored, old equals
        // value, so no listener is posted for it.
        val old = productionKvStore.getString(key, value) ?: ""
        productionKvStore.edit().putString(key, value).commit()
        // The listener is read again inside the posted block, so a listener unregistered before
        // the post runs is skipped.
        if (old != value && listeners.containsKey(key)) {
            uiHandler.post {
                val listener = listeners[key]
                listener?.onChanged(old, value)
            }
        }
        return true
    }

    /**
     * 批量写入key-value数据
     */
    @Synchronized
    private fun batchWriteToStore(
        updatedConfigs: Map<String, String>,
        delete: List<String>,
        version: String
    ) {

        // Old values must be read before the commit that overwrites them; a missing key reads as
        // "".
        if (!updatedConfigs.isNullOrEmpty()) {
            XHSLog.d(
                BusinessType.COMMON_LOG,
                TAG,
                "batch update config, ${TARGET_CONFIG_KEY} exist : ${updatedConfigs.containsKey(
                    TARGET_CONFIG_KEY
                )}, value is ${updatedConfigs[TARGET_CONFIG_KEY]}"
            )
            // Stored {a:1} with update {a:1, b:2} gives only b changed, as ("", "2").
            val changedMap = HashMap<String, Pair<String, String>>()
            updatedConfigs.forEach {
                val v = productionKvStore.getString(it.key, "") ?: ""
                if (v != it.value) {
                    changedMap[it.key] = Pair(v, it.value)
                }
            }

            // All entries go through one editor and one commit.
            val editor = productionKvStore.edit()
            updatedConfigs.forEach {
                editor.putString(it.key, it.value)
            }
            editor.commit()

            //过滤出有注册listener的key
            val validChangedMap = LinkedHashMap<String, Pair<String, String>>()
            changedMap.forEach {
                if (listeners.containsKey(it.key)) {
                    validChangedMap[it.key] = it.value
                }
            }

            //回调listener
            validChangedMap.forEach { (key, value) ->
                uiHandler.post {
                    try {
                        val listener = listeners[key]
                        listener?.onChanged(value.first, value.second)
                    } catch (e: Throwable) {
                        XHSLog.e(
                            TAG,
                            "exception occurred when notify observer . ${e.javaClass.name},${e.message}"
                        )
                    }
                }
            }
        }

        // Deletions happen after the merge and never notify listeners.
        if (delete.isNotEmpty()) {
            val editor = productionKvStore.edit()
            delete.forEach {
                editor.remove(it)
            }
            editor.commit()
            XHSLog.d(BusinessType.COMMON_LOG, TAG, "delete config, delete list is $delete.")
        }

        // The version is saved even when both the update map and the delete list are empty.
        updateVersion(version)
    }

    @Synchronized
    private fun fullWriteToStore(configs: Map<String, String>, version: String) {
        // An empty payload leaves the store and the version untouched, so the next request sends
        // the same version.
        if (configs.isEmpty()) {
            XHSLog.w(BusinessType.COMMON_LOG, TAG, "configs.isEmpty(), version is $version")
            return
        }

        // Only keys present in the new payload are compared, so removed keys do not reach
        // listeners.
        val changedMap = HashMap<String, Pair<String, String>>()
        configs.forEach {
            val v = productionKvStore.getString(it.key, "") ?: ""
            if (v != it.value) {
                changedMap[it.key] = Pair(v, it.value)
            }
        }
        val editor = productionKvStore.edit()

        //清除旧的配置
        val deleteList = ArrayList<String>()
        // Store {a, b} with payload {b, c} puts a in the delete list; b and c are written and a
        // removed in one commit.
        calculateDiff(deleteList, productionKvStore.getAll(), configs)

        XHSLog.d(BusinessType.COMMON_LOG, TAG, "replace the old cache finish.")

        configs.forEach {
            editor.putString(it.key, it.value)
        }

        deleteList.forEach {
            editor.remove(it)
        }

        XHSLog.d(BusinessType.COMMON_LOG, TAG, "sp commit start")
        // The commit result is only logged; version and listeners proceed either way.
        val commitResult = editor.commit()

        XHSLog.d(
            BusinessType.COMMON_LOG, TAG, "sp commit finish, data count = ${configs.size}, " +
                    "commitResult = $commitResult, $TARGET_CONFIG_KEY exist : ${configs.containsKey(
                        TARGET_CONFIG_KEY
                    )}, value is ${configs[TARGET_CONFIG_KEY]}"
        )
        //过滤出有注册listener的key
        val validChangedMap = LinkedHashMap<String, Pair<String, String>>()
        changedMap.forEach {
            if (listeners.containsKey(it.key)) {
                validChangedMap[it.key] = it.value
            }
        }

        //回调listener
        validChangedMap.forEach { (key, value) ->
            uiHandler.post {
                try {
                    val listener = listeners[key]
                    listener?.onChanged(value.first, value.second)
                } catch (e: Throwable) {
                    XHSLog.e(
                        TAG,
                        "exception occurred when notify observer . ${e.javaClass.name},${e.message}"
                    )
                }
            }
        }
        // The version is saved after the listener posts are queued, within the same synchronized
        // call.
        updateVersion(version)
    }

    /**
     * Appends to the caller's list every old key that is absent from the new data; it does not
     * clear the list first.
     */
    private fun calculateDiff(
        deleteList: MutableList<String>,
        oldData: Map<String, String>,
        newData: Map<String, String>
    ) {
        oldData.forEach {
            val key = it.key
            if (!newData.containsKey(key)) {
                deleteList.add(key)
            }
        }
        Logger.d("old data count is ${oldData.size}, new data count is ${newData.size}, delete list is $deleteList")
    }

    private fun updateVersion(version: String) {
        // Commits on every call, including the "" reset done during initialize.
        versionKvStore.edit().putString(VERSION, version).commit()
    }

}

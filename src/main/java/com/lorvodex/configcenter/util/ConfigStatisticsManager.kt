/*
 * Keeps process-wide diagnostics about the config center: the options recorded at init, init and
 * first-action timestamps, whether config_product was migrated, flag counts, and a list of SDK
 * errors. The time fields start at -1 and firstAction at an empty string, and their record methods
 * write them only while they are still unset, so the first call wins and later calls are ignored.
 * The costs logged by recordInitEndTime and recordFirstActionFinishTime subtract initStartTime, so
 * they are only meaningful after recordInitStartTime has run. The fields are @Volatile with
 * private setters: any thread can read them, but only these methods write them.
 */
package com.lorvodex.configcenter.util

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.lorvodex.configcenter.ConfigOptions
import com.lorvodex.configcenter.common.Constants
import com.lorvodex.xhs.xhsstorage.XhsKV

import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 数据统计管理类
 *
 * 用于统计一些非业务日志, 如初始化、获取耗时、配置信息等
 */
object ConfigStatisticsManager {

    /**
     * 配置中心 (config_product) 是否完成迁移
     */
    @Volatile
    var isConfigMigrated: Boolean = false
        /**
         * Written only by recordMigrated, and only for the config_product tag.
         */
        private set

    /**
     * 是否完成 xhsKV 的 init
     */
    @Volatile
    var isXhsKVInited = false
        /**
         * Overwritten by every recordOptions call, together with useMMKV.
         */
        private set

    /**
     * 是否使用 mmkv 进行存储
     */
    @Volatile
    var useMMKV: Boolean = false
        private set


    /**
     * 配置中心的初始化开始时间
     * 用于统计初始化耗时
     */
    @Volatile
    var initStartTime = -1L
        /**
         * -1 means not yet recorded; recordInitStartTime's < 0 guard keeps the first value.
         */
        private set

    /**
     * 配置中心初始化结束的时间
     * 用于统计初始化耗时
     */
    @Volatile
    var initEndTime = -1L
        private set


    /**
     * 记录的第一次操作
     */
    @Volatile
    var firstAction: String = ""
        /**
         * An empty string means no action has been recorded yet; recordFirstAction keeps the first
         * one.
         */
        private set

    /**
     * 第一次操作完成的时间
     */
    @Volatile
    var firstActionFinishTime: Long = -1L
        private set


    /**
     * 存储 sdk 内部的错误信息
     */
    private val sdkErrorRecorder: MutableList<Throwable> = CopyOnWriteArrayList()


    /**
     * Used only to serialize non-String values for the get-operation log.
     */
    private var gson = Gson()

    /**
     * 记录初始化时使用的配置信息
     */
    fun recordOptions(option: ConfigOptions?) {
        // The debug fields are read from ConfigDebugUtil at this moment, so the log shows whatever
        // debug mode and type were set before this call.
        Logger.d("options: useMMKV = ${option?.useMMKV}, " +
                "isXhsKVInited = ${option?.isXhsKVInited}, " +
                "debugMode = ${ConfigDebugUtil.isDebugMode}, " +
                "debugType = ${ConfigDebugUtil.debugType}")
        // A null option sets both flags to false, and each call replaces the previous values.
        useMMKV = option != null && option.useMMKV
        isXhsKVInited = option != null && option.isXhsKVInited
    }

    /**
     * 记录初始化的开始时间
     * @param time long, 标准的时间戳
     */
    fun recordInitStartTime(time: Long) {
        // If it is called with 1000 and then 2000, initStartTime stays 1000.
        if (initStartTime < 0) {
            initStartTime = time
        }
    }

    /**
     * 记录初始化的结束时间
     * @param time long, 标准的时间戳
     */
    fun recordInitEndTime(time: Long) {
        // Only the first end time is stored and logged; for example, start 1000 and end 1350 log
        // "init cost 350ms".
        if (initEndTime < 0) {
            initEndTime = time
            // 统计初始化完成耗时
            Logger.d("init cost " + (initEndTime - initStartTime) + "ms")
        }
    }

    fun recordFirstAction(action: String, key: String) {
        // Only the action name is kept; the key appears only in the log line.
        if (firstAction.isEmpty()) {
            firstAction = action
            // 记录了第一个开始操作的动作
            Logger.d("first action is $firstAction, key is $key")
        }
    }

    fun recordFirstActionFinishTime(action: String, key: String, time: Long) {
        // Matches only the stored first action, and only once; with firstAction "get", start 1000
        // and finish 1420, the logged cost is 420.
        if (TextUtils.equals(action, firstAction) && firstActionFinishTime <= 0L) {
            firstActionFinishTime = time
            // 记录了第一个动作完成
            Logger.d("first action [${action}] finish from init cost " + (firstActionFinishTime - initStartTime) + ", key is $key")
        }
    }

    fun recordMigrated(spTag: String, isMigrated: Boolean) {
        Logger.d("$spTag is migrated: $isMigrated")
        // Other tags are only logged.
        if ("config_product" == spTag) {
            isConfigMigrated = isMigrated
        }
    }

    fun getSpFlagCount(context: Context?): Int {
        // Counts every entry in the config_product SharedPreferences; a null context returns 0.
        return context?.getSharedPreferences("config_product", Context.MODE_PRIVATE)
                ?.all
                ?.size ?: 0
    }


    fun getMMKVFlagCount(): Int {
        return try {
            // A missing KV instance gives 0, and any throwable is logged and also gives 0.
            return XhsKV.getKV("config_product_mmkv")?.allKeys()?.size ?: 0
        } catch (e: Throwable) {
            Logger.e("getMMKVFlagCount error : ${e.message}")
            0
        }
    }


    /**
     * 记录 SDK 的错误信息
     */
    internal fun recordSDKError(error: Throwable) {
        // CopyOnWriteArrayList lets errors be added from any thread while another thread iterates.
        sdkErrorRecorder.add(error)
    }

    /**
     * 获取 SDK 的错误信息
     */
    fun getSDKErrorRecorder(): List<Throwable> {
        // Returns a copy, so later record or clear calls don't change a list already handed out.
        return sdkErrorRecorder.toList()
    }

    /**
     * 清理 SDK 的错误信息
     */
    fun clearSDKErrorRecorder() {
        sdkErrorRecorder.clear()
    }

    /**
     * Logs nothing unless get printing is on. Strings are logged raw; other values go through
     * JsonUtil.toJson, where null becomes "".
     */
    fun <T> recordGetValue(key: String, methodName: Constants.MethodType, value: T?) {
        if (ConfigDebugUtil.enableGetOperationPrint) {
            Logger.d("##ConfigFlag##",
                    "flag=" + key
                            + ",methodName=" + methodName.methodName
                            + ",thread=" + Thread.currentThread().name
                            + ",timestamp=" + System.currentTimeMillis()
                            + ",valueType=" + getValueType(value?.javaClass)
                            + ",value=" + if (value is String) value else JsonUtil.toJson(gson, value))

        }
    }

    /**
     * A boxed value's javaClass is the wrapper class, which the javaObjectType checks match. Null
     * or any other class, such as a List, is reported as "Object".
     */
    private fun getValueType(type: Type?): String {
        return when {
            type == String::class.java -> {
                "String"
            }
            type == Int::class.java || type == Int::class.javaObjectType -> {
                "Integer"
            }
            type == Long::class.java || type == Long::class.javaObjectType -> {
                "Long"
            }
            type == Float::class.java || type == Float::class.javaObjectType -> {
                "Float"
            }
            type == Double::class.java || type == Double::class.javaObjectType -> {
                "Double"
            }
            type == Boolean::class.java || type == Boolean::class.javaObjectType -> {
                "Boolean"
            }
            else -> {
                "Object"
            }
        }
    }
}

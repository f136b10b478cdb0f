package com.lorvodex.configcenter.util

import android.content.Context
import android.util.Log

import com.lorvodex.configcenter.common.Constants

import java.io.File

/**
 * 配置中心 debug 工具类
 * 提供清空数据等能力
 */
object ConfigDebugUtil {
    private const val MMKV_CRC_SUFFIX = ".crc"
    private const val TAG = "ConfigDebugUtil"


    /**
     * Only stored here; recordOptions reads it for its log line.
     */
    internal var debugType = Constants.DebugType.NONE

    /**
     * 是否开启 debug 模式
     */
    internal var isDebugMode: Boolean = false


    /**
     * 是否需要输出 get 操作的日志
     */
    internal var enableGetOperationPrint: Boolean = false

    /**
     * 设置 debug 类型
     * @param type DebugType
     */
    fun setDebugType(type: Constants.DebugType) {
        debugType = type
    }

    /**
     * 设置 debug 模式
     * debug 模式下会自动开启打印详细的 get 操作日志
     * @param isDebugMode true 表示开启 debug mode
     */
    fun setDebugMode(isDebugMode: Boolean) {
        // This overwrites enableGetOperationPrint. To get a different print setting, call
        // enableGetOperationPrint after this.
        this.isDebugMode = isDebugMode
        // debug 模式下会自动开启打印详细的 get 操作日志
        enableGetOperationPrint(isDebugMode)
    }

    /**
     * 开启 get 操作的打印, 用于排查 get 的 flag 的 key 以及返回的值
     * @param enable true 表示打开, false 表示关闭
     */
    fun enableGetOperationPrint(enable: Boolean) {
        this.enableGetOperationPrint = enable
    }

    /**
     * 清空配置中心 mmkv 以及 sp, 主要用于调试以及内部使用
     * 会删除 product / develop / version / options 对应的 mmkv 文件 (含 .crc 文件),
     * 以及 product / develop / version 对应的 sp 文件
     */
    fun clearAllData(context: Context?) {
        // A null context makes the whole clear a no-op.
        context ?: return

        // 清空 mmkv
        clearMMKV(context, "config_product_mmkv")
        // Each store's ".crc" companion file is deleted alongside it, e.g.
        // "config_product_mmkv.crc".
        clearMMKV(context, "config_product_mmkv" + MMKV_CRC_SUFFIX)
        clearMMKV(context, "config_develop_mmkv")
        clearMMKV(context, "config_develop_mmkv" + MMKV_CRC_SUFFIX)
        clearMMKV(context, "config_version_mmkv")
        clearMMKV(context, "config_version_mmkv" + MMKV_CRC_SUFFIX)
        clearMMKV(context, "config_center_options")
        clearMMKV(context, "config_center_options" + MMKV_CRC_SUFFIX)

        // 清空 sp
        clearSp(context, "config_product")
        clearSp(context, "config_develop")
        clearSp(context, "config_version")
    }


    /**
     * The path is filesDir + "/mmkv/" + fileName. Any error is logged and swallowed, so one failed
     * delete does not stop the remaining files.
     */
    private fun clearMMKV(context: Context, fileName: String) {
        try {
            val dir = context.filesDir.absolutePath + "/mmkv/"
            val file = File(dir + fileName)
            Log.i(TAG, "try clear mmkv, file path is ${file.absolutePath}")
            if (file.exists()) {
                val result = file.delete()
                Log.i(TAG, "delete result is $result, file path is ${file.absolutePath}")
            }
        } catch (e: Throwable) {
            Log.i(TAG, "clear mmkv error: ${e.message}")
        }
    }

    private fun clearSp(context: Context, fileName: String) {
        try {
            // The path is built from "/data/data/<package>/shared_prefs/" rather than from a
            // Context directory. A missing file is skipped without error.
            val file = File("/data/data/${context.packageName}/shared_prefs/${fileName}.xml")
            Log.i(TAG, "try clear sp, file path is ${file.absolutePath}")
            if (file.exists()) {
                val result = file.delete()
                Log.i(TAG, "delete result is $result, file path is ${file.absolutePath}")
            }
        } catch (e: Throwable) {
            Log.i(TAG, "clear sp error: ${e.message}")
        }
    }
}

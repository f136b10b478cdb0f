/*
 * Identifies which of the app's processes the code runs in and keeps the answer in a process-wide
 * singleton. init is called with the main process name; it reads the current name through
 * ProcessUtils and classifies it by substring. The isXxxProcess checks only compare against that
 * stored type. Until init runs, or when either name is empty, processType stays MainProcess and
 * isMainProcess returns true. The companion also lists the app's running processes by pid through
 * ActivityManager and finds the current process's name among them.
 */
package com.lorvodex.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.lorvodex.utils.core.ProcessUtils

class ProcessManager private constructor() {

    /**
     * 当前所处进程
     */
    var processName: String? = null
        private set

    enum class ProcessType {
        MainProcess, //主进程
        SwanProcess, //swan进程
        WebViewProcess, //H5容器进程
        RedMPProcess, //MP小程序进程
        OutSideCardProcess, //outside_card
        OtherProcess //其它进程
    }

    /**
     * 进程类型
     */
    var processType: ProcessType = ProcessType.MainProcess
        private set

    @JvmOverloads
    fun init(mainProcessName: String, context: Context? = null) {
        processName = ProcessUtils.getCurrentProcessName(context)
        // processName is already stored at this point, so an empty main name still records the
        // current name but leaves the type as it was.
        if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(mainProcessName)) return
        processType = if (mainProcessName == processName) {
            ProcessType.MainProcess
        } else {
            // The checks run in order on the whole name, package part included, and the first
            // match wins: main "com.x.app" and current "com.x.app:wv" give WebViewProcess, while a
            // name holding both "swan" and "mp" counts as SwanProcess.
            when {
                processName?.contains("swan") == true -> {
                    ProcessType.SwanProcess
                }
                processName?.contains("wv") == true -> {
                    ProcessType.WebViewProcess
                }
                processName?.contains("mp") == true -> {
                    ProcessType.RedMPProcess
                }
                processName?.contains("outside_card") == true -> {
                    ProcessType.OutSideCardProcess
                }
                else -> {
                    ProcessType.OtherProcess
                }
            }
        }
    }

    /**
     * 是否为主进程
     */
    fun isMainProcess(): Boolean {
        return processType == ProcessType.MainProcess
    }

    /**
     * 是否在swan进程中
     */
    fun isSwanProcess(): Boolean {
        return processType == ProcessType.SwanProcess
    }

    /**
     * 是否在wv进程中
     */
    fun isWebViewProcess(): Boolean {
        return processType == ProcessType.WebViewProcess
    }

    /**
     * 是否在MP小程序进程中
     */
    fun isMPProcess(): Boolean {
        return processType == ProcessType.RedMPProcess
    }

    /**
     * 是否在outsideCard进程中
     */
    fun isOutSideCardProcess(): Boolean {
        return processType == ProcessType.OutSideCardProcess
    }

    companion object {

        private const val TAG = "ProcessManager"

        fun getInstance(): ProcessManager {
            return Holder.INSTANCE
        }

        /**
         * Holder is initialised on the first getInstance call, giving one lazily created instance
         * per process.
         */
        private object Holder {
            val INSTANCE = ProcessManager()
        }

        @JvmStatic
        fun getAppPids(context: Context): MutableMap<String, Int> {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            am?.let {
                val processes = am.runningAppProcesses
                return processes.filter {
                    val pInfo = it
                    pInfo.processName.startsWith(context.packageName)
                }.associateTo(HashMap()) {
                    val pInfo = it
                    pInfo.processName to pInfo.pid
                }
            }
            return HashMap()
        }

        @JvmStatic
        fun myProcessName(context: Context): String? {
            val currentPid = Process.myPid()
            return getAppPids(context).filter {
                val process = it
                process.value == currentPid
            }.map {
                it.key
            }.firstOrNull()
        }
    }
}

/*
 * Classifies the running process and lists this app's processes. A single instance, created on
 * first access to instance, is filled in by init, which reads the current process name and picks a
 * ProcessType; the isXxx checks then compare against that type. The companion's getAppPids asks
 * ActivityManager for running processes whose names start with the package name, and myProcessName
 * looks up the current pid in that map.
 */
package com.lorvodex.utils.adapter

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.lorvodex.utils.core.ProcessUtils

class ProcessManager private constructor() {
    enum class ProcessType {
        MainProcess,
        SwanProcess,
        WebViewProcess,
        RedMPProcess,
        OtherProcess
    }

    var processName: String? = null
        private set
    /**
     * Starts as MainProcess, so before init, or when either name is empty, isMainProcess returns
     * true.
     */
    var processType: ProcessType? = ProcessType.MainProcess
        private set

    /**
     * 初始化进程管理，根据进程名确定进程类型
     */
    fun init(mainProcessName: String) {
        // 获取当前进程名字
        processName = ProcessUtils.getCurrentProcessName()
        if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(mainProcessName)) {
            // Checks run in order, so main-name equality wins, then "swan", "wv", "mp"; for
            // example "app:swan_mp" becomes SwanProcess.
            processType =
                if (mainProcessName == processName) ProcessType.MainProcess else if (processName!!.contains(
                        "swan"
                    )
                ) ProcessType.SwanProcess else if (processName!!.contains("wv")) ProcessType.WebViewProcess else if (processName!!.contains(
                        "mp"
                    )
                ) ProcessType.RedMPProcess else ProcessType.OtherProcess
        }
    }

    fun isMainProcess(): Boolean = processType == ProcessType.MainProcess
    fun isSwanProcess(): Boolean = processType == ProcessType.SwanProcess
    fun isWebViewProcess(): Boolean = processType == ProcessType.WebViewProcess
    fun isMPProcess(): Boolean = processType == ProcessType.RedMPProcess

    private object Holder {
        val INSTANCE = ProcessManager()
    }

    companion object {

        private val TAG = "ProcessManager"

        val instance: ProcessManager
            get() = Holder.INSTANCE

        @JvmStatic
        fun getAppPids(
            context: Context
        ): Map<String, Int> {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager? ?: return hashMapOf()

            val processes: List<ActivityManager.RunningAppProcessInfo> =
                activityManager.runningAppProcesses

            val filterList = processes.filter {
                it.processName.startsWith(context.packageName)
            }

            // Duplicate process names keep the last pid seen.
            return filterList.associateTo(HashMap()) {
                it.processName to it.pid
            }
        }

        @JvmStatic
        fun myProcessName(
            context: Context
        ): String? {
            val pid = Process.myPid()

            // Returns null when no listed process has the current pid.
            return getAppPids(context)
                .filterValues { it == pid }
                .map { it.key }.firstOrNull()
        }

    }
}

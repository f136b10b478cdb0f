/*
 * Logging helpers that find the current process name, turn a log file's name into a sortable
 * number, and stream the device's logcat output line by line to a callback on a new background
 * thread. The process name comes from the platform API on API 28 and up. Below that it comes from
 * a reflective call, and if that fails the pid as text is used.
 */
package com.lorvodex.xhs.xylog

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.lorvodex.xhs.log.XHSLog
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlin.concurrent.thread

object LogUtils {
    val processName: String
        get() {
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName()
            }

            val name = getProcessNameFromActivityThread()
            return name ?: Process.myPid().toString()

        }

    fun createLogTime(file: File): Long {
        val filename = file.name
        // The name must contain ".log", otherwise indexOf gives -1 and substring throws.
        val dateStr = filename.substring(0, filename.indexOf(".log"))
        val dateAndTime = dateStr.replace("-", "").split(".")
        // For example, "20-1.5.log" becomes "20-1.5", then "201.5", which splits into 201 and 5
        // and returns 201 * 1000 + 5 = 201005.
        if (dateAndTime.size == 2
                && TextUtils.isDigitsOnly(dateAndTime[0])
                && TextUtils.isDigitsOnly(dateAndTime[1])
        ) {
            // 校验文件名格式，两部分都须为数字
            val date = dateAndTime[0].toLong()
            val time = dateAndTime[1].toLong()
            // 日期部分乘以 1000 后加上时间部分
            return date * 1000 + time
        }

        // Names that are not exactly digits, a dot and digits, for example names with an extra
        // dot, give -1.
        return -1
    }

    @SuppressLint("PrivateApi")
    private fun getProcessNameFromActivityThread(): String? {
        // Any reflection failure is caught and becomes null, so the caller falls back to the pid.
        return try {
            val activityThread = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    Application::class.java.classLoader
            )
            val method = activityThread.getDeclaredMethod("currentProcessName")
            method.isAccessible = true

            val result = method.invoke(null)

            if (result is String) {
                result
            } else {
                null
            }
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * 获取logcat 日志流
     */
    fun getLogcat(callback: ILogcatCallback) {
        getLogcatByBufferName(Process.myPid(), "main,system,events", 'D', callback)
    }

    private fun getLogcatByBufferName(pid: Int, buffer: String, logPriority: Char, callback: ILogcatCallback) {
        thread(name = "xylog-getLogcat") {
            val cmd = " $pid "
            val commandlist = ArrayList<String>()
            commandlist.add("/system/bin/logcat")
            commandlist.add("-b")
            commandlist.add(buffer)
            commandlist.add("-v")
            commandlist.add("threadtime")
            // Passes priority D and above for every tag, from the buffers that getLogcat asks for.
            commandlist.add("*:D")
            var bufferedReader: BufferedReader? = null
            try {
                val exec = ProcessBuilder().command(commandlist).start()
                bufferedReader = BufferedReader(InputStreamReader(exec.inputStream))

                var temp: String?
                while (bufferedReader.readLine().also { temp = it } != null) {
                    callback.onLogcatCallback("$temp\n")
                }
            } catch (e: Exception) {
                XHSLog.e("InnerGetLogcat", e)
            } finally {
                // The reader is still null if starting the process failed, so close only runs
                // after a successful launch.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close()
                    } catch (e: IOException) {
                        XHSLog.e("InnerGetLogcat", e)
                    }

                }
            }
        }
    }
}

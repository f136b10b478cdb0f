/*
 * Sends component log entries to Android logcat, offering each one to an optional LogProxy first.
 * init stores its settings in the companion, and the single ComponentLog is built lazily on the
 * first log call, so init must run before then or its values are not used. The lambda overload
 * posts to the main thread and fills a fresh Log each time. The parameter overload reuses the
 * shared logInstance under a lock.
 */
package com.lorvodex.component.common

import android.os.Handler
import android.os.Looper

class ComponentLog private constructor(debugMode: Boolean, proxy: LogProxy?, keyReport: ComponentKeyReport?) {

    companion object {
        private var debugMode = false
        private var proxy: LogProxy? = null
        private var keyReport: ComponentKeyReport? = null
        private val instance : ComponentLog by lazy {
            ComponentLog(debugMode, proxy, keyReport)
        }

        @JvmOverloads
        @JvmStatic
        fun init(isDebugMode: Boolean, proxy: LogProxy?, keyReport: ComponentKeyReport? = null) {
            this.debugMode = isDebugMode
            this.proxy = proxy
            this.keyReport = keyReport
        }

        @JvmStatic
        fun log(logOnce: Log.() -> Unit) {
            with(instance) {
                // Runs on the main looper, so the lambda and the logcat write happen later, not
                // before log returns.
                handler.post {
                    val log = Log(debugMode, logInstance.proxy)
                    logOnce.invoke(log)
                    log.log()
                }
            }
        }

        @JvmStatic
        fun log(level: ComponentLogTag.LogLevel, customTag: String?, msg: String?, throwable: Throwable?) {
            with(instance) {
                // Locking logInstance stops concurrent callers from mixing fields; a null
                // customTag or msg leaves the value from the earlier call in place.
                synchronized(logInstance) {
                    logInstance.level(level)
                    customTag?.run {
                        logInstance.customTag(this)
                    }
                    msg?.run {
                        logInstance.msg(this)
                    }
                    logInstance.throwable(throwable)
                    logInstance.log()
                }
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    val logInstance = Log(debugMode, proxy)

    inner class Log(debugMode: Boolean, proxy: LogProxy?): SubLog(debugMode, proxy) {
        private var customTag: String? = null
        var logLevel : ComponentLogTag.LogLevel = ComponentLogTag.LogLevel.DEBUG
            private set
        private var throwable: Throwable? = null
        private var mainTag = ComponentLogTag.MAIN_TAG
        private var msg:String? = null

        fun level(level: ComponentLogTag.LogLevel) {
            this.logLevel = level
        }

        fun customTag(tag: String) {
            this.customTag = tag
        }

        fun throwable(t: Throwable?) {
            this.throwable = t
        }

        fun msg(msg: String) {
            this.msg = msg
        }

        override fun log() {
            super.log()
            // The proxy is called before msg gets its tag prefix, so it sees the raw message.
            proxy?.onLogTriggered(this)
            msg = if (customTag != null) {
                "[$customTag] : $msg"
            } else {
                msg
            }
            // Example: customTag "Net", msg "ok" and throwable message "boom" give
            // "\n[THROWABLE_MSG] : boom[Net] : ok"; a null msg is written as the text null.
            val throwableMsg = if (throwable != null) {
                "\n[THROWABLE_MSG] : ${throwable?.message}"
            } else ""
            this.logcatByLevel(logLevel, mainTag, throwableMsg + msg, throwable)
        }

    }

    open inner class SubLog(private val debugMode: Boolean, val proxy: LogProxy?) {

        open fun log() {

        }

        /**
         * Only ERROR hands the throwable to logcat, so its stack trace is printed; the other
         * levels keep just the message text built by log.
         */
        protected fun<LOG_LEVEL: ComponentLogTag.LogLevel>logcatByLevel(level: LOG_LEVEL, mainTag:String, msg: String, throwable: Throwable?) {
            when(level) {
                ComponentLogTag.LogLevel.DEBUG -> {
                    android.util.Log.d(mainTag, msg)
                }
                ComponentLogTag.LogLevel.INFO -> {
                    android.util.Log.i(mainTag, msg)
                }
                ComponentLogTag.LogLevel.WARN -> {
                    android.util.Log.w(mainTag, msg)
                }
                ComponentLogTag.LogLevel.ERROR -> {
                    android.util.Log.e(mainTag, msg, throwable)
                }
            }
        }
    }
}

/*
 * Sends log calls from any thread to one "xylog" HandlerThread that loads the native library and
 * sets it up in one of two on-disk layouts, v1 or v2, then deletes the other layout's directory.
 * State is kept in companion fields written by init, and `inited` moves from 0 through 1 to 2.
 * Until `enabled` is true and `inited` is 2, log calls go to android.util.Log and the other calls
 * return defaults. Work reaches the writer thread through runOnWriterHandler: log, q and
 * setLogLevelSafely are queued without waiting, while flush, deinit and getCachePath block until
 * their work has run.
 */
package com.lorvodex.xhs.xylog

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import android.util.SparseArray
import com.getkeepsafe.relinker.ReLinker
import com.lorvodex.xhs.log.BusinessType
import com.lorvodex.xhs.log.ErrorReporter
import com.lorvodex.xhs.log.utils.LogFileUtil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * All behavior lives in the companion object, so callers use these members statically.
 */
class XyLog {

    companion object {
        /**
         * These level numbers go to nativeLog unchanged; outputLogcat maps them to the matching
         * Log method and writes any other value at debug.
         */
        const val LevelVerbose = 0
        const val LevelDebug = 1
        const val LevelInfo = 2
        const val LevelWarn = 3
        const val LevelError = 4

        /**
         * Only initLogV1 calls this, on the writer thread, after ReLinker has loaded the library.
         */
        @JvmStatic
        private external fun nativeInit(
        rootPath: String,
        maxSizePerFile: Long,
        debug: Boolean,
        savedLogLevel: Int
    )

        /**
         * maxFileCount, maxExpiredTime, readLogcat, mmapTailBufferPageCount and the async settings
         * are used only on the v2 path; v1 gets only the size, debug flag and level.
         */
        fun init(enabled: Boolean,
                 app: Context,
                 maxSizePerFile: Long,
                 maxFileCount: Long,
                 maxExpiredTime: Long,
                 debug: Boolean,
                 readLogcat: Boolean,
                 savedLogLevel: Int,
                 v2: Boolean,
                 mmapTailBufferPageCount: Int,
                 reporter: ErrorReporter?,
                 asyncWriteEnable: Boolean,
                 asyncQueueMaxSize: Int) {

            XyLog.enabled = enabled
            XyLog.appContext = app.applicationContext
            XyLog.v2 = v2
            // A null reporter keeps whichever reporter was set before, which starts as
            // ErrorReporter.DEFAULT.
            if (reporter != null) {
                XyLog._reporter = reporter
            }

            // inited goes 0 (not started), 1 (starting), 2 (ready). Only the first enabled call gets past
            // compareAndSet, but enabled, appContext, v2 and the reporter are overwritten on every
            // call.
            if (enabled && inited.compareAndSet(0, 1)) {
                val thread = HandlerThread(XYLOG_THREAD_NAME)
                thread.start()
                writerHandler = Handler(thread.looper)
                // Loading the library and native setup run on the writer thread, so init returns
                // without waiting for them.
                writerHandler.post {
                    // Turns a process name such as "a.b:c" into "a_b_c", which becomes the
                    // per-process log subdirectory.
                    val pname = LogUtils.processName.replace(':', '_').replace('.', '_')
                    ReLinker.loadLibrary(app, XYLOG_LIB_NAME)
                    if (v2) {
                        initLogV2(
                            context = app,
                            logDirname = pname,
                            maxSizePerFile = maxSizePerFile,
                            maxFileCount = maxFileCount,
                            maxExpiredTime = maxExpiredTime,
                            debug = debug,
                            savedLogLevel = savedLogLevel,
                            readLogcat = readLogcat,
                            mmapTailBufferPageCount = mmapTailBufferPageCount,
                            asyncWriteEnable = asyncWriteEnable,
                            asyncQueueMaxSize = asyncQueueMaxSize
                        )
                        // Each branch deletes the other layout's whole app-private directory, so
                        // switching v2 on or off drops the logs kept in the other layout.
                        cleanLogV1Res(app)
                    } else {
                        initLogV1(
                            context = app,
                            logDirname = pname,
                            maxSizePerFile = maxSizePerFile,
                            debug = debug,
                            savedLogLevel = savedLogLevel
                        )
                        cleanLogV2Res(app)
                    }
                }
                // This runs once the setup runnable is queued, not once it has finished. Work
                // posted later still runs after setup, because the looper handles posts in order.
                inited.set(2)
            }
        }

        private fun initLogV1(context: Context,
                              logDirname: String,
                              maxSizePerFile: Long,
                              debug: Boolean,
                              savedLogLevel: Int) {
            // In v1 the root is the app-private "xylog" directory, with one subdirectory per
            // process.
            logRootDir = context.getDir(XYLOG_DIR_NAME_V1, Context.MODE_PRIVATE)
            val logDir = File(logRootDir, logDirname)
            logDir.mkdirs()
            val logDirPathname = logDir.absolutePath
            nativeInit(logDirPathname, maxSizePerFile, debug, savedLogLevel)
        }

        private fun cleanLogV1Res(context: Context) {
            LogFileUtil.deleteFile(context.getDir(XYLOG_DIR_NAME_V1, Context.MODE_PRIVATE))
        }


        private fun initLogV2(context: Context,
                              logDirname: String,
                              maxSizePerFile: Long,
                              maxFileCount:Long,
                              maxExpiredTime:Long,
                              debug: Boolean,
                              savedLogLevel: Int,
                              readLogcat: Boolean,
                              mmapTailBufferPageCount:Int,
                              asyncWriteEnable:Boolean,
                              asyncQueueMaxSize:Int) {
            // In v2 the root is the "logs" folder inside the "xylog_v2" directory. getCachePath
            // returns this path for every business.
            logRootDir = File(context.getDir(XYLOG_DIR_NAME_V2, Context.MODE_PRIVATE), XYLOG_V2_LOG_DIR_NAME)
            val logDir = File(logRootDir, logDirname)
            logDir.mkdirs()
            val logDirPathname = logDir.absolutePath
            nativeInitV2(logDirPathname, maxSizePerFile, maxFileCount,maxExpiredTime,debug, savedLogLevel,mmapTailBufferPageCount,asyncWriteEnable, asyncQueueMaxSize)
            // Each logcat line that does not contain the marker is logged again at debug level,
            // under the LOGCAT business and an empty tag.
            if (readLogcat) {
                LogUtils.getLogcat(object : ILogcatCallback {
                    override fun onLogcatCallback(log: String) {
                        if (!log.contains("[-xhs_log-]")){
                            d(BusinessType.LOGCAT.businessType, "", log)
                        }
                    }
                })
            }
        }

        private fun cleanLogV2Res(context: Context) {
            LogFileUtil.deleteFile(context.getDir(XYLOG_DIR_NAME_V2, Context.MODE_PRIVATE))
        }

        /**
         * Blocks the caller until the native side has shut down, then resets `inited` to 0. From
         * then on, log calls fall back to logcat.
         */
        fun deinit() {
            if (!enabled()) return
            runOnWriterHandler(Runnable {
                nativeDeinit()
                inited.set(0)
            }, true)
        }

        /**
         * Queues any runnable on the writer thread, in order with pending log writes. It returns
         * without waiting, and the runnable is dropped when logging is not enabled.
         */
        fun q(r: Runnable) {
            if (!enabled()) return
            runOnWriterHandler(r, false)
        }


        @JvmStatic
        private external fun nativeDeinit()

        /**
         * Both conditions are needed: `enabled` can be true while `inited` is still 0 or 1, and
         * `inited` can be 2 after a later init call set `enabled` to false.
         */
        private fun enabled(): Boolean {
            return enabled && inited.get() == 2
        }

        /**
         * The new level is queued behind entries already posted, and this returns before it takes
         * effect.
         */
        fun setLogLevelSafely(savedLogLevel: Int) {
            if (!enabled()) return
            runOnWriterHandler(Runnable {
                setSavedLogLevel(savedLogLevel)
            }, false)
        }

        @JvmStatic
        private external fun setSavedLogLevel(savedLogLevel: Int)

        /**
         * Unlike most calls, the error-code and caller getters call native code directly on the
         * calling thread. When not enabled they return 0 or "notEnable" without touching native
         * code.
         */
        val xylogErrorCode: Int
            get() {
                if (!enabled()) return 0
                return nativeGetXyLogErrorCode()
            }

        @JvmStatic
        private external fun nativeGetXyLogErrorCode(): Int

        val sysErrorCode: Int
            get() {
                if (!enabled()) return 0
                return nativeGetSysErrorCode()
            }

        @JvmStatic
        private external fun nativeGetSysErrorCode(): Int

        val callFrom: String
            get() {
                if (!enabled()) return "notEnable"
                return nativeGetCallFrom()
            }

        @JvmStatic
        private external fun nativeGetCallFrom(): String

        /**
         * Blocks until the native flush has finished; a null business is passed on as "".
         */
        fun flush(business: String? = "") {
            if (!enabled()) return
            runOnWriterHandler(Runnable {
                nativeFlush(business ?: "")
            }, true)
        }

        @JvmStatic
        private external fun nativeFlush(business: String)

        /**
         * Runs with waitForDone = true, so `ret` is assigned before it is returned. In v2,
         * business is ignored.
         */
        fun getCachePath(business: String? = ""): String {
            if (!enabled()) return ""
            var ret = ""
            runOnWriterHandler(Runnable {
                ret = if (v2) {
                    logRootDir?.absolutePath ?: ""
                } else {
                    nativeGetCacheDir(business ?: "") ?: ""
                }
            }, true)
            return ret
        }

        @JvmStatic
        private external fun nativeGetCacheDir(business: String): String?

        @JvmStatic
        private external fun nativeInitV2(rootPath: String,
                                          maxSizePerFile: Long,
                                          maxFileCount:Long,
                                          maxExpiredTime:Long,
                                          debug: Boolean,
                                          savedLogLevel: Int,
                                          mmapTailBufferPageCount:Int,
                                          asyncWriteEnable:Boolean,
                                          asyncQueueMaxSize:Int)


        @JvmStatic
        private external fun nativeLog(pname: String, tid: String, tname: String, level: Int, business: String, tag: String, content: String)


        val isV2: Boolean
            get() =v2

        val getApplication: Context?
            get() =appContext

        val reporter: ErrorReporter
            get() = _reporter


        fun v(business: String, tag: String, content: String) {
            log(LevelVerbose, business, tag, content)
        }

        fun d(business: String, tag: String, content: String) {
            log(LevelDebug, business, tag, content)
        }

        fun i(business: String, tag: String, content: String) {
            log(LevelInfo, business, tag, content)
        }

        fun w(business: String, tag: String, content: String) {
            log(LevelWarn, business, tag, content)
        }

        fun e(business: String, tag: String, content: String) {
            log(LevelError, business, tag, content)
        }

        private fun outputLogcat(level: Int, business: String, tag: String, content: String) {
            // For example, business "net" with tag "http" gives the logcat tag "net-http".
            val tags = "$business-$tag"
            when (level) {
                LevelVerbose -> Log.v(tags, content)
                LevelDebug -> Log.d(tags, content)
                LevelInfo -> Log.i(tags, content)
                LevelWarn -> Log.w(tags, content)
                LevelError -> Log.e(tags, content)
                else -> Log.d(tags, content)
            }
        }

        private fun log(level: Int, business: String, tag: String, content: String) {
            if (!enabled()) {
                outputLogcat(level, business, tag, content)
                return
            }

            // The thread name and tid are read here, on the caller's thread, because inside the
            // posted runnable they would belong to the writer thread.
            val tname = Thread.currentThread().name ?: ""
            // falls back to an uncommon placeholder tid on failure
            val tid = try {
                "" + Process.myTid()
            } catch (e: Exception) {
                e.printStackTrace()
                "666"
            }
            runOnWriterHandler(Runnable {
                // The pid is turned into text once and cached in pnames, so pname is always the
                // pid in decimal, e.g. 1234 gives "1234".
                val pid = Process.myPid()
                val pname: String
                if (pnames.indexOfKey(pid) >= 0) {
                    pname = pnames.get(pid)
                } else {
                    pname = "" + pid
                    pnames.put(pid, pname)
                }
                nativeLog(pname, tid, tname, level, business, tag, content)
            }, false)
        }

        /**
         * Holds 0 (not started), 1 (starting) or 2 (ready); init and deinit are the only writers.
         */
        private val inited = AtomicInteger(0)
        private var appContext: Context? = null
        private var logRootDir: File? = null
        private var enabled:Boolean = false
        private var v2:Boolean = false

        private var _reporter: ErrorReporter = ErrorReporter.DEFAULT

        /**
         * A SparseArray is not synchronized; it is touched only inside runnables run on the writer
         * thread.
         */
        private val pnames = SparseArray<String>()
        /**
         * Set only by the first enabled init. Every caller of runOnWriterHandler first checks
         * enabled(), which guards against reading it before it is set.
         */
        internal lateinit var writerHandler: Handler
            private set

        private const val XYLOG_THREAD_NAME = "xylog"
        private const val XYLOG_LIB_NAME = "xylog"
        private const val XYLOG_DIR_NAME_V1 = "xylog"
        private const val XYLOG_DIR_NAME_V2 = "xylog_v2"
        private const val XYLOG_V2_LOG_DIR_NAME = "logs"

        /**
         * Runs r on the writer thread, and when waitForDone is true makes the caller wait until r
         * has finished.
         */
        private fun runOnWriterHandler(r: Runnable, waitForDone: Boolean) {
            val wsLocker = Object()
            // If the caller is already on the writer thread, r runs inline. Posting and waiting
            // here would hang, since the thread would wait for a message only it can run.
            if (Looper.myLooper() == writerHandler.looper) {
                r.run()
            } else {
                if (!waitForDone) {
                    writerHandler.post(r)
                } else {
                    // The lock is held from the post until wait() releases it, so the posted
                    // runnable cannot call notify before the caller is waiting. Each call uses its
                    // own lock object.
                    synchronized(wsLocker) {
                        writerHandler.post(Runnable {
                            r.run()
                            synchronized(wsLocker) {
                                wsLocker.notify()
                            }
                        })
                        wsLocker.wait()
                    }
                }
            }
        }
    }
}

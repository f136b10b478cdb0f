/*
 * Logging, timing and file helpers for the async utilities. Both log functions post their work to
 * the LightKits background handler, so log calls never block the caller. cost and Map.log time
 * their work with nanoTime and report through logi. tryClose and createRandomAccessFile turn IO
 * failures into null results. File.lock serialises access to a file across threads and processes
 * by taking a per-path ReentrantLock before an OS file lock.
 */
package com.lorvodex.utils.async.utils

import com.lorvodex.xhs.log.XHSLog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * 打印错误日志
 */
internal fun Any.loge(
        info: String? = null,
        throwable: Throwable? = null,
        customTag: String = "AsyncLog-${this.javaClass.simpleName}",
        isReport: Boolean = false
) {
    // The log call runs later on the handler thread, not on the calling thread.
    fun runInner() {
        if (throwable != null) {
            // A throwable is always logged, with info as the message, falling back to the
            // exception's own message and then to an empty string; without a throwable, only
            // non-blank info is logged.
            XHSLog.e(customTag, info ?: (throwable.message ?: ""), throwable)
        } else if (info != null && !info.isBlank()) {
            XHSLog.e(customTag, info)
        }
    }

    LightKits.handler.post(object : Runnable {
        override fun run() {
            runInner()
        }
    })
}

/**
 * 打印信息日志
 */
internal fun Any.logi(
        info: String,
        customTag: String = "AsyncLog-${this.javaClass.simpleName}"
) {
    fun runInner() {
        XHSLog.i(customTag, info)
    }

    LightKits.handler.post(object : Runnable {
        override fun run() {
            runInner()
        }
    })
}

/**
 * 测量耗时
 */
internal fun <T> Any.cost(info: String, doLog: Boolean, body: () -> T): T {
    // The body runs exactly once in both branches; with doLog set, for example, a 2,500,000 ns
    // body is logged as "Cost: 2.50 millis".
    var result: T
    if (doLog) {
        val t = System.nanoTime()
        result = body()
        logi(String.format("\t$info Cost: %.2f millis\n\n",
                        ((System.nanoTime() - t) / 1_000_000f)))
    } else {
        result = body()
    }
    return result
}

/**
 * Runs body and then always closes this file, even if body throws; FileNotFoundException and
 * IOException from body yield null, and other exceptions still propagate after the close.
 */
internal fun <T> RandomAccessFile.tryClose(doLog: Boolean, body: () -> T): T? {
    var result: T? = null
    try {
        result = body()
    } catch (e: FileNotFoundException) {
        if (doLog) {
            loge(throwable = e)
        }
    } catch (e: IOException) {
        if (doLog) {
            loge(throwable = e)
        }
    } finally {
        try {
            close()
        } catch (e: IOException) {
            if (doLog) {
                loge(throwable = e)
            }
        }
    }
    return result
}

/**
 * Returns null instead of throwing when the file can't be opened with the given mode; an invalid
 * mode string lands in the IllegalArgumentException branch.
 */
internal fun Any.createRandomAccessFile(name: String, mode: String, doLog: Boolean): RandomAccessFile? {
    try {
        return RandomAccessFile(name, mode)
    } catch (e: SecurityException) {
        if (doLog) {
            loge(throwable = e)
        }
    } catch (e: IllegalArgumentException) {
        if (doLog) {
            loge(throwable = e)
        }
    } catch (e: FileNotFoundException) {
        if (doLog) {
            loge(throwable = e)
        }
    }
    return null
}

/**
 * One lock per absolute path, shared by every File.lock call in the process.
 */
private val fileThreadLocks = ConcurrentHashMap<String, ReentrantLock>()

internal fun <T> File.lock(body: () -> T): T? {
    var fileOutputStream: FileOutputStream? = null
    var fileChannel: FileChannel? = null
    var fileLock: FileLock? = null
    var result: T? = null
    // A file lock is held by the whole process, so threads of this process wait on this one first.
    val threadLock = fileThreadLocks.computeIfAbsent(absolutePath) { ReentrantLock() }
    threadLock.lock()
    try {
        // Opening a FileOutputStream creates the file or truncates it to zero length.
        fileOutputStream = FileOutputStream(this)
        fileChannel = fileOutputStream.channel
        // Blocks until this process holds an exclusive lock on the whole file.
        fileLock = fileChannel.lock()
        // If body throws an exception other than those caught below, it propagates after the
        // finally block still releases everything.
        result = body()
    } catch (e: FileNotFoundException) {
        loge("Failed to create file output stream for lock", e)
    } catch (e: IOException) {
        loge("Failed to acquire file lock", e)
    } catch (e: InterruptedException) {
        loge("File lock interrupted", e)
        Thread.currentThread().interrupt()
    } finally {
        // Resources are released in reverse order of acquisition; each is null-checked because the
        // failure may have happened before it was assigned.
        if (fileLock != null) {
            try {
                fileLock.release()
            } catch (e: IOException) {
                loge("Failed to release file lock", e)
            }
        }
        if (fileChannel != null) {
            try {
                fileChannel.close()
            } catch (e: IOException) {
                loge("Failed to close file channel", e)
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close()
            } catch (e: IOException) {
                loge("Failed to close file output stream", e)
            }
        }
        // The thread lock is released last, so no other thread in the process can enter before the
        // file lock is released.
        threadLock.unlock()
    }
    return result
}

/**
 * 按键长对齐逐行打印 Map 内容并统计耗时
 */
internal fun Map<String, String>.log(
        tag: String,
        doLog: Boolean
): Map<String, String> {
    // Key length sets the tab padding: "timeout" (7) gets three tabs, "connection" (10) gets two
    // and any key of 16 or more gets one.
    if (doLog) {
        val t = System.nanoTime()
        logi("\t[$tag]:")
        forEach {
            when {
                it.key.length < 8 -> logi("\t${it.key}\t\t\t: ${it.value}")
                it.key.length in 8..15 -> logi("\t${it.key}\t\t: ${it.value}")
                else -> logi("\t${it.key}\t: ${it.value}")
            }
        }
        logi(String.format("\t$tag Cost: %.2f millis\n\n",
                        ((System.nanoTime() - t) / 1_000_000f)))
    }
    return this
}

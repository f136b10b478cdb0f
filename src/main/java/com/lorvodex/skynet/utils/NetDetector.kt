/*
 * Runs synchronous network probes: an ICMP ping through the system ping command, and a timed TCP
 * connect. Both return a Result whose status is one of the companion codes and whose time is in
 * milliseconds. For ping, the whole command output is read first and the average round trip is
 * then parsed from its summary line.
 */
package com.lorvodex.skynet.utils

import android.os.SystemClock
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

object NetDetector {

    /**
     * 同步方式发起ping请求
     */
    fun pingMeasurement(host: String, count: Int = 4): Result {
        // IPv6 addresses contain ':' and need ping6
        val pingExec = if (host.contains(":")) {
            "ping6 -w 10 -c $count"
        } else {
            "ping -w 10 -c $count"
        }
        try {
            val pingProcess = Runtime.getRuntime()
                    .exec(pingExec + " " + host)
            val bufferedReader = BufferedReader(
                    InputStreamReader(pingProcess.inputStream))
            try {
                val buffer = StringBuffer()
                // Lines are appended with no separator, which is enough because parsing only
                // searches for fixed markers.
                do {
                    val tmp = bufferedReader.readLine() ?: break
                    buffer.append(tmp)
                } while (true)
                bufferedReader.close()

                // The output is read to its end first, and waitFor then gives the process at most
                // 10 more seconds to exit.
                pingProcess.waitFor(10, TimeUnit.SECONDS)

                return parseResultFromPingStringEcho(buffer)
            } finally {
                try {
                    bufferedReader.close()
                } catch (ignore: Exception) {
                }

            }
        } catch (e: IOException) {
        } catch (e: InterruptedException) {
        }
        // Reached only after an IOException or InterruptedException; any other exception
        // propagates to the caller.
        return Result().apply { status = Result.INNER_ERROR }
    }

    /**
     * Any loss other than 0% yields PACKET_LOST. If the output ends in "rtt min/avg/max/mdev =
     * 10.1/12.5/15.0/1.2 ms", the text after the marker splits on "/" and field 1 is "12.5", which
     * is stored as 12 ms after truncation.
     */
    private fun parseResultFromPingStringEcho(str: StringBuffer): Result {
        if (str.contains("received, 0% packet loss")) {
            val indexStart = str.indexOf("rtt min/avg/max/mdev = ")
            val indexEnd = str.length
            val tmp =
                    str.substring("rtt min/avg/max/mdev = ".length + indexStart, indexEnd)
            val timeStr = tmp.split("/")[1]
            val timeFl = timeStr.toFloatOrNull()
            return if (timeFl != null) {
                Result().apply {
                    time = timeFl.toLong()
                    status = Result.SUCCESS
                }
            } else {
                Result().apply { status = Result.INNER_ERROR }
            }
        } else {
            return Result().apply { status = Result.PACKET_LOST }
        }
    }

    /**
     * 同步方式发起三次握手测试请求
     */
    @Throws(IllegalArgumentException::class)
    fun tcpHandShakeMeasurement(inet: InetAddress, port: Int, timeOut: Int = 6000): Result {
        val inetSocketAddress = InetSocketAddress(inet, port)
        return tcpHandleShake(inetSocketAddress, timeOut)
    }

    private fun tcpHandleShake(targetAddr: InetSocketAddress, timeOutMs: Int): Result {
        val socket = Socket()
        try {
            // elapsedRealtime is monotonic, so the connect time in milliseconds is not affected by
            // wall-clock changes.
            val startTs = SystemClock.elapsedRealtime()
            socket.connect(targetAddr, timeOutMs)
            val connectTime = SystemClock.elapsedRealtime() - startTs
            return Result().apply {
                time = connectTime
                status = Result.SUCCESS
            }
        } catch (e: SocketTimeoutException) {
            return Result().apply {
                status = Result.TIMEOUT
                ex = e
            }
        } catch (e: IOException) {
            return Result().apply {
                status = Result.INNER_ERROR
                ex = e
            }
        } finally {
            try {
                socket.close()
            } catch (ignore: IOException) {
            }
        }
    }

    /**
     * status defaults to 0, which equals SUCCESS, so every producer sets it explicitly; time stays
     * 0 on failure.
     */
    class Result {

        companion object {
            /**
             * 请求成功
             */
            const val SUCCESS = 0
            /**
             * 请求超时
             */
            const val TIMEOUT = -1
            /**
             * 内部错误
             */
            const val INNER_ERROR = -2
            /**
             * ping包丢包了
             */
            const val PACKET_LOST = -4
        }

        /**
         * 耗时，单位ms
         */
        var time = 0L

        /**
         * 结果状态，成功、超时、内部错误等
         */
        var status = 0

        /**
         * 如果时失败的，描述下失败原因
         */
        var ex: Throwable? = null
    }
}

package com.lorvodex.net.measurement

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Races addresses by TCP handshake: each address is connected at once, and the handshake times
 * tell which answers fastest.
 */
object SpeedtestHelper {

    const val ERROR_NONE = 0
    const val ERROR_CONNECT = -1
    const val ERROR_TIMEOUT = -2

    @Volatile
    private var executor: ExecutorService? = null

    fun isInit() = executor != null

    private fun now() = System.nanoTime() / 1_000_000

    @Synchronized
    fun init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool { runnable ->
                Thread(runnable, "speedtest").apply { isDaemon = true }
            }
        }
    }

    /**
     * One metric per address, in the order given; an address whose handshake fails, or is still
     * running after callTimeoutMs, has isExceptionOccurred set.
     */
    fun ipRacingByTcpConnect(
        ips: List<InetAddress>,
        port: Int,
        domain: String,
        readTimeoutMs: Int,
        connTimeoutMs: Int,
        callTimeoutMs: Int
    ): List<TcpConnectMetric> {
        init()
        val tasks = ips.map { ip ->
            val metric = TcpConnectMetric(domain, InetSocketAddress(ip, port))
            metric to executor!!.submit { metric.connect(readTimeoutMs, connTimeoutMs) }
        }
        val deadline = now() + callTimeoutMs
        return tasks.map { (metric, future) ->
            try {
                future.get((deadline - now()).coerceAtLeast(0), TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                future.cancel(true)
                metric.fail(ERROR_TIMEOUT, e)
            }
            metric
        }
    }

    class TcpConnectMetric(val domain: String, val inetSocketAddress: InetSocketAddress?) {
        private var start = 0L
        private var end = 0L

        @Volatile
        var errorCode = ERROR_NONE
            private set

        @Volatile
        var throwable: Throwable? = null
            private set

        val isExceptionOccurred: Boolean
            get() = throwable != null

        /**
         * Handshake time in milliseconds.
         */
        fun cost(): Long = end - start

        internal fun connect(readTimeoutMs: Int, connTimeoutMs: Int) {
            Socket().use { socket ->
                socket.soTimeout = readTimeoutMs
                start = now()
                try {
                    socket.connect(inetSocketAddress, connTimeoutMs)
                } catch (e: IOException) {
                    fail(ERROR_CONNECT, e)
                }
                end = now()
            }
        }

        internal fun fail(code: Int, e: Throwable) {
            if (throwable == null) {
                errorCode = code
                throwable = e
            }
        }

        override fun toString() = "$domain ${inetSocketAddress?.address?.hostAddress} cost=${cost()} errorCode=$errorCode"
    }
}

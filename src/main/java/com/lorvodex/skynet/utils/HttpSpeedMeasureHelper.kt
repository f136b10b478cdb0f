/*
 * Measures one plain-socket HTTP/1.1 GET against a given IP address and returns an HttpMetric
 * carrying the host, path, socket address and any exception. sendHttp connects, writes a minimal
 * request, reads only the status line and then closes everything. Apart from the argument checks,
 * failures are recorded on the metric rather than thrown.
 */
package com.lorvodex.skynet.utils

import java.io.BufferedReader
import java.io.Closeable
import java.io.InputStreamReader
import java.io.PrintStream
import java.io.PrintWriter
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

@Deprecated(message = "迁移到xynetworktool")
object HttpSpeedMeasureHelper {
    private const val HOST = "Host"
    private const val USER_AGENT = "User-Agent: xhs/speedtest"
    private const val HTTP1_1 = "HTTP/1.1"
    private const val GET = "GET"

    /**
     * 发起http请求，返回本次请求的时间多项参数
     *
     * @param inetAddress  服务器ip地址
     * @param host  host
     * @param path  path
     * @param port  port
     * @param readTimeOut   读取超时时间
     * @param connTimeOut   链接超时时间
     */
    fun sendHttp(inetAddress: InetAddress, host: String, path: String, port: Int, readTimeOut: Int, connTimeOut: Int): HttpMetric {
        // These checks run before any socket is opened, and they throw IllegalArgumentException to
        // the caller instead of being stored on the metric.
        require(host.isNotEmpty())
        require(path.startsWith("/"))

        val httpEventListener = HttpMetric()
        httpEventListener.host = host
        httpEventListener.path = path

        var socket: Socket? = null;
        var reader: BufferedReader? = null;
        var printWriter: PrintWriter? = null;
        try {
            socket = SocketFactory.getDefault().createSocket()!!
            // The read timeout bounds the later readLine, so a silent server ends in a timeout
            // exception that is recorded on the metric.
            socket.soTimeout = readTimeOut;

            val inetSocketAddress = InetSocketAddress(inetAddress, port)
            httpEventListener.inetSocketAddress = inetSocketAddress

            // sendStarted is called just before connect and responseFinished in the finally block,
            // so the two bracket connection, request and status-line read on both success and
            // failure.
            httpEventListener.sendStarted()
            socket.connect(inetSocketAddress, connTimeOut);

            val outputStream = socket.getOutputStream();
            val inputStream = socket.getInputStream();
            reader = BufferedReader(InputStreamReader(inputStream))

            printWriter = PrintWriter(PrintStream(outputStream))
            // For path "/ping" and host "example.com" the request is "GET /ping HTTP/1.1", then
            // "Host: example.com", then the User-Agent line, then an empty line that ends the
            // headers.
            printWriter.write("$GET $path $HTTP1_1\r\n");
            printWriter.write("$HOST: $host\r\n");
            printWriter.write("$USER_AGENT\r\n");
            printWriter.write("\r\n");
            printWriter.flush()

            val response = reader.readLine()
            if (response.isNullOrEmpty()) {
                throw IllegalStateException("Empty response.")
            }
        } catch (e: Exception) {
            httpEventListener.occurredException(e)
        } finally {
            httpEventListener.responseFinished()
            closeSilently(reader)
            closeSilently(printWriter)
            closeSilently(socket)
        }
        return httpEventListener
    }

    private fun closeSilently(closeAble: Closeable?) {
        try {
            closeAble?.close()
        } catch (e: Exception) {
        }
    }
}

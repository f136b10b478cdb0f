/*
 * Times a single TCP connect to an IP address and port. It returns a TcpHandshakeMetric with the
 * address, the timing and any IOException, which is recorded instead of thrown.
 */
package com.lorvodex.skynet.utils

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

@Deprecated(message = "迁移到xyneworktool")
object TcpHandshakeSpeedMeasureHelper {

    /**
     * 发起tcp连接，返回本次握手的耗时参数
     *
     * @param inetAddress  服务器ip地址
     * @param readTimeOut   读取超时时间
     * @param connTimeOut   链接超时时间
     * @param port  port
     */
    @Throws(IOException::class)
    fun tcpConnect(inetAddress: InetAddress, readTimeOut: Int, connTimeOut: Int, port: Int): TcpHandshakeMetric {
        val tcpHandshakeMetric = TcpHandshakeMetric()

        var socket: Socket? = null;

        try {
            socket = SocketFactory.getDefault().createSocket()!!
            socket.soTimeout = readTimeOut;

            val inetSocketAddress = InetSocketAddress(inetAddress, port)
            tcpHandshakeMetric.inetSocketAddress = inetSocketAddress

            tcpHandshakeMetric.tcpHandshakeStart()
            socket.connect(inetSocketAddress, connTimeOut);
            // On success the finally block sets the end mark again just after this one. On failure
            // the finally call is the only end mark, so cost then measures the time until the
            // exception.
            tcpHandshakeMetric.tcpHandshakeEnd()
        } catch (e: IOException) {
            tcpHandshakeMetric.tcpHandshakeOccurredException(e)
        } finally {
            tcpHandshakeMetric.tcpHandshakeEnd()
            // close can throw IOException, which the annotation declares and which escapes to the
            // caller.
            socket?.close()
        }
        return tcpHandshakeMetric
    }

}

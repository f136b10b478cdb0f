package com.lorvodex.skynet.client

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * The callbacks of okhttp3.EventListener, with nullable parameters.
 */
interface XYOkHttpEventListener {
    fun callStart(call: Call?)
    fun dnsStart(call: Call?, domainName: String?)
    fun dnsEnd(call: Call?, domainName: String?, inetAddressList: List<InetAddress?>?)
    fun connectStart(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?)
    fun secureConnectStart(call: Call?)
    fun secureConnectEnd(call: Call?, handshake: Handshake?)
    fun connectEnd(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?, protocol: Protocol?)
    fun connectFailed(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?, protocol: Protocol?, ioe: IOException?)
    fun connectionAcquired(call: Call?, connection: Connection?)
    fun connectionReleased(call: Call?, connection: Connection?)
    fun requestHeadersStart(call: Call?)
    fun requestHeadersEnd(call: Call?, request: Request?)
    fun requestBodyStart(call: Call?)
    fun requestBodyEnd(call: Call?, byteCount: Long)
    fun requestFailed(call: Call?, ioe: IOException?)
    fun responseHeadersStart(call: Call?)
    fun responseHeadersEnd(call: Call?, response: Response?)
    fun responseBodyStart(call: Call?)
    fun responseBodyEnd(call: Call?, byteCount: Long)
    fun responseFailed(call: Call?, ioe: IOException?)
    fun callEnd(call: Call?)
    fun callFailed(call: Call?, ioe: IOException?)
}

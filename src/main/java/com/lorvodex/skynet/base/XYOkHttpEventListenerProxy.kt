/*
 * Fans out every network event received by this observer to a fixed list of listeners, so several
 * listeners can watch the same calls. Each override passes its arguments, nulls included,
 * unchanged to the same-named method on every listener through one shared helper. The listener
 * list is set once at construction and is only read after that.
 */
package com.lorvodex.skynet.base

import com.lorvodex.skynet.client.XYOkHttpEventListener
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
 * The list is kept as passed in; with an empty list every event does nothing.
 */
class XYOkHttpEventListenerProxy(private val observers: List<XYOkHttpEventListener>) : XYOkHttpEventObserver() {

    /**
     * Runs the block on each observer in list order, on the thread that raised the event. If one
     * observer throws, the later observers miss that event and the exception reaches the caller.
     */
    private fun notifyAll(block: (XYOkHttpEventListener) -> Unit) {
        observers.forEach { it.let(block) }
    }

    override fun callStart(call: Call?) = notifyAll { it.callStart(call) }

    override fun dnsStart(call: Call?, domainName: String?) = notifyAll { it.dnsStart(call, domainName) }

    /**
     * The address list is forwarded as received, so listeners must handle a null list or null
     * entries.
     */
    override fun dnsEnd(call: Call?, domainName: String?, inetAddressList: List<InetAddress?>?) = notifyAll {
        it.dnsEnd(call, domainName, inetAddressList)
    }

    override fun connectStart(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?) = notifyAll {
        it.connectStart(call, inetSocketAddress, proxy)
    }

    override fun secureConnectStart(call: Call?) = notifyAll { it.secureConnectStart(call) }

    override fun secureConnectEnd(call: Call?, handshake: Handshake?) = notifyAll {
        it.secureConnectEnd(call, handshake)
    }

    override fun connectEnd(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?
    ) = notifyAll {
        it.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    /**
     * The failing exception is passed along with the address, proxy and protocol being tried, so
     * listeners can tie the failure to one connection attempt.
     */
    override fun connectFailed(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?,
        ioe: IOException?
    ) = notifyAll {
        it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun connectionAcquired(call: Call?, connection: Connection?) = notifyAll {
        it.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call?, connection: Connection?) = notifyAll {
        it.connectionReleased(call, connection)
    }

    override fun requestHeadersStart(call: Call?) = notifyAll { it.requestHeadersStart(call) }

    override fun requestHeadersEnd(call: Call?, request: Request?) = notifyAll { it.requestHeadersEnd(call, request) }

    override fun requestBodyStart(call: Call?) = notifyAll { it.requestBodyStart(call) }

    /**
     * The byte count is forwarded without being checked or summed.
     */
    override fun requestBodyEnd(call: Call?, byteCount: Long) = notifyAll { it.requestBodyEnd(call, byteCount) }

    override fun requestFailed(call: Call?, ioe: IOException?) = notifyAll { it.requestFailed(call, ioe) }

    override fun responseHeadersStart(call: Call?) = notifyAll { it.responseHeadersStart(call) }

    override fun responseHeadersEnd(call: Call?, response: Response?) = notifyAll {
        it.responseHeadersEnd(call, response)
    }

    override fun responseBodyStart(call: Call?) = notifyAll { it.responseBodyStart(call) }

    override fun responseBodyEnd(call: Call?, byteCount: Long) = notifyAll { it.responseBodyEnd(call, byteCount) }

    override fun responseFailed(call: Call?, ioe: IOException?) = notifyAll { it.responseFailed(call, ioe) }

    override fun callEnd(call: Call?) = notifyAll { it.callEnd(call) }

    /**
     * Listeners get this event with the exception that ended the call.
     */
    override fun callFailed(call: Call?, ioe: IOException?) = notifyAll { it.callFailed(call, ioe) }
}

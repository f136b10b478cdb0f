package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.tracker.SkynetXhsNetOkhttpTracker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The outermost network interceptor: records the connection (protocol, addresses, TLS) and the
 * time from sending the request to reading the response headers.
 */
object XhsNetworkHeadTrackerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tracker = request.tag(SkynetXhsNetOkhttpTracker::class.java)
                ?: return chain.proceed(request)
        chain.connection()?.let { connection ->
            tracker.protocol(connection.protocol().toString())
            tracker.peerInetAddress(connection.socket().inetAddress)
            tracker.localInetAddress(connection.socket().localAddress)
            tracker.localPort(connection.socket().localPort)
            connection.handshake()?.let {
                tracker.tlsVersion(it.tlsVersion().javaName())
                tracker.cipherSuite(it.cipherSuite().javaName())
            }
        }
        tracker.requestHeaderStart()
        val response = chain.proceed(request)
        tracker.responseHeadersEnd()
        return response
    }
}

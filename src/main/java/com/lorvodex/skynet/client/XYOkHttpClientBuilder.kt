/*
 * Collects network options, interceptors and event observers, then assembles them in a fixed order
 * into an OkHttp client wrapped as XYOkHttpClient. Most setters only record values in fields. The
 * timeout, ping, pool and TLS setters are the exception: they pass their values straight to the
 * wrapped OkHttp builder. Nothing is wired into the chain until build() runs. build() checks that
 * the three tracker hooks are set together and places every interceptor between fixed head and
 * tail tracker interceptors. It can wrap each interceptor for tracing, and it joins the event
 * listener and observers into one proxy.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.NetLogTrackerInterceptor
import com.lorvodex.skynet.args.ApiCommonParametersProvider
import com.lorvodex.skynet.base.XYOkHttpEventListenerProxy
import com.lorvodex.skynet.base.XYOkHttpEventObserver
import com.lorvodex.skynet.interceptors.RefererHeaderInterceptor
import com.lorvodex.skynet.interceptors.UserAgentInterceptor
import com.lorvodex.skynet.interceptors.ValueRewriteInterceptor
import com.lorvodex.skynet.interceptors.XhsHeadTrackerInterceptor
import com.lorvodex.skynet.interceptors.XhsNetworkHeadTrackerInterceptor
import com.lorvodex.skynet.interceptors.XhsNetworkTailTrackerInterceptor
import com.lorvodex.skynet.interceptors.XhsTailTrackerInterceptor
import com.lorvodex.skynet.retry.DefaultRetryInterceptor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class XYOkHttpClientBuilder {
    /**
     * Timeout, ping, pool and TLS setters write into this builder at once, while every other
     * setting waits in a field until build() adds it here.
     */
    private val delegate: OkHttpClient.Builder = OkHttpClient.Builder()

    private var userAgent: String? = null
    /**
     * Stays true unless userAgent() passes false, and only matters once a user agent string has
     * been set.
     */
    private var forceRewriteUserAgent: Boolean = true
    private var argumentsLoader: ApiCommonParametersProvider? = null
    private var secureShieldInterceptor: Interceptor? = null
    private var logInterceptor: Interceptor? = null
    private val interceptors = arrayListOf<Interceptor>()
    private var workExecutor: ExecutorService? = null
    private var dnsImpl: Dns? = null
    private val networkInterceptors = arrayListOf<XYOkHttpInterceptor>()
    /**
     * Read when build() runs, not when interceptors are added, so it may be set at any point
     * before build().
     */
    private var traceInterceptorEnable: Boolean = false

    private var topTrackerInterceptor: XYOkHttpInterceptor? = null
    private var lowTrackerInterceptor: XYOkHttpInterceptor? = null
    private var topTrackerNetworkInterceptor: XYOkHttpInterceptor? = null

    /**
     * Set by any of the three tracker setters. Once it is true, build() requires all three
     * trackers; for example, setting only topTrackerInterceptor makes build() throw.
     */
    private var trackerEnable: Boolean = false

    private var referer: String? = null
    private var eventListener: XYOkHttpEventListener? = null
    private val eventObservers = ArrayList<XYOkHttpEventObserver>()

    fun setTraceInterceptorEnable(enable: Boolean): XYOkHttpClientBuilder {
        traceInterceptorEnable = enable
        return this
    }

    fun addInterceptor(interceptor: Interceptor): XYOkHttpClientBuilder {
        interceptors.add(interceptor)
        return this
    }

    fun argumentsLoader(argumentsLoader: ApiCommonParametersProvider): XYOkHttpClientBuilder {
        this.argumentsLoader = argumentsLoader
        return this
    }

    fun secureShieldInterceptor(secureShieldInterceptor: Interceptor): XYOkHttpClientBuilder {
        this.secureShieldInterceptor = secureShieldInterceptor
        return this
    }

    fun logInterceptor(logInterceptor: Interceptor): XYOkHttpClientBuilder {
        this.logInterceptor = logInterceptor
        return this
    }

    fun topTrackerInterceptor(topTrackerInterceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        this.topTrackerInterceptor = topTrackerInterceptor
        trackerEnable = true
        return this
    }

    fun lowTrackerInterceptor(lowTrackerInterceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        this.lowTrackerInterceptor = lowTrackerInterceptor
        trackerEnable = true
        return this
    }

    fun topTrackerNetworkInterceptor(topTrackerNetworkInterceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        this.topTrackerNetworkInterceptor = topTrackerNetworkInterceptor
        trackerEnable = true
        return this
    }

    /**
     * forceRewrite is handed unchanged to UserAgentInterceptor in build(), and a later call
     * replaces both the string and the flag.
     */
    fun userAgent(
            userAgent: String,
            forceRewrite: Boolean = true
    ): XYOkHttpClientBuilder {
        this.userAgent = userAgent
        this.forceRewriteUserAgent = forceRewrite
        return this
    }

    /**
     * Turned into a new OkHttp Dispatcher in build(). Without it, OkHttp's default dispatcher is
     * kept.
     */
    fun workExecutor(workExecutor: ExecutorService): XYOkHttpClientBuilder {
        this.workExecutor = workExecutor
        return this
    }

    fun dns(dns: Dns): XYOkHttpClientBuilder {
        dnsImpl = dns
        return this
    }

    fun addNetworkInterceptor(interceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        networkInterceptors.add(interceptor)
        return this
    }

    /**
     * Holds a single listener, and a second call replaces the first. build() puts it ahead of
     * every observer from addEventObserver() in the proxy's list.
     */
    @Deprecated(message = "已经废弃", replaceWith = ReplaceWith("addEventObserver"))
    fun eventListener(eventListener: XYOkHttpEventListener): XYOkHttpClientBuilder {
        this.eventListener = eventListener
        return this
    }

    fun addEventObserver(observer: XYOkHttpEventObserver): XYOkHttpClientBuilder {
        eventObservers.add(observer)
        return this
    }

    fun pingInterval(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.pingInterval(dur, unit)
        return this
    }

    fun readTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.readTimeout(dur, unit)
        return this
    }

    fun writeTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.writeTimeout(dur, unit)
        return this
    }

    fun connectTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.connectTimeout(dur, unit)
        return this
    }

    fun callTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.callTimeout(dur, unit)
        return this
    }

    fun connectionPoll(connectionPool: ConnectionPool): XYOkHttpClientBuilder {
        delegate.connectionPool(connectionPool)
        return this
    }

    fun sslSocketFactory(sslSocketFactory: SSLSocketFactory, x509TrustManager: X509TrustManager): XYOkHttpClientBuilder {
        delegate.sslSocketFactory(sslSocketFactory, x509TrustManager)
        return this
    }

    /**
     * OkHttp runs application interceptors in the order they are added, with the first added being
     * outermost. So the sequence of addInterceptor calls below decides which interceptor sees the
     * request first and the response last.
     */
    fun build(): XYOkHttpClient {
        // Trackers are all-or-nothing. With none set, the check passes and only the fixed Xhs
        // trackers run; with one or two set, it throws.
        if (trackerEnable && (lowTrackerInterceptor == null || topTrackerInterceptor == null
                        || topTrackerNetworkInterceptor == null)) {
            throw IllegalStateException("lowTrackerInterceptor,topTrackerInterceptor,topTrackerNetworkInterceptor must be not null.")
        }

        //拦截器前置检测
        delegate.addInterceptor(preCheckTraceInterceptorEnable(XhsHeadTrackerInterceptor))

        topTrackerInterceptor?.let {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(it))
        }
        // Caller interceptors run in the order addInterceptor() received them, between the top and
        // low trackers.
        for (interceptor in interceptors) {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(interceptor))
        }

        lowTrackerInterceptor?.let {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(it))
        }

        //公参拦截器，用于添加拦截器的公参。
        argumentsLoader?.let {
            // The provider is passed together with the results of its own addToQueryOrBody() and
            // whiteList(), which are read once here at build time.
            delegate.addInterceptor(preCheckTraceInterceptorEnable(ValueRewriteInterceptor(
                    it,
                    it.addToQueryOrBody(),
                    it.whiteList()
            )))
        }

        //UserAgent拦截器，仅在设置了UserAgent时添加。
        userAgent?.let {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(UserAgentInterceptor(it, forceRewriteUserAgent)))
        }

        //refer
        referer?.let {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(RefererHeaderInterceptor(it)))
        }

        // Always added. Every interceptor added after it, such as the shield and log interceptors,
        // sits deeper in the chain than the retry step.
        delegate.addInterceptor(preCheckTraceInterceptorEnable(DefaultRetryInterceptor()))

        secureShieldInterceptor?.let {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(it))
        }

        logInterceptor?.let {
            delegate.addInterceptor(preCheckTraceInterceptorEnable(it))
        }

        // Closes the application chain, so it is the last application interceptor before OkHttp's
        // own handling.
        delegate.addInterceptor(preCheckTraceInterceptorEnable(XhsTailTrackerInterceptor))

        workExecutor?.let {
            delegate.dispatcher(Dispatcher(it))
        }

        dnsImpl?.let {
            delegate.dns(it)
        }

        // Network interceptors run only for requests that reach the network, and again for each
        // follow-up such as a redirect. Their order is head tracker, top network tracker, caller
        // network interceptors in add order, then tail tracker.
        delegate.addNetworkInterceptor(preCheckTraceInterceptorEnable(XhsNetworkHeadTrackerInterceptor))

        topTrackerNetworkInterceptor?.let {
            delegate.addNetworkInterceptor(preCheckTraceInterceptorEnable(it))
        }

        for (interceptor in networkInterceptors) {
            delegate.addNetworkInterceptor(preCheckTraceInterceptorEnable(interceptor))
        }

        delegate.addNetworkInterceptor(preCheckTraceInterceptorEnable(XhsNetworkTailTrackerInterceptor))

        // Example: with a deprecated listener L and observers A and B, the proxy receives [L, A,
        // B]. With no listener it receives just [A, B], which may be empty.
        val eventListenerProxy = XYOkHttpEventListenerProxy(listOfNotNull(eventListener) + eventObservers)
        delegate.eventListener(eventListenerProxy)

        return XYOkHttpClient(delegate.build())
    }

    /**
     * Applied to every interceptor build() adds, the fixed trackers included, so tracing covers
     * the whole chain when enabled.
     */
    private fun preCheckTraceInterceptorEnable(interceptor: Interceptor): Interceptor {
        return if (traceInterceptorEnable) NetLogTrackerInterceptor(interceptor) else interceptor
    }

    /**
     * Only this setter fills referer. If it is never called, build() adds no
     * RefererHeaderInterceptor.
     */
    fun referer(refer: String = "https://app.example/"): XYOkHttpClientBuilder {
        this.referer = refer
        return this
    }

}

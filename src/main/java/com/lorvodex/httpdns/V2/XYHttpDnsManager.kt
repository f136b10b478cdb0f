/*
 * Resolves domain names to IP address strings, preferring HTTP DNS results held by a DnsEngine and
 * falling back to local resolution through InetAddressUtils. init must run once with a Builder;
 * only an enabled builder fills the shared engine, domain set and reporter, and the init flag
 * locks out any later call. Each public lookup goes getAddrByName or getAddrsByName, then
 * getIpListStringByStack, getIpList and getDnsResult, and returns a map from each requested domain
 * to its filtered address strings. The async variants run the same path on LightExecutor and
 * answer through an IXYHttpdnsCallback, and every single lookup reports to the reporter which
 * source produced it.
 */
package com.lorvodex.httpdns.V2

import com.lorvodex.httpdns.V2.internal.DnsEngine
import com.lorvodex.httpdns.V2.internal.model.DnsRaceParams
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.xhs.log.XHSLog
import okhttp3.OkHttpClient
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("MemberVisibilityCanBePrivate", "unused", "KDocUnresolvedReference", "WeakerAccess")
object XYHttpDnsManager {
    const val TAG = "XYHttpDnsManager"
    /**
     * Stays null unless init ran with an enabled builder; getDnsResult calls it with a safe call,
     * so null leads to the local fallback.
     */
    private var engine: DnsEngine? = null
    /**
     * Set to true even when the builder is disabled, so a later init with an enabled builder is
     * ignored; isInitAndEnable needs both this and enable.
     */
    private val init = AtomicBoolean(false)
    private var enable = false

    /**
     * Only domains in this set are looked up through the engine, and all others go straight to
     * local resolution; the copy-on-write set lets lookups on executor threads read while init
     * adds.
     */
    private val domains = CopyOnWriteArraySet<String>()
    private var reporter: IXYHttpdnsReporter? = null

    fun isInitAndEnable() = init.get() && enable

    @Synchronized
    fun init(builder: Builder) {
        // Check and set both happen inside this synchronized method, so two concurrent calls
        // cannot both build an engine.
        if (!init.get()) {
            if (builder.enable) {
                enable = builder.enable
                domains.addAll(builder.domains)
                reporter = builder.reporter
                engine = DnsEngine(builder)
                XHSLog.d(TAG, "XYHttpDns is init success")
            } else {
                XHSLog.d(TAG, "XYHttpDns is not allow init")
            }
            init.compareAndSet(false, true)
        } else {
            XHSLog.d(TAG, "has inited")
        }
    }

    // ipStack参数取值: IPv4, IPv6, 双栈
    const val IP_STACK_IPV4 = 0x00
    const val IP_STACK_IPV6 = 0x01
    const val IP_STACK_DUAL = 0x02

    /**
     * return httpdns ips if a cached result exists
     * else return local dns ips
     */
    private fun getIpList(domain: String, forceLocal: Boolean = false): List<InetAddress> {
        // 上报: 本地dns解析成功 / 命中httpdns结果
        var localResult = 0
        // Exactly one flag becomes 1 on the branch taken; both stay 0 for an empty domain or an
        // UnknownHostException, and the report is still sent, e.g. an unregistered domain resolved
        // locally reports (1, 0).
        var httpDnsResult = 0
        val iplist: List<InetAddress> = try {
            if (domain.isEmpty())
                emptyList()
            else if (isInitAndEnable() && domains.contains(domain) && !forceLocal) {
                val result = getDnsResult(domain)
                // Null means the engine has no cached model for the domain, so this lookup falls
                // back to local resolution.
                if (result != null) {
                    httpDnsResult = 1
                    result.inetAddresses
                } else {
                    InetAddressUtils.getLocalIps(domain).also { localResult = 1 }
                }
            } else {
                InetAddressUtils.getLocalIps(domain).also { localResult = 1 }
            }
        } catch (e: UnknownHostException) {
            emptyList()
        }
        XHSLog.d(TAG, "getIpList domain=$domain, forceLocal=$forceLocal, iplist=$iplist")
        reporter?.reportToApm(domain, localResult, httpDnsResult)
        return iplist
    }

    private fun getIpListStringByStack(domain: String, ipStack: Int): List<String> {
        val ipList = getIpList(domain)
        return when(ipStack) {
            IP_STACK_IPV6 -> ipList.filter { inet -> InetAddressUtils.isIPv6Address(inet.hostAddress) }
            IP_STACK_IPV4 -> ipList.filter { inet -> InetAddressUtils.isIPv4Address(inet.hostAddress) }
            IP_STACK_DUAL -> ipList
            else -> {
                XHSLog.e(TAG, "getIpListByStack ipStack=$ipStack is invalid")
                emptyList()
            }
        }.map { inet -> inet.hostAddress }.filterNotNull()
    }

    private fun getDnsResult(domain: String): DnsCacheModel? {
        // Repeats the guards of getIpList so a direct caller also gets null for unregistered,
        // empty or disabled cases.
        return if (domain.isNotEmpty() && isInitAndEnable() && domains.contains(domain)) {
            engine?.getDnsCacheModel(domain)
        } else {
            null
        }
    }

    /**
     * The map always holds exactly one entry keyed by the domain, even when its list is empty.
     */
    fun getAddrByName(domain: String, ipStack: Int = IP_STACK_DUAL): Map<String, List<String>> {
        return mutableMapOf<String, List<String>>().apply {
            put(domain, getIpListStringByStack(domain, ipStack))
        }
    }

    /**
     * Splits on commas without trimming, so "a.com, b.com" yields the key " b.com" with its space,
     * which does not match the domain set; a repeated name keeps only its last result.
     */
    fun getAddrsByName(domains: String, ipStack: Int = IP_STACK_DUAL): Map<String, List<String>> {
        return mutableMapOf<String, List<String>>().apply {
            domains.split(",").forEach {
                put(it, getIpListStringByStack(it, ipStack))
            }
        }
    }

    /**
     * @param domain 要解析的域名
     * @param ipStack 要解析的ip类型
     * @param callback 回调
     *
     */
    fun getAddrByNameAsync(domain: String, ipStack: Int = IP_STACK_DUAL, callback: IXYHttpdnsCallback) {
        // Both the lookup and the callback run inside the task given to executeShortIO, so this
        // call returns before resolution finishes.
        LightExecutor.executeShortIO("xyhttpdns") {
            val ipMap = getAddrByName(domain, ipStack)
            if (ipMap.isNotEmpty()) {
                callback.onSuccess(domain, ipMap)
            } else {
                callback.onError(domain, -1, "getAddrByNameAsync: ip listMap is empty")
            }
        }
    }

    /**
     * @param domain 要解析的多个域名, 用","分割
     * @param ipStack 要解析的ip类型
     * @param callback 回调
     *
     */
    fun getAddrsByNameAsync(domain: String, ipStack: Int = IP_STACK_DUAL, callback: IXYHttpdnsCallback) {
        LightExecutor.executeShortIO("xyhttpdns") {
            val ipMap = getAddrsByName(domain, ipStack)
            if (ipMap.isNotEmpty()) {
                callback.onSuccess(domain, ipMap)
            } else {
                callback.onError(domain, -1, "getAddrByNameAsync: ip listMap is empty")
            }
        }
    }

    /**
     * The private constructor forces creation through newBuilder; every setter returns this for
     * chaining, and init copies the fields into the manager and the DnsEngine.
     */
    class Builder private constructor() {
        internal var client: OkHttpClient? = null
        internal var enable = false
        internal var isSit = false
        /**
         * Value is in seconds.
         */
        internal var ttl = 3 * 60L  //180s
        internal var reporter: IXYHttpdnsReporter? = null
        internal var prefetchRate = 0.75F
        internal var useExpiredIpEnable = true // default use expired ip
        internal var preLookupEnable = true // default pre lookup enable

        internal var domains = mutableListOf<String>()

        /**
         * dns请求时用来创建socket的ips
         */
        internal var ips4Gslb = arrayListOf<String>()

        internal var racingParams = DnsRaceParams()

        companion object {
            fun newBuilder() = Builder()
        }

        fun setOkHttpClient(client: OkHttpClient): Builder {
            this.client = client
            return this
        }

        fun setHttpDnsEnable(enable: Boolean): Builder {
            this.enable = enable
            return this
        }

        /**
         * @param ttl httpdns返回ip的缓存时间, 取值60~600
         */
        fun setHttpDnsTTL(ttl: Long): Builder {
            // Out-of-range values are ignored silently, e.g. 30 leaves the default of 180.
            if (ttl in 60..600) {
                this.ttl = ttl
            }
            return this
        }

        /**
         * @param rate 提前预拉取dns的阈值, 取值(0, 1]
         */
        fun setPrefetchRate(rate: Float): Builder {
            // Values outside (0, 1] are ignored, e.g. 0 or 1.5 keep 0.75.
            if (rate > 0 && rate <= 1) {
                this.prefetchRate = rate
            }
            return this
        }

        /**
         * 是否启用使用超过ttl的ip缓存
         */
        fun setUseExpiredIpEnable(enable: Boolean): Builder {
            this.useExpiredIpEnable = enable
            return this
        }

        fun setUsePreLookupEnable(enable: Boolean): Builder {
            this.preLookupEnable = enable
            return this
        }

        fun setDomainsNeedHttpDns(domains: List<String>): Builder {
            // Appends rather than replaces, so repeated calls accumulate domains, duplicates
            // included.
            this.domains.addAll(domains)
            return this
        }

        fun setIps4Gslb(ips: List<String>): Builder {
            // Appends to any addresses already added.
            this.ips4Gslb.addAll(ips)
            return this
        }

        fun setDebugEnable(enable: Boolean = false): Builder {
            this.isSit = enable
            return this
        }

        fun setReporter(reporter: IXYHttpdnsReporter): Builder {
            this.reporter = reporter
            return this
        }

        fun setRacingParams(params: DnsRaceParams): Builder {
            this.racingParams = params
            return this
        }

    }

}

/*
 * Resolves a fixed set of domains through an HTTP DNS service and keeps the answers in a
 * per-domain cache that callers read through getDnsCacheModel. A cache miss, or a read past the
 * prefetch point, calls fetchResultAsync. That call moves one shared deadline forward and sends at
 * most one GET for all domains at a time. The response goes to handleResponseV2, which merges
 * server, backup and local addresses, ranks them by a TCP race when enabled (or, for pre-lookup,
 * passes them through pickIpv6AddressToHead), and replaces each listed domain's entry. A switch to
 * a connected network empties the cache and starts a new fetch.
 */
package com.lorvodex.httpdns.V2.internal

import android.os.SystemClock
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorvodex.httpdns.V2.DnsCacheModel
import com.lorvodex.httpdns.V2.InetAddressUtils
import com.lorvodex.httpdns.V2.XYHttpDnsManager
import com.lorvodex.httpdns.V2.XYHttpDnsTool
import com.lorvodex.httpdns.V2.internal.model.DnsRaceParams
import com.lorvodex.httpdns.V2.internal.model.DnsResult
import com.lorvodex.net.measurement.SpeedtestHelper
import com.lorvodex.net.statusv2.NetStatusManager
import com.lorvodex.net.statusv2.entities.NetworkInfo
import com.lorvodex.net.statusv2.listener.NetworkInfoChangeListener
import com.lorvodex.xhs.log.XHSLog
import com.lorvodex.xhs.net.trace.XhsNetOkhttpTracker
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Takes all settings from the builder once; none change afterwards except ttl, which responses may
 * lower.
 */
class DnsEngine(builder: XYHttpDnsManager.Builder) {

    private val TAG = "XYHttpDnsEngine"
    /**
     * Built in init; when GSLB IPs are given, its resolver answers GSLB_DOMAIN from ips4Gslb and
     * every other host through InetAddressUtils.getLocalIps.
     */
    private val client: OkHttpClient
    /**
     * True while one request is in flight and cleared in both OkHttp callbacks, so a
     * fetchResultAsync call in that window sends nothing.
     */
    private val fetchRunning = AtomicBoolean(false)
    /**
     * Seconds; default 180, replaced by the builder's value and later only by updateTTL.
     */
    private var ttl: Long = 180
    private val domains = CopyOnWriteArraySet<String>()
    private val ips4Gslb =ArrayList<String>()
    private var racingParams: DnsRaceParams = DnsRaceParams()


    /**
     * Deadline in elapsedRealtime milliseconds shared by all domains; -1 means no fetch has
     * started, so the first read sees it as passed. Written from caller and network-listener
     * threads.
     */
    @Volatile
    private var nextAcquireTimeStamps: Long = -1
    /**
     * Fraction of the TTL that may pass before a read starts a refresh early.
     */
    private var prefetchRate: Float = 0.75f
    /**
     * Keyed by domain; each response replaces whole entries, and a network change clears it.
     */
    private var cache = ConcurrentHashMap<String, DnsCacheModel>()
    private var useExpiredIpEnable = false // getDnsCacheModel
    private var isSit = false
    private var preLookupEnable = false

    init {
        // newBuilder keeps the given client's settings and adds only the resolver below.
        val tmpClientBuilder = builder.client?.let { it.newBuilder() } ?: OkHttpClient.Builder()
        client = if (builder.ips4Gslb.isNotEmpty()) {
            ips4Gslb.addAll(builder.ips4Gslb)
            tmpClientBuilder.dns { hostname ->
                if(hostname == GSLB_DOMAIN){
                    InetAddressUtils.string2InetAddress(ips4Gslb)
                } else {
                    InetAddressUtils.getLocalIps(hostname)
                }
            }.build()
        } else {
            tmpClientBuilder.build()
        }
        this.ttl = builder.ttl
        this.prefetchRate = builder.prefetchRate
        this.useExpiredIpEnable = builder.useExpiredIpEnable
        this.isSit = builder.isSit
        this.racingParams = builder.racingParams
        this.domains.addAll(builder.domains)
        if (racingParams.racingEnable) SpeedtestHelper.init()
        NetStatusManager.registerListener(object : NetworkInfoChangeListener {
            override fun onNetworkInfoChange(old: NetworkInfo?, newValue: NetworkInfo) {
                // Only a switch to a connected network acts; clearing before the fetch means reads
                // return null until new data arrives, rather than old-network addresses.
                if( newValue.isConnected == true) {
                    XHSLog.d(TAG,"network has changed. clear cache")
                    cache.clear()
                    XYHttpDnsTool.clearIpStackCache()
                    fetchResultAsync(Resource.NETWORK_CHANGED)
                }
            }
        })

        XYHttpDnsTool.getSupportIpStack()
        // A pre-lookup fetch stores entries without racing; see handleResponseV2.
        if(builder.preLookupEnable) {
            this.preLookupEnable = builder.preLookupEnable
            fetchResultAsync(Resource.PRELOOKUP)
        }
        XHSLog.d(TAG,"domains: $domains" +
                ",  ttl: $ttl, prefetch_rate: $prefetchRate " +
                " gslbIps: $ips4Gslb " +
                " preLookupEnable: $preLookupEnable" +
                ",  useExpiredIp: $useExpiredIpEnable" +
                ",  isSit: $isSit")
    }

    /**
     * Returns the cached entry, or null on a miss or when the shared deadline has passed and
     * expired IPs are not allowed. With ttl 180 and prefetchRate 0.75, a refresh starts once now
     * is within 45 s of the deadline (180 × 0.25 × 1000 = 45000 ms).
     */
    fun getDnsCacheModel(domain: String): DnsCacheModel? {
        var res: DnsCacheModel? = cache[domain]
        val now = SystemClock.elapsedRealtime()
        // Computed before the refresh below moves the deadline, so a read that finds it passed
        // still returns null even though it starts a fetch.
        val isExpired = !useExpiredIpEnable && (now > nextAcquireTimeStamps)
        // Checks the shared deadline, not the entry's own ttl.
        if (res == null || (now + (ttl * (1 - prefetchRate)*1000)) > nextAcquireTimeStamps) {
            fetchResultAsync(Resource.EXPIRED)
        }
        if(isExpired){
            XHSLog.d(TAG,"cache is expired and not allow useExpiredIp")
            return null
        }
        return res
    }

    /**
     * isSit selects the SIT host; the domains string is appended after PATH as given.
     */
    private fun getHttpUrl(isDebug: Boolean = false, domains: String): String {
        val baseurl = if(isDebug){
            DEBUG_BASE_URL
        } else {
            BASE_URL
        }
        val url = baseurl + PATH + domains
        XHSLog.d(TAG,"httpdns url: $url")
        return url
    }

    /**
     * Pushes the shared deadline to now plus ttl seconds on every call, even when a fetch is
     * already running, then starts at most one asynchronous request whose callbacks run on an
     * OkHttp thread.
     */
    fun fetchResultAsync(resource: Resource) {
        nextAcquireTimeStamps = SystemClock.elapsedRealtime() + (ttl * 1000)
        if (fetchRunning.compareAndSet(false, true)) {
            XHSLog.d(TAG, "fetch httpdns result, resource: $resource")
            val domainsStr = XYHttpDnsTool.getDomainsStringFromList(domains.toList())
            val httpUrl = getHttpUrl(isSit, domainsStr)
            val request = Request.Builder()
                .url(httpUrl)
                .tag(XhsNetOkhttpTracker::class.java, XhsNetOkhttpTracker())
                .build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    fetchRunning.compareAndSet(true, false)
                    XHSLog.d(TAG, "httpdns fetch failed: $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // Cleared before parsing, so a new fetch may start while this response is
                    // still being processed.
                    fetchRunning.compareAndSet(true, false)
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        val body = responseBody?.string()
                        if (body != null && body.isNotEmpty()) {
                            handleResponseV2(body, resource)
                        } else {
                            XHSLog.d(TAG, "httpdns responsebody is null")
                        }
                    } else {
                        XHSLog.d(TAG, "httpdns fetch failed: Unexpected HTTP code $response")
                    }
                }
            })
        }

    }

    /**
     * Parses the JSON, rebuilds the cache entry of each listed domain and may lower the engine
     * TTL; malformed JSON or missing data leaves the cache untouched.
     */
    private fun handleResponseV2(res: String, source: Resource) {
        Log.d(TAG,"handleResponseV2 res: $res")
        var response: DnsResult
        try {
            response = Gson().fromJson(res, DnsResult::class.java)
        } catch (e: JsonSyntaxException) {
            XHSLog.d(TAG, "handleResponse Error: ${e.message}")
            return
        }
        if(response.data == null){
            return
        }
        val dataList = response.data
        // Starts at the current ttl and only goes down through coerceAtMost, so a response can
        // lower the TTL but not raise it. Example: ttl 180 with entries of 120 and 300 gives 120.
        var tmpTTL: Long = this.ttl
        dataList?.forEach {
            val domainIps = ArrayList<InetAddress>()
            val domainBackIps = ArrayList<InetAddress>()
            val domainLocalIps = ArrayList<InetAddress>()
            // Entries without a domain are skipped.
            val domain = it.domain ?: return@forEach
            tmpTTL = it.ttl.coerceAtMost(tmpTTL)
            it.ip?.let { ips ->
                domainIps.addAll(toInetAddresses(ips))
            }
            it.backup_ip?.let { backupIps ->
                domainBackIps.addAll(toInetAddresses(backupIps))
            }
            domainLocalIps.addAll(InetAddressUtils.getLocalIps(domain))
            // The HashSet drops addresses found in more than one source; its order is unspecified,
            // so allIps starts unordered.
            val tempAllIps = HashSet<InetAddress>()
            tempAllIps.addAll(domainIps)
            tempAllIps.addAll(domainBackIps)
            tempAllIps.addAll(domainLocalIps)
            val allIps = tempAllIps.toMutableList()

            // IPs with no race rank get Int.MAX_VALUE; sortBy is stable, so they keep their order
            // after the ranked ones, and with racing off every list keeps its order.
            if (source != Resource.PRELOOKUP) {
                val ipAndPort = speedDnsIps(allIps, domain, it.if_speedtest?: true)
                XHSLog.d(TAG, "speedDnsIps priorityMap: $ipAndPort")
                XHSLog.d(TAG, "BeforeSort, domain: $domain, domainIps: $domainIps" +
                        ",domainBackIps: $domainBackIps, domainLocalIps: $domainLocalIps, allIps: $allIps")
                domainIps.sortBy {  ipAndPort[it] ?: Int.MAX_VALUE}
                domainBackIps.sortBy {  ipAndPort[it] ?: Int.MAX_VALUE}
                domainLocalIps.sortBy {  ipAndPort[it] ?: Int.MAX_VALUE}
                allIps.sortBy{  ipAndPort[it] ?: Int.MAX_VALUE}
                XHSLog.d(TAG, "AfterSort, domain: $domain, domainIps: $domainIps" +
                        ",domainBackIps: $domainBackIps, domainLocalIps: $domainLocalIps, allIps: $allIps")
                // Stores the entry's own ttl, not the merged tmpTTL.
                cache[domain] = DnsCacheModel(domain, it.ttl, domainIps, domainBackIps, domainLocalIps, allIps.toList() )
            } else {
                // Pre-lookup skips the TCP race and orders lists only through
                // pickIpv6AddressToHead.
                val ipv6HeadDomainIps = InetAddressUtils.pickIpv6AddressToHead(domainIps)
                val ipv6HeadDomainBackIps = InetAddressUtils.pickIpv6AddressToHead(domainBackIps)
                val ipv6HeadDomainLocalIps = InetAddressUtils.pickIpv6AddressToHead(domainLocalIps)
                val ipv6HeadAllIps = InetAddressUtils.pickIpv6AddressToHead(allIps)
                XHSLog.d(TAG, "domain: $domain, ipv6HeadDomainIps: $ipv6HeadDomainIps" +
                        ",ipv6HeadDomainBackIps: $ipv6HeadDomainBackIps, ipv6HeadLocalIps: $ipv6HeadDomainLocalIps, ipv6HeadAllIps: $ipv6HeadAllIps" )
                cache[domain] = DnsCacheModel(domain, it.ttl, ipv6HeadDomainIps, ipv6HeadDomainBackIps, ipv6HeadDomainLocalIps,ipv6HeadAllIps.toList() )
            }
        }
        updateTTL(tmpTTL)
    }

    /**
     * Maps each raced address to its 1-based rank by connect cost, or returns an empty map when
     * racing is off, the entry opted out or SpeedtestHelper is not initialised. Example: costs A
     * 30 ms, B 10 ms and C failed give B=1, A=2, C=3.
     */
    private fun speedDnsIps(allIps: List<InetAddress>,
                            domain: String,
                            ifSpeedtest: Boolean) : Map<InetAddress, Int>{
        val priorityMap = mutableMapOf<InetAddress, Int>()
        if(racingParams.racingEnable && ifSpeedtest && SpeedtestHelper.isInit()){
            // Races by TCP connect on port 80 with the configured timeouts.
            val metrics = SpeedtestHelper.ipRacingByTcpConnect(allIps,
                80,
                domain,
                racingParams.readTimeout,
                racingParams.connectTimeout,
                racingParams.racingTimeout)
            // failed connections sort last; priorities start at 1
            metrics.sortedBy {
                (if(it.isExceptionOccurred) null else it)?.cost() ?: Long.MAX_VALUE
            }?.map {
                // Entries without a socket address become null and are skipped below, but still
                // use up an index, leaving a gap in the ranks.
                it -> it.inetSocketAddress?.address
            }?.forEachIndexed { index, address ->
                if (address != null) {
                    priorityMap[address] = index + 1
                }
            }
            Log.d(TAG,"ipRacingByTcpConnect metrics: $metrics")
        } else {
            XHSLog.d(TAG,"racing is not enable")
        }
        return priorityMap
    }

    /**
     * An empty list gives an empty list; getByName throws UnknownHostException for a string it
     * cannot resolve.
     */
    private fun toInetAddresses(list: List<String>): List<InetAddress> {
        return list.takeIf { it.isNotEmpty() }
            ?.map {
                InetAddress.getByName(it)
            } ?: listOf()
    }

    /**
     * Accepts only 60 to 600 seconds inclusive; an unchanged or out-of-range value is only logged.
     * Example: 45 is rejected and ttl stays as before.
     */
    private fun updateTTL(ttl: Long) {
        if (ttl in 60..600 && ttl != this.ttl) {
            this.ttl = ttl
        } else {
            XHSLog.d(TAG,"ttl is out of range or ttl is not change")
        }
    }

    companion object {
        /**
         * Host whose addresses the custom resolver takes from ips4Gslb.
         */
        private const val GSLB_DOMAIN = "gslb.vendor.example"
        // Settings: runs and tests point these at a server on this machine.
        private val BASE_URL = System.getProperty("xyhttpdns.gslb.url") ?: "https://gslb.vendor.example"
        private const val PATH = "/api/httpdns/v1/domains?domains="
        private val DEBUG_BASE_URL = System.getProperty("xyhttpdns.gslb.sit.url") ?: "https://gslb.sit.vendor.example"
    }

}

/*
 * Resolves domain names to IP address lists from up to three sources: the system resolver, an HTTP
 * DNS client and an optional GSLB service. It can also rank part of each result by TCP connect
 * time, and it caches what prefetching finds. fetchDomainIps and prefetchDomainsIps both call
 * processProviders, which runs each provider in the caller's order and sends each domain's address
 * set to a collector. Each merged set then goes either to speedDnsIpsWithProviderLimit or to
 * InetAddressUtils.getInetAddressByStack. Settings keep their defaults until the first init call,
 * and later init calls change nothing. A separate path, fetchDomainsResultFromDohSync, queries a
 * JSON DNS-over-HTTPS endpoint and returns raw address strings.
 */
package com.lorvodex.httpdns.v3

import com.lorvodex.httpdns.RedHttpDnsMgr
import com.lorvodex.httpdns.V2.InetAddressUtils
import com.lorvodex.httpdns.V2.SupportIpStack
import com.lorvodex.httpdns.V2.XYHttpDnsTool
import com.lorvodex.httpdns.V2.internal.model.DnsResult
import com.lorvodex.net.measurement.SpeedtestHelper
import com.lorvodex.xhs.log.XHSLog
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * XhsDnsManager 为解析域名IP统一管理类
 * 1. 通用功能，支持DNS解析、HTTPDNS解析、GSLB解析、本地解析数据获取
 * 2. 优化预取逻辑，统一进行IP优化
 * 3. 预取域名IP支持指定不测速的域名，这些域名不进行测速
 */
object XhsDnsManager {

    /**
     * Used as the log tag for every XHSLog call in this object.
     */
    const val TAG = "XhsDnsManager"

    /**
     * Lets only one prefetchDomainsIps run at a time; a second concurrent caller gets an empty map
     * at once instead of waiting.
     */
    private val prefetchRunning = AtomicBoolean(false)
    /**
     * Written only by prefetchDomainsIps and read by getCacheIps; fetchDomainIps neither reads nor
     * fills it.
     */
    private val caches: ConcurrentHashMap<String, List<InetAddress>> = ConcurrentHashMap()

    /**************************** 初始化 **************************************/

    private val hasInit = AtomicBoolean(false)

    /**
     * When null, getResultFromGSLB returns null and the GSLB provider adds no addresses.
     */
    private var gslbService: GSLBService? = null

    // 默认8个域名为1组，HTTPDNS可以灵活指定
    private var httpdnsRoundCount: Int = 8
    // IP测速read超时(单位：毫秒)
    private var readTimeoutMs: Int = 500
    // IP测速conn超时(单位：毫秒)
    private var connTimeoutMs: Int = 500
    // IP测速call超时(单位：毫秒)
    private var callTimeoutMs: Int = 2000

    // 总共参与测速IP数量
    private var totalSpeedCount: Int = 10
    // 本地DNS返回IP参与测速数量
    private var localSpeedCount: Int = 4
    // HTTPDNS返回IP参与测速数量
    private var httpdnsSpeedCount: Int = 3
    // GSLBDNS返回IP参与测速数量
    private var gslbdnsSpeedCount: Int = 3

    // 本地DNS过滤域名
    private var ignoreLocalDomains: List<String> = listOf()
    // HTTPDNS过滤域名
    private var ignoreHttpdnsDomains: List<String> = listOf()
    // GSLB过滤域名
    private var ignoreGslbDomains: List<String> = listOf()

    /**
     * 初始化XhsDnsManager
     *
     * @param service GSLB服务实例，用于从GSLB获取DNS记录
     * @param roundCount 每批次请求调HTTPDNS域名数据量
     * @param readTimeout IP测速read超时(单位：毫秒)
     * @param connTimeout IP测速conn超时(单位：毫秒)
     * @param callTimeout IP测速call超时(单位：毫秒)
     * @param totalSpeedCount 总共参与测速IP数量
     * @param localSpeedCount 本地DNS返回IP参与测速数量
     * @param httpdnsSpeedCount HTTPDNS返回IP参与测速数量
     * @param gslbdnsSpeedCount GSLBDNS返回IP参与测速数量
     * @param ignoreLocalDomains 本地DNS过滤域名，不通过本地DNS解析
     * @param ignoreHttpdnsDomains HTTPDNS过滤域名，不通过HTTPDNS解析
     * @param ignoreGslbDomains GSLB过滤域名，不通过GSLB解析
     */
    fun init(
        service: GSLBService? = null,
        roundCount: Int = 8,
        readTimeout: Int = 500,
        connTimeout: Int = 500,
        callTimeout: Int = 2000,
        totalSpeedCount: Int = 10,
        localSpeedCount: Int = 4,
        httpdnsSpeedCount: Int = 3,
        gslbdnsSpeedCount: Int = 3,
        ignoreLocalDomains: List<String> = listOf(),
        ignoreHttpdnsDomains: List<String> = listOf(),
        ignoreGslbDomains: List<String> = listOf(),
    ) {
        // compareAndSet lets only the first call apply its arguments; every later call returns
        // without changing anything, even with different values.
        if (hasInit.compareAndSet(false, true)) {
            gslbService = service

            // A non-positive value keeps the current setting, so roundCount 0 leaves batches of 8
            // and chunked never gets a size below 1.
            if (roundCount > 0) {
                httpdnsRoundCount = roundCount
            }
            if (readTimeout > 0) {
                readTimeoutMs = readTimeout
            }
            if (connTimeout > 0) {
                connTimeoutMs = connTimeout
            }
            if (callTimeout > 0) {
                callTimeoutMs = callTimeout
            }
            if (totalSpeedCount > 0) {
                this.totalSpeedCount = totalSpeedCount
            }
            // Zero is accepted for the per-provider counts; the speed loop then breaks at once,
            // and all of that provider's addresses are appended untested after the ranked ones.
            if (localSpeedCount >= 0) {
                this.localSpeedCount = localSpeedCount
            }
            if (httpdnsSpeedCount >= 0) {
                this.httpdnsSpeedCount = httpdnsSpeedCount
            }
            if (gslbdnsSpeedCount >= 0) {
                this.gslbdnsSpeedCount = gslbdnsSpeedCount
            }

            // Ignore lists are stored as given, and processProviders matches them against domains
            // by exact string equality.
            this.ignoreLocalDomains = ignoreLocalDomains
            this.ignoreHttpdnsDomains = ignoreHttpdnsDomains
            this.ignoreGslbDomains = ignoreGslbDomains
        }
    }

    /***************** IP缓存管理 *****************************************/

    /**
     * 清理全部缓存IP数据
     */
    fun clearCache() {
        // Only the prefetch cache is emptied; configuration and the running flag stay as they are.
        caches.clear()
    }

    /**
     * 获取域名缓存
     * @param domain 域名
     * @return 返回缓存IP
     */
    fun getCacheIps(domain: String): List<InetAddress> {
        // An unknown domain yields an empty list, never null.
        return caches[domain] ?: listOf()
    }

    /***************** 获取域名IP **************************************/

    /**
     * 获取单个域名IP
     *
     * @param domain 域名
     * @param providers 获取IP数据提供方
     *     - GSLB：从GSLB获取
     *     - HTTPDNS：从HTTPDNS接口获取
     *     - LOCAL：本地DNS
     * @param enableSpeed 是否启动IP优化
     * @return 返回域名IP列表
     */
    fun fetchDomainIps(
        domain: String,
        providers: List<DNSProvider> = listOf(DNSProvider.LOCAL),
        enableSpeed: Boolean = false
    ): List<InetAddress> {
        // Providers that return no addresses are not recorded, so the log reports "no provider"
        // only when every provider came back empty. A provider listed twice overwrites its own
        // earlier entry.
        val providerIpsMap = HashMap<DNSProvider, Set<InetAddress>>()

        // The single domain is wrapped in a list, and no speed-ignore list is passed. With
        // enableSpeed, HTTPDNS and GSLB therefore keep their full address sets instead of one IPv4
        // plus one IPv6.
        processProviders(listOf(domain), providers, enableSpeed) { provider, _, ips ->
            if (ips.isNotEmpty()) {
                providerIpsMap[provider] = ips
            }
        }

        // 打印各个provider获取的IP
        logProviderIps(domain, providerIpsMap)

        // 每个provider限制数量的IP进行测速（保留所有provider的IP进行最终结果）
        if (enableSpeed) {
            // 使用专门的方法，只取limit数量的IP去参与测速，但返回时全部返回
            return speedDnsIpsWithProviderLimit(providerIpsMap, providers, domain)
        } else {
            // Sets are merged in HashMap order, not in the caller's provider order, and duplicates
            // across providers collapse into one entry.
            val allIps = mutableSetOf<InetAddress>()
            providerIpsMap.values.forEach { ips ->
                allIps.addAll(ips)
            }
            // Passes true, the same flag prefetchDomainsIps gives only to the first domain it
            // visits.
            return InetAddressUtils.getInetAddressByStack(allIps.toList(), true)
        }
    }


    /**
     * 通过DoH协议获取域名IP
     *
     * @param domains 域名
     * @param dohUrl DoH接口
     * @return 返回域名到IP字符串列表的映射
     */
    fun fetchDomainsResultFromDohSync(
        domains: List<String>,
        dohUrl: String = "https://dns.google/resolve",
    ): Map<String, List<String>> {
        // An empty domain list or an empty URL returns an empty map without building the client.
        if (domains.isEmpty() || dohUrl.isEmpty()) return mapOf()
        val domainsIpMap = HashMap<String, List<String>>()
        // The IP stack is read once for all domains and decides whether each query asks for A or
        // AAAA records.
        val supportIpStack = XYHttpDnsTool.getSupportIpStack(true)
        for (domain in domains) {
            try {
                // Queries run one after another and block. An IOException for one domain is logged
                // and skipped, and domains with no addresses are left out of the map.
                val ips = queryDohSync(dohClient, dohUrl, domain, supportIpStack)
                if (ips.isNotEmpty()) {
                    domainsIpMap[domain] = ips
                }
            } catch (e: IOException) {
                XHSLog.w(TAG, "DoH查询失败，domain: $domain exception: $e")
            }
        }
        return domainsIpMap
    }

    /**
     * 获取DOHClient对象
     */
    private val dohClient: OkHttpClient by lazy {
        // Built on first use and reused by every DoH query, with a five-second limit on each phase
        // and on the whole call.
        OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS).writeTimeout(5000, TimeUnit.MILLISECONDS)
            .callTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * 同步查询DoH
     *
     * @param dohUrl DoH接口
     * @param domain 域名
     * @param ipStack IP栈类型
     * @return 返回IP列表
     */
    private fun queryDohSync(
        client: OkHttpClient,
        dohUrl: String,
        domain: String,
        ipStack: SupportIpStack,
    ): List<String> {
        // A malformed URL makes parse return null and the method return an empty list. Otherwise
        // name and type are appended, e.g. name=example.com&type=A; only IPv6Only asks for AAAA.
        val httpUrl = HttpUrl.parse(dohUrl)
            ?.newBuilder()
            ?.addQueryParameter("name", domain)
            ?.addQueryParameter("type", if (ipStack == SupportIpStack.IPv6Only) "AAAA" else "A")
            ?.build() ?: return listOf()
        val request = Request.Builder().url(httpUrl)
            .addHeader("Accept", "application/dns-json")
            .build()
        // use closes the response on every return path. An IOException from execute propagates to
        // fetchDomainsResultFromDohSync.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                XHSLog.w(TAG, "DoH请求失败，domain: $domain, HTTP ${response.code()}")
                return listOf()
            }
            // A response without a body yields an empty list.
            val result = response.body()?.string() ?: return listOf()
            try {
                val json = JSONObject(result)
                // A reply without an Answer array becomes an empty array, so the method returns an
                // empty list instead of failing.
                val answers = json.optJSONArray("Answer") ?: JSONArray()

                val ips = ArrayList<String>()
                for (i in 0 until answers.length()) {
                    val item = answers.getJSONObject(i)
                    // DNS record types 1 and 28 are A and AAAA; other types, such as CNAME entries
                    // in the answer chain, are skipped.
                    when (item.optInt("type")) {
                        1, 28 -> { // A 或 AAAA
                            val data = item.optString("data", "")
                            if (data.isNotEmpty()) {
                                ips.add(data)
                            }
                        }
                    }
                }
                if (ips.isNotEmpty()) {
                    XHSLog.d(TAG, "DoH解析结果 ($domain): ${ips.joinToString(", ")}")
                } else {
                    XHSLog.d(TAG, "DoH未找到 $domain 的 IP 地址")
                }
                return ips
            } catch (e: JSONException) {
                XHSLog.w(TAG, "DoH解析响应失败，domain: $domain exception: $e")
                return listOf()
            }
        }
    }

    /**
     * 预取域名IP并缓存
     *
     * @param domains 需要更新的域名列表
     * @param providers 获取IP数据提供方
     * @param enableSpeed 是否启动IP优化
     * @param ignoreSpeedDomainList 不进行测速的域名，启用IP优化时其他域名均进行测速
     * @return Map<String, List<InetAddress>> 更新域名的IP列表
     */
    fun prefetchDomainsIps(
        domains: List<String>,
        providers: List<DNSProvider> = listOf(DNSProvider.LOCAL),
        enableSpeed: Boolean = false,
        ignoreSpeedDomainList: List<String> = listOf()
    ): Map<String, List<InetAddress>> {
        // 并发控制：同时只允许一个调用执行
        if (!prefetchRunning.compareAndSet(false, true)) {
            // The flag was already set, so this call does no work and does not touch the cache.
            return emptyMap()
        }
        // The finally block clears the flag on every exit, including exceptions this method does
        // not catch.
        try {
            // 使用LinkedHashSet保持IP顺序并自动去重
            val allDomainIpsMapped = HashMap<String, LinkedHashSet<InetAddress>>()
            // 跟踪每个域名从不同DNS源获取的IP列表
            val domainProviderIpsMap = HashMap<String, HashMap<DNSProvider, Set<InetAddress>>>()

            // For each domain, the collector merges every provider's set into one LinkedHashSet in
            // provider order. It also keeps each provider's own set, which the speed test needs to
            // apply per-provider limits.
            processProviders(domains, providers, enableSpeed, ignoreSpeedDomainList) { provider, domain, ips ->
                if (ips.isNotEmpty()) {
                    getOrCreateDomainSet(allDomainIpsMapped, domain).addAll(ips)
                    getOrCreateProviderMap(domainProviderIpsMap, domain)[provider] = ips
                }
            }

            // 打印各个provider获取的IP
            domainProviderIpsMap.forEach { (domain, providerIpsMap) ->
                logProviderIps(domain, providerIpsMap)
            }

            // 只有遍历到的第一个域名以true调用getInetAddressByStack
            var isFirstDomain = true
            // Writing to keys that already exist only replaces values, which HashMap does not
            // treat as a structural change, so it is allowed during this forEach. The first domain
            // is first in HashMap order, not first in the domains argument.
            allDomainIpsMapped.forEach { (domain, ips) ->
                // 每个provider限制数量的IP进行测速（保留所有provider的IP进行最终结果）
                if (enableSpeed && !ignoreSpeedDomainList.contains(domain)) {
                    // 使用专门的方法，只取limit数量的IP去参与测速，但返回时全部返回
                    val providerIpsMap = domainProviderIpsMap[domain] ?: emptyMap()
                    // A domain missing from the provider map gets an empty map and so an empty
                    // result list.
                    val speedIps = speedDnsIpsWithProviderLimit(providerIpsMap, providers, domain)
                    allDomainIpsMapped[domain] = LinkedHashSet(speedIps)
                } else {
                    // Only the domain visited first passes true; every later domain passes false.
                    val resultIps = InetAddressUtils.getInetAddressByStack(ips.toList(), isFirstDomain)
                    allDomainIpsMapped[domain] = LinkedHashSet(resultIps)
                }
                isFirstDomain = false
            }

            // 缓存域名IP
            allDomainIpsMapped.forEach { (domain, ips) ->  caches[domain] = ips.toList() }

            // Domains that no provider resolved are absent here and in the cache, and any older
            // cache entry for them stays.
            return allDomainIpsMapped.mapValues { it.value.toList() }
        } catch (e: IOException) {
            // Only IOException is caught here; control then falls through to the empty-map return.
            XHSLog.w(TAG, "预取域名IP失败 exception: $e")
        } finally {
            prefetchRunning.set(false)
        }

        // Reached only after an IOException was caught above.
        return emptyMap()
    }

    /**
     * 通用的provider处理逻辑，避免代码重复
     * 按providers顺序依次处理，每个provider跳过其过滤域名
     *
     * @param domains 需要处理的域名列表
     * @param providers 需要使用的provider列表
     * @param enableSpeed 是否启用IP优化
     * @param ignoreSpeedDomainList 不进行测速的域名列表
     * @param resultCollector 结果收集器
     */
    private fun processProviders(
        domains: List<String>,
        providers: List<DNSProvider>,
        enableSpeed: Boolean,
        ignoreSpeedDomainList: List<String> = listOf(),
        resultCollector: (DNSProvider, String, Set<InetAddress>) -> Unit
    ) {
        // The provider list order is the order of merging and of claiming speed-test slots; a
        // provider listed twice runs twice.
        providers.forEach { provider ->
            when (provider) {
                DNSProvider.HTTPDNS -> {
                    // Domains on the HTTPDNS ignore list are dropped by exact match, and the call
                    // is skipped entirely when none remain.
                    val requiredDomains = domains.filter { domain -> !ignoreHttpdnsDomains.contains(domain) }
                    if (requiredDomains.isNotEmpty()) {
                        processHttpDns(requiredDomains, enableSpeed, ignoreSpeedDomainList) { domain, ips ->
                            resultCollector(provider, domain, ips)
                        }
                    }
                }
                DNSProvider.GSLB -> {
                    val requiredDomains = domains.filter { domain -> !ignoreGslbDomains.contains(domain) }
                    if (requiredDomains.isNotEmpty()) {
                        processGslb(requiredDomains, enableSpeed, ignoreSpeedDomainList) { domain, ips ->
                            resultCollector(provider, domain, ips)
                        }
                    }
                }
                DNSProvider.LOCAL -> {
                    val requiredDomains = domains.filter { domain -> !ignoreLocalDomains.contains(domain) }
                    if (requiredDomains.isNotEmpty()) {
                        processLocalDns(requiredDomains) { domain, ips ->
                            resultCollector(provider, domain, ips)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理本地DNS域名结果
     *
     * @param domains 需要处理的域名列表
     * @param resultCollector 结果收集器，参数为域名和对应的IP列表
     */
    private fun processLocalDns(
        domains: List<String>,
        resultCollector: (String, Set<InetAddress>) -> Unit
    ) {
        // getAllByName blocks on the system resolver. UnknownHostException is an IOException, so
        // an unresolvable domain is logged and skipped while the rest continue.
        domains.forEach { domain ->
            try {
                // 使用LinkedHashSet保持IP顺序并自动去重
                val ips = LinkedHashSet<InetAddress>()
                // The LinkedHashSet drops repeated addresses but keeps the resolver's order.
                InetAddress.getAllByName(domain).forEach {
                    ips.add(it)
                }
                resultCollector(domain, ips)
            } catch (e: IOException) {
                XHSLog.w(TAG, "获取本地DNS结果失败，domain: $domain exception: $e")
            }
        }
    }

    /**
     * 处理HTTPDNS域名结果
     *
     * @param domains 需要处理的域名列表
     * @param enableSpeed 是否启用IP优化，未启用或域名不测速时只取一个IPv4和一个IPv6地址
     * @param resultCollector 结果收集器，参数为域名和对应的IP列表
     */
    private fun processHttpDns(
        domains: List<String>,
        enableSpeed: Boolean,
        ignoreSpeedDomainList: List<String> = listOf(),
        resultCollector: (String, Set<InetAddress>) -> Unit
    ) {
        // One try guards the whole batch; a failure after some domains were collected leaves those
        // results in place.
        try {
            val result = getResultFromHTTPDNS(domains, enableSpeed)
            // Strings that cannot be parsed are dropped by parseIpList before any reduction.
            result.forEach { (domain, ipList) ->
                var ipSet = parseIpList(ipList, "HTTPDNS")
                // 未启用IP优化或域名不测速时，只取一个IPv4和一个IPv6地址
                if (!enableSpeed || ignoreSpeedDomainList.contains(domain)) {
                    // For example, [v4a, v4b, v6a] reduces to {v4a, v6a}, so an untested domain
                    // gets at most two addresses from this provider.
                    val ipv4 = ipSet.find { it is Inet4Address }
                    val ipv6 = ipSet.find { it is Inet6Address }
                    ipSet = LinkedHashSet<InetAddress>().apply {
                        ipv4?.let { add(it) }
                        ipv6?.let { add(it) }
                    }
                }
                resultCollector(domain, ipSet)
            }
        } catch (e: IOException) {
            XHSLog.w(TAG, "获取HTTPDNS结果失败 exception: $e")
        }
    }

    /**
     * 处理GSLB域名结果
     *
     * @param domains 需要处理的域名列表
     * @param enableSpeed 是否启用IP优化，未启用或域名不测速时只取一个IPv4和一个IPv6地址
     * @param resultCollector 结果收集器，参数为域名和对应的IP列表
     */
    private fun processGslb(
        domains: List<String>,
        enableSpeed: Boolean,
        ignoreSpeedDomainList: List<String> = listOf(),
        resultCollector: (String, Set<InetAddress>) -> Unit
    ) {
        try {
            // A null result, such as when no GSLB service is set, makes the forEach below do
            // nothing.
            val result = getResultFromGSLB(domains)
            // Records without a domain are skipped.
            result?.data?.forEach { dnsRecord ->
                val domain = dnsRecord.domain ?: return@forEach

                // 处理IP列表
                val ipSet = parseIpList(dnsRecord.ip, "GSLB")

                // 处理备用IP列表
                val backupIpSet = parseIpList(dnsRecord.backup_ip, "GSLB 备用")

                // 合并IP列表
                var ipSet2 = LinkedHashSet<InetAddress>()
                // Primary addresses come before backup ones; an address in both lists appears
                // once, in its primary position.
                ipSet2.addAll(ipSet)
                ipSet2.addAll(backupIpSet)

                // 未启用IP优化或域名不测速时，只取一个IPv4和一个IPv6地址
                if (!enableSpeed || ignoreSpeedDomainList.contains(domain)) {
                    // The same reduction as for HTTPDNS, applied after primary and backup
                    // addresses are merged, so a backup address can be picked when the primary
                    // list lacks that family.
                    val ipv4 = ipSet2.find { it is Inet4Address }
                    val ipv6 = ipSet2.find { it is Inet6Address }
                    ipSet2 = LinkedHashSet<InetAddress>().apply {
                        ipv4?.let { add(it) }
                        ipv6?.let { add(it) }
                    }
                }
                resultCollector(domain, ipSet2)
            }
        } catch (e: IOException) {
            XHSLog.w(TAG, "获取GSLB结果失败 exception: $e")
        }
    }

    /**
     * 解析IP列表
     *
     * @param ipList IP字符串列表
     * @param source 数据来源描述（用于日志）
     * @return Set<InetAddress> 解析后的IP集合
     */
    private fun parseIpList(ipList: List<String>?, source: String): Set<InetAddress> {
        // A null or empty list returns an empty set without logging.
        if (ipList.isNullOrEmpty()) {
            return emptySet()
        }
        val ipSet = mutableSetOf<InetAddress>()
        ipList.forEach { ip ->
            try {
                // A literal IP is parsed without a lookup, but a hostname here would be resolved.
                // Failures are logged and skipped, and mutableSetOf keeps the input order.
                ipSet.add(InetAddress.getByName(ip))
            } catch (e: IOException) {
                XHSLog.w(TAG, "解析$source IP失败，ip: $ip  exception: $e")
            }
        }
        return ipSet
    }

    /**
     * 获取GSLB域名解析结果
     *
     * @param domains 域名列表
     * @return DnsResult? 返回DNS解析结果，未设置GSLB服务时为null
     */
    private fun getResultFromGSLB(domains: List<String>): DnsResult? {
        // All domains go in one request as a comma-joined string, e.g. ["a.com","b.com"] becomes
        // "a.com,b.com".
        val domainList = domains.joinToString(",")
        return gslbService?.getDomainsIps(domainList)
    }

    /**
     * 获取HTTPDNS域名解析结果
     *
     * @param domains 域名列表
     * @param enableSpeed 是否进行IP优化
     * @return Map<String, List<String>> 返回域名到IP列表的映射关系
     */
    private fun getResultFromHTTPDNS(domains: List<String>, enableSpeed: Boolean): Map<String, List<String>> {
        // Domains are sent in sequential batches; 20 domains with a round count of 8 go as 8, 8
        // and 4.
        val round = domains.chunked(httpdnsRoundCount)
        val result = linkedMapOf<String, List<String>>()
        round.forEach {
            try {
                // The second argument is false when enableSpeed is set and true otherwise. A
                // failed batch is logged and skipped, and a domain returned by two batches keeps
                // the later list.
                result.putAll(if (enableSpeed) RedHttpDnsMgr.getDomainsAddrsByName(it, false) else RedHttpDnsMgr.getDomainsAddrsByName(it, true))
            } catch (e: IOException) {
                XHSLog.w(TAG, "获取HTTPDNS结果失败，domains: $it  exception: $e")
            }
        }
        return result
    }


    /**
     * 打印某个域名各个provider获取的IP
     */
    private fun logProviderIps(domain: String, providerIpsMap: Map<DNSProvider, Set<InetAddress>>) {
        // An empty map gets a single line of output, so a domain that no provider resolved is
        // still visible in the log.
        if (providerIpsMap.isEmpty()) {
            XHSLog.d(TAG, "域名($domain): 未从任何provider获取到IP")
            return
        }

        val logMessage = buildString {
            append("域名($domain)从各Provider获取的IP:\n")
            providerIpsMap.forEach { (provider, ips) ->
                val ipStrings = ips.mapNotNull { it.hostAddress }.joinToString(", ")
                append("  ${provider.name}: [$ipStrings]\n")
            }
        }
        // trimEnd removes the newline left after the last provider line.
        XHSLog.d(TAG, logMessage.trimEnd())
    }

    /**
     * 对域名IP进行测速
     * 每个provider只取前limit个IP去参与测速，但返回时保留所有provider的所有IP
     * 策略：限制每个provider取N个IP后进行测速，然后对这些限制后的IP进行排序
     *      没进行测速的IP，则在测速的IP后进行补充，提供降级选择
     */
    private fun speedDnsIpsWithProviderLimit(
        providerIpsMap: Map<DNSProvider, Set<InetAddress>>,
        providers: List<DNSProvider>,
        domain: String
    ): List<InetAddress> {
        // An empty map returns an empty list before any logging or network work.
        if (providerIpsMap.isEmpty()) return arrayListOf()

        // 按照providers的顺序，每个provider只取指定的IP进行测速
        val speedCandidates = mutableListOf<InetAddress>()
        // The list keeps candidate order, and the set gives fast membership checks for the loops
        // below.
        val speedCandidatesSet = mutableSetOf<InetAddress>()
        // Earlier providers claim candidates first, and an address already claimed does not count
        // against a later provider's quota. With local 4 and HTTPDNS 3, six local addresses give
        // four candidates; three HTTPDNS addresses, one already claimed, add two more.
        providers.forEach { provider ->
            val providerIps = providerIpsMap[provider] ?: return@forEach

            // 确定当前provider最多取多少个IP进行测速
            val speedCount = when (provider) {
                DNSProvider.LOCAL -> localSpeedCount
                DNSProvider.HTTPDNS -> httpdnsSpeedCount
                DNSProvider.GSLB -> gslbdnsSpeedCount
            }

            // 优先选择IPv6，然后IPv4，限制数量
            val processedIps = processProviderIps(providerIps.toList())
            var addedCount = 0
            for (ip in processedIps) {
                if (addedCount >= speedCount) break
                if (ip !in speedCandidatesSet) {
                    speedCandidates.add(ip)
                    speedCandidatesSet.add(ip)
                    addedCount++
                }
            }
        }

        // 收集所有没有参与测速的IP（用于最后放在末尾）
        val nonSpeedIps = mutableListOf<InetAddress>()
        // An untested address returned by two providers is listed twice here; the final set
        // removes the repeat.
        providers.forEach { provider ->
            val providerIps = providerIpsMap[provider] ?: return@forEach
            providerIps.forEach { ip ->
                if (ip !in speedCandidatesSet) {
                    nonSpeedIps.add(ip)
                }
            }
        }

        XHSLog.d(TAG, "测速前($domain): 参与测速的IP [${speedCandidates.mapNotNull { it.hostAddress }.joinToString(", ")}]")
        XHSLog.d(TAG, "测速前($domain): 未参与测速的IP [${nonSpeedIps.mapNotNull { it.hostAddress }.joinToString(", ")}]")

        val speedResult = if (speedCandidates.isNotEmpty()) {
            // Every candidate is raced by TCP connect on port 80, with the domain and the
            // configured read, connect and call timeouts.
            val results = SpeedtestHelper.ipRacingByTcpConnect(speedCandidates, 80, domain, readTimeoutMs, connTimeoutMs, callTimeoutMs)
                .sortedBy {
                    if (it.isExceptionOccurred) {
                        Long.MAX_VALUE
                    } else {
                        it.cost()
                    }
                }
            XHSLog.d(TAG, "测速后($domain): ${results.joinToString(", ") { "${it.inetSocketAddress?.address?.hostAddress}(cost: ${it.cost()}ms, errorCode: ${it.errorCode})" }}")
            // Results without a socket address are dropped; failed candidates stay, ranked behind
            // the successes.
            results.mapNotNull { it.inetSocketAddress?.address }
        } else {
            emptyList()
        }

        // 添加剩余的IP
        val finalResult = mutableSetOf<InetAddress>()
        speedResult.forEach { finalResult.add(it) }
        nonSpeedIps.forEach { ip -> if (ip !in finalResult) finalResult.add(ip) }

        val result = finalResult.toMutableList()

        XHSLog.d(TAG, "最终结果($domain): [${result.mapNotNull { it.hostAddress }.joinToString(", ")}]")
        return result
    }

    /**
     * 处理单个provider的IP列表
     * 同时有IPv4和IPv6时，取第一个IPv6放在首位，后接全部IPv4地址；否则返回原列表
     */
    private fun processProviderIps(ips: List<InetAddress>): List<InetAddress> {
        // An empty list returns as it is.
        if (ips.isEmpty()) return ips

        // 分离IPv4和IPv6
        val ipv4Ips = mutableListOf<InetAddress>()
        val ipv6Ips = mutableListOf<InetAddress>()

        // Addresses are split by family while each family keeps its original order.
        ips.forEach { ip ->
            when (ip) {
                is Inet4Address -> ipv4Ips.add(ip)
                is Inet6Address -> ipv6Ips.add(ip)
            }
        }

        // 如果有IPv6地址，优先选择一个IPv6，同时保留全部IPv4地址
        if (ipv6Ips.isNotEmpty() && ipv4Ips.isNotEmpty()) {
            // For example, [v4a, v6a, v4b, v6b] becomes [v6a, v4a, v4b], and v6b is left out. A
            // single-family list comes back in its original order.
            val result = mutableListOf<InetAddress>()
            result.addAll(ipv4Ips)
            // 把IPv6放在第一位
            result.add(0, ipv6Ips[0])
            return result
        }

        // 如果只有其中一种类型，返回原列表
        return ips
    }

    /**
     * 获取或创建域名的 IP 集合
     */
    private fun getOrCreateDomainSet(
        domainIpsMap: HashMap<String, LinkedHashSet<InetAddress>>,
        domain: String
    ): LinkedHashSet<InetAddress> {
        // Inserts an empty ordered set the first time a domain is seen, so later providers append
        // to the same set.
        return domainIpsMap[domain] ?: LinkedHashSet<InetAddress>().also { domainIpsMap[domain] = it }
    }

    /**
     * 获取或创建域名的 provider IP 映射
     */
    private fun getOrCreateProviderMap(
        domainProviderIpsMap: HashMap<String, HashMap<DNSProvider, Set<InetAddress>>>,
        domain: String
    ): HashMap<DNSProvider, Set<InetAddress>> {
        // Inserts an empty per-provider map the first time a domain is seen, so each provider's
        // set can be stored under it.
        return domainProviderIpsMap[domain] ?: HashMap<DNSProvider, Set<InetAddress>>().also { domainProviderIpsMap[domain] = it }
    }
}

/*
 * Wraps MSDKDnsResolver behind lazy initialisation and turns its semicolon-separated address
 * strings into address lists for OkHttp and other callers. enableHttpdns must run first: it sets
 * canUse and stores the mode, the pre-lookup domains and the timeout, which doInitHttpDns reads
 * later. Each lookup goes through initHttpDnsIfCan. Until initialisation has finished, that call
 * queues doInitHttpDns on ConcurrentUtil and reports not ready, so early calls get an empty
 * result, or the system resolver in lookup. The two AtomicBooleans let only one initialisation run
 * at a time, and a failed attempt clears initTaskSubmitted so a later lookup tries again.
 */
package com.lorvodex.httpdns

import com.google.gson.Gson
import com.tencent.msdk.dns.DnsConfig
import com.tencent.msdk.dns.MSDKDnsResolver
import com.tencent.msdk.dns.core.IpSet
import com.lorvodex.net.utils.ConcurrentUtil
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.core.AppUtils
import com.lorvodex.xhs.log.BusinessType
import com.lorvodex.xhs.log.XHSLog

import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Dns

object RedHttpDnsMgr {
    private const val HTTP_DNS_TAG = "WGGetHostByName"
    private const val HTTP_DNS_DETAIL_TAG = "HttpDnsDetail"
    const val DNSIP = "119.29.29.98"
    const val DNSIP_HTTPS = "119.29.29.99"
    const val APPID = "YOUR_APP_ID"
    const val DNSID = "YOUR_DNS_ID"
    const val TOKEN = "YOUR_TOKEN"
    const val DNS_DES_KEY = "YOUR_DES_KEY"
    const val DNS_AES_KEY = "YOUR_AES_KEY"
    const val USERID = "NULL"
    /**
     * Gate checked by initHttpDnsIfCan; until enableHttpdns sets it, no lookup method touches the
     * resolver.
     */
    var canUse = false

    // 是否使用新初始化方式
    private var newway = false
    /**
     * Set by whichever caller wins the compareAndSet in doInitHttpDns. It stays true after success
     * and is reset only when init throws, which lets a later call retry.
     */
    private val initTaskSubmitted = AtomicBoolean(false)
    /**
     * True only after init has finished without throwing; lookups and cache clearing check it
     * before using the resolver instance.
     */
    var httpDnsInited = AtomicBoolean(false)
    private var TIMEOUT = 5000
    /**
     * Passed to preLookupDomains, and only on the newway path. enableHttpdns appends to it, so
     * calling that twice adds duplicates.
     */
    private val domainList = mutableListOf<String>()

    /**
     * Stores settings only and initialises nothing. The values take effect at the next
     * doInitHttpDns, so they must be set before initialisation starts.
     */
    fun enableHttpdns(
        newWay: Boolean = false,
        hostList: List<String> = emptyList(),
        timeout: Int = 5000
    ) {
        canUse = true
        this.newway = newWay
        this.domainList.addAll(hostList)
        this.TIMEOUT = timeout
    }

    fun initHttpDns() {
        doInitHttpDns()
    }

    /**
     * Already initialised does nothing. Winning the compareAndSet runs init on the calling thread.
     * Losing it, while another attempt is in flight, returns at once without waiting.
     */
    private fun doInitHttpDns() {
        when {
            httpDnsInited.get() -> {}
            initTaskSubmitted.compareAndSet(false, true) -> {
                try {
                    val isAppDebug = AppUtils.isAppDebug()
                    if (!newway) {
                        MSDKDnsResolver.getInstance().init(
                            XYUtilsCenter.getApp(), APPID, DNSID, DNS_DES_KEY, DNSIP, isAppDebug, TIMEOUT
                        )
                        MSDKDnsResolver.getInstance().WGSetDnsOpenId(USERID)
                    } else {
                        val builder =
                            DnsConfig.Builder().appId(APPID).dnsId(DNSID)
                                .dnsKey(DNS_DES_KEY).timeoutMills(TIMEOUT).desHttp()
                        if (domainList.isNotEmpty()) {
                            builder.preLookupDomains(*domainList.toTypedArray())
                        }
                        MSDKDnsResolver.getInstance()
                            .init(XYUtilsCenter.getApp(), builder.build())
                        MSDKDnsResolver.getInstance().WGSetDnsOpenId(USERID)
                    }
                    // Set only after WGSetDnsOpenId has also run, so a throw in either call leaves
                    // the resolver reported as not ready.
                    httpDnsInited.set(true)
                } catch (e: Exception) {
                    XHSLog.e(BusinessType.COMMON_LOG, HTTP_DNS_TAG, e)
                    // Reopens the gate so the next initHttpDnsIfCan schedules another attempt.
                    initTaskSubmitted.set(false)
                }
            }
        }
    }


    fun httpDnsLookup(host: String): List<InetAddress> {
        if (!initHttpDnsIfCan()) return emptyList()
        val addrByName = MSDKDnsResolver.getInstance().getAddrByName(host)
        if (!addrByName.isNullOrEmpty()) {
            val ips = mutableListOf<String>()
            if (!addrByName.contains(";")) {
                ips.add(addrByName)
            } else {
                ips.addAll(addrByName.split(";"))
            }
            if (ips.isEmpty()) {
                return emptyList()
            }
            val retIps = mutableListOf<InetAddress>()
            for (ip in ips) {
                if (ip != "0") {
                    try {
                        // Each entry is parsed on its own, so a bad entry is logged and dropped
                        // while the rest are kept.
                        retIps.add(InetAddress.getByName(ip))
                    } catch (e: UnknownHostException) {
                        XHSLog.e(BusinessType.COMMON_LOG, HTTP_DNS_TAG, e)
                    }
                }
            }
            return if (retIps.isEmpty()) {
                emptyList()
            } else {
                retIps
            }
        }
        return emptyList()
    }

    @Throws(UnknownHostException::class)
    fun httpDnsServiceGetAllIp(host: String): Array<InetAddress> {
        // Returns an empty array, not a system fallback, while init is pending.
        return if (!initHttpDnsIfCan()) emptyArray() else HttpDnsServiceWrapper.getAddrsByName(host)
    }

    @Throws(MalformedURLException::class)
    fun getUploaderHttpDnsIp(url: String): List<String> {
        return getHttpDnsIps(url)
    }

    @Throws(MalformedURLException::class)
    private fun getHttpDnsIps(url: String): List<String> {
        val ips = mutableListOf<String>()
        if (url.trim() == "" || !url.startsWith("http")) {
            return ips
        }
        val host = URL(url).host
        if (host.isNullOrEmpty()) {
            return ips
        }

        val resIps = getIpsByName(host)
        if (resIps.isEmpty()) {
            return ips
        }

        if (!resIps.contains(";")) {
            ips.add(resIps)
        } else {
            ips.addAll(resIps.split(";"))
        }

        val retIps = mutableListOf<String>()
        for (ip in ips) {
            if (ip != "0") {
                retIps.add(ip)
            }
        }

        return retIps
    }

    @Throws(UnknownHostException::class)
    fun lookup(host: String): List<InetAddress> {
        if (!initHttpDnsIfCan()) {
            return Dns.SYSTEM.lookup(host)
        }
        XHSLog.d(BusinessType.COMMON_LOG, HTTP_DNS_TAG, "host : $host")
        val addrByName = MSDKDnsResolver.getInstance().getAddrByName(host)
        if (!addrByName.isNullOrEmpty()) {
            val ips = mutableListOf<String>()
            if (!addrByName.contains(";")) {
                ips.add(addrByName)
            } else {
                ips.addAll(addrByName.split(";"))
            }
            if (ips.isEmpty()) {
                return Dns.SYSTEM.lookup(host)
            }
            val retIps = mutableListOf<InetAddress>()
            for (ip in ips) {
                if (ip != "0") {
                    try {
                        retIps.add(InetAddress.getByName(ip))
                    } catch (e: UnknownHostException) {
                        XHSLog.e(BusinessType.COMMON_LOG, HTTP_DNS_TAG, e)
                    }
                }
            }
            return if (retIps.isEmpty()) {
                Dns.SYSTEM.lookup(host)
            } else {
                XHSLog.d(BusinessType.COMMON_LOG, HTTP_DNS_TAG, "retIps  : $retIps")
                retIps
            }
        }
        return Dns.SYSTEM.lookup(host)
    }
    /**
     * Maps a not-ready resolver and a null result to an empty string, which getHttpDnsIps treats
     * as having no addresses.
     */
    private fun getIpsByName(host: String): String {
        try {
            if (!initHttpDnsIfCan()) return ""
        } catch (e: UnknownHostException) {
            return ""
        }
        return MSDKDnsResolver.getInstance().getAddrByName(host) ?: ""
    }

    @Throws(UnknownHostException::class)
    private fun getIpsAddress(host: String): List<InetAddress> = lookup(host)

    /**
     * Builds a new okhttp3.Dns on each call that delegates to lookup, so a client using it gets
     * the system fallback while the resolver is not ready.
     */
    fun getHttpDnsObj(): Dns {
        return Dns { host: String ->
            getIpsAddress(host)
        }
    }

    /**
     * Parses the resolver's detail string as JSON into TencentHttpDnsDetail. Null covers both a
     * not-ready resolver and any Gson parse failure.
     */
    fun getHttpDnsDetail(host: String): TencentHttpDnsDetail? {
        if (!initHttpDnsIfCan()) return null
        val dnsDetail = MSDKDnsResolver.getInstance().getDnsDetail(host)
        return try {
            Gson().fromJson(dnsDetail, TencentHttpDnsDetail::class.java)
        } catch (e: Exception) {
            XHSLog.e(BusinessType.COMMON_LOG, HTTP_DNS_DETAIL_TAG, e)
            null
        }
    }

    /**
     * Does nothing until init has succeeded; canUse is not checked here.
     */
    fun clearAllCache() {
        if (httpDnsInited.get()) {
            MSDKDnsResolver.getInstance().clearHostCache()
        }
    }

    fun clearCacheByHost(host: String) {
        if (httpDnsInited.get()) {
            MSDKDnsResolver.getInstance().clearHostCache(host)
        }
    }

    /**
     * Never blocks and returns true only once init has succeeded. Otherwise, if no attempt is in
     * flight, it queues doInitHttpDns and still returns false for this call. Two racing callers
     * may both queue it, but the compareAndSet in doInitHttpDns lets only one proceed.
     */
    private fun initHttpDnsIfCan() = if (!canUse) {
        false
    } else {
        when {
            httpDnsInited.get() -> true
            !initTaskSubmitted.get() -> {
                ConcurrentUtil.execute {
                    doInitHttpDns()
                }
                false
            }
            else -> false
        }
    }


    /**
     * Joins the domains with commas into one batch query, so ["a.com","b.com"] becomes
     * "a.com,b.com". A thrown exception or an empty IpSet gives an empty map.
     */
    fun getDomainsAddrsByName(domains: List<String>, justOnePair: Boolean = true): Map<String, List<String>> {
        if (!initHttpDnsIfCan()) {
            return mapOf()
        }
        val hosts = domains.joinToString(",")
        val addrsByName = try {
            MSDKDnsResolver.getInstance().getAddrsByName(hosts)
        } catch (e: Exception) {
            IpSet.EMPTY
        }
        if (IpSet.EMPTY == addrsByName) {
            return mapOf()
        }
        return convertIpSetToHostIpList(addrsByName, justOnePair)
    }


    /**
     * Groups resolver entries of the form host:address by host. Entries without a colon are
     * ignored, and a host found in only one family still gets an entry holding just those
     * addresses.
     */
    fun convertIpSetToHostIpList(ipSet: IpSet, justOnePair: Boolean = true): Map<String, List<String>> {
        val ipv4map = mutableMapOf<String, MutableList<String>>()
        val ipv6map = mutableMapOf<String, MutableList<String>>()
        val allHosts = mutableSetOf<String>()
        val merged = mutableMapOf<String, List<String>>()

        ipSet.v4Ips.forEach {
            val index = it.indexOf(':')
            if (index != -1) {
                val hostIp = it.substring(0, index)
                val ip = it.substring(index + 1)
                ipv4map.getOrPut(hostIp) {
                    mutableListOf()
                }.add(ip)
                allHosts.add(hostIp)
            }
        }

        ipSet.v6Ips.forEach {
            // Splitting at the first colon keeps IPv6 colons in the address, so
            // "a.com:2001:db8::1" gives "a.com" and "2001:db8::1".
            val index = it.indexOf(':')
            if (index != -1) {
                val hostIp = it.substring(0, index)
                val ip = it.substring(index + 1)
                ipv6map.getOrPut(hostIp) {
                    mutableListOf()
                }.add(ip)
                allHosts.add(hostIp)
            }
        }

        // 将v4和v6地址合并,根据justOnePair参数，只保留一对或多对
        allHosts.forEach { hostIp ->
            val ips = mutableListOf<String>()
            // With justOnePair each host gets at most its first IPv6 address, then its first IPv4
            // address. Otherwise it gets all IPv6 addresses followed by all IPv4 addresses.
            if (justOnePair) {
                ipv6map[hostIp]?.firstOrNull()?.let {
                    ips.add(it)
                }
                ipv4map[hostIp]?.firstOrNull()?.let {
                    ips.add(it)
                }
            } else {
                ipv6map[hostIp]?.let {
                    ips.addAll(it)
                }
                ipv4map[hostIp]?.let {
                    ips.addAll(it)
                }
            }
            // allHosts comes from mutableSetOf, which keeps insertion order, so hosts appear in
            // the order first seen, with hosts from v4Ips ahead of hosts seen only in v6Ips.
            merged[hostIp] = ips
        }
        return merged
    }
}

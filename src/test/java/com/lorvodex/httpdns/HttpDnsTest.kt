package com.lorvodex.httpdns

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.google.gson.Gson
import com.lorvodex.httpdns.V2.IXYHttpdnsReporter
import com.lorvodex.httpdns.V2.XYHttpDnsManager
import com.lorvodex.httpdns.V2.internal.model.DnsRaceParams
import com.lorvodex.httpdns.V2.internal.model.DnsResult
import com.lorvodex.httpdns.v3.DNSProvider
import com.lorvodex.httpdns.v3.GSLBService
import com.lorvodex.httpdns.v3.XhsDnsManager
import com.lorvodex.utils.XYUtilsCenter
import com.tencent.msdk.dns.MSDKDnsResolver
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystemClock
import java.net.Inet6Address
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class HttpDnsTest {
    private val server = HttpDnsStubServer()

    /** Racing connects to port 80: this address answers there, the others refuse. */
    private val fastIp = InetAddress.getByName("127.0.0.3")
    private val local = InetAddress.getAllByName("localhost").toSet()

    @Before
    fun pointAtThisMachine() {
        XYUtilsCenter.init(RuntimeEnvironment.getApplication() as Application)
        System.setProperty("msdk.dns.server", server.hostPort)
        System.setProperty("xyhttpdns.gslb.url", server.url("/").toString().trimEnd('/'))
        MSDKDnsResolver.getInstance().clearHostCache()
        // RedHttpDnsMgr is process-wide: each test starts it afresh.
        RedHttpDnsMgr.httpDnsInited.set(false)
        (RedHttpDnsMgr::class.java.getDeclaredField("initTaskSubmitted").apply { isAccessible = true }
            .get(RedHttpDnsMgr) as AtomicBoolean).set(false)
    }

    @After
    fun stop() = server.close()

    private fun addrs(vararg ips: String) = ips.map { InetAddress.getByName(it) }

    private fun await(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun tencentWrapperResolvesThroughTheSdkAndServesOkHttp() {
        server.table = mapOf("localhost" to listOf("127.0.0.5", "::1"), "api.test" to listOf("127.0.0.1"),
            "b.test" to listOf("127.0.0.6", "127.0.0.8", "::1"))
        RedHttpDnsMgr.enableHttpdns(newWay = true, hostList = listOf("api.test"))
        // Init runs in the background; until it has, lookups take the system resolver.
        assertEquals(local.toList(), RedHttpDnsMgr.lookup("localhost"))
        await { RedHttpDnsMgr.httpDnsInited.get() }
        assertEquals(addrs("127.0.0.5", "::1"), RedHttpDnsMgr.lookup("localhost"))

        assertEquals(mapOf("localhost" to listOf("::1", "127.0.0.5"), "b.test" to listOf("::1", "127.0.0.6")),
            RedHttpDnsMgr.getDomainsAddrsByName(listOf("localhost", "b.test")))
        assertEquals(listOf("::1", "127.0.0.6", "127.0.0.8"),
            RedHttpDnsMgr.getDomainsAddrsByName(listOf("b.test"), false)["b.test"])
        assertEquals(listOf("127.0.0.6", "127.0.0.8", "::1"), RedHttpDnsMgr.getUploaderHttpDnsIp("https://b.test/up"))
        assertEquals("127.0.0.6;127.0.0.8", RedHttpDnsMgr.getHttpDnsDetail("b.test")!!.v4_ips)
        assertEquals(addrs("127.0.0.6", "127.0.0.8", "::1"), RedHttpDnsMgr.httpDnsServiceGetAllIp("b.test").toList())

        MockWebServer().use { api ->
            api.enqueue(MockResponse().setBody("ok"))
            val client = OkHttpClient.Builder().dns(RedHttpDnsMgr.getHttpDnsObj()).build()
            val body = client.newCall(Request.Builder().url("http://api.test:${api.port}/").build()).execute().body()!!.string()
            assertEquals("ok", body)
        }

        // Cached until cleared; a name the server no longer knows goes back to the system resolver.
        server.table = mapOf()
        assertEquals(addrs("127.0.0.5", "::1"), RedHttpDnsMgr.lookup("localhost"))
        RedHttpDnsMgr.clearCacheByHost("localhost")
        assertEquals(local.toList(), RedHttpDnsMgr.lookup("localhost"))
    }

    @Test
    fun ownServiceCachesByTtlPrefetchesAndRaces() = ServerSocket(80, 5, fastIp).use {
        server.table = mapOf("localhost" to listOf("127.0.0.2"))
        server.backups = mapOf("localhost" to listOf("127.0.0.3"))
        server.ttl = 120
        val reports = mutableListOf<String>()
        XYHttpDnsManager.init(XYHttpDnsManager.Builder.newBuilder().setHttpDnsEnable(true)
            .setDomainsNeedHttpDns(listOf("localhost")).setHttpDnsTTL(60).setUseExpiredIpEnable(false)
            .setRacingParams(DnsRaceParams(connectTimeout = 1000, racingTimeout = 3000))
            .setReporter(object : IXYHttpdnsReporter {
                override fun reportToApm(host: String, localResultCode: Int, gslbResultCode: Int) {
                    reports += "$host $localResultCode $gslbResultCode"
                }
            }))
        val all = addrs("127.0.0.2", "127.0.0.3").toSet() + local
        fun ips() = XYHttpDnsManager.getAddrByName("localhost")["localhost"]!!.map { InetAddress.getByName(it) }

        // The pre-lookup at init fills the cache (HTTPDNS, backup and local addresses, no racing).
        await { server.requestCount == 1 }
        Thread.sleep(500)
        assertEquals(all, ips().toSet())
        assertEquals("localhost 0 1", reports.last())

        // Not yet within the last quarter of the TTL: served from the cache.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(40))
        ips()
        Thread.sleep(200)
        assertEquals(1, server.requestCount)

        // Within it: fetched again ahead of time, and this time the addresses race.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        ips()
        await { server.requestCount == 2 && ips().first() == fastIp }
        assertEquals(all, ips().toSet())

        // Past the deadline, with expired addresses not allowed: the system resolver answers
        // while the cache is fetched again.
        server.table = mapOf("localhost" to listOf("127.0.0.4"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        assertEquals(local, ips().toSet())
        assertEquals("localhost 1 0", reports.last())
        await { InetAddress.getByName("127.0.0.4") in ips() }

        // Another network: the cache is dropped and fetched again.
        server.table = mapOf("localhost" to listOf("127.0.0.5"))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        await { server.requestCount >= 4 && InetAddress.getByName("127.0.0.5") in ips() }
    }

    @Test
    fun v3ManagerMergesProvidersRacesCachesAndAsksDoh() = ServerSocket(80, 5, fastIp).use {
        server.table = mapOf("localhost" to listOf("127.0.0.2", "127.0.0.4", "::1"), "b.test" to listOf("127.0.0.6"))
        server.backups = mapOf("localhost" to listOf("127.0.0.3"))
        RedHttpDnsMgr.enableHttpdns()
        RedHttpDnsMgr.initHttpDns()
        val gslb = object : GSLBService {
            override fun getDomainsIps(domains: String): DnsResult {
                val request = Request.Builder().url(server.url("/api/httpdns/v1/domains?domains=$domains")).build()
                return Gson().fromJson(OkHttpClient().newCall(request).execute().body()!!.string(), DnsResult::class.java)
            }
        }
        XhsDnsManager.init(gslb, connTimeout = 1000, callTimeout = 3000, gslbdnsSpeedCount = 4,
            ignoreGslbDomains = listOf("b.test"))

        // Without the speed test each remote provider gives one address of each family, IPv6 first.
        val merged = XhsDnsManager.fetchDomainIps("localhost", DNSProvider.values().toList())
        assertEquals(local + addrs("127.0.0.2", "::1"), merged.toSet())
        assertTrue(merged.first() is Inet6Address)

        // With it, every address takes part and the one that answers comes first.
        val raced = XhsDnsManager.fetchDomainIps("localhost", listOf(DNSProvider.GSLB), enableSpeed = true)
        assertEquals(fastIp, raced.first())
        assertEquals(addrs("127.0.0.2", "127.0.0.3", "127.0.0.4", "::1").toSet(), raced.toSet())

        // Prefetch caches per domain; b.test skips GSLB but has HTTPDNS.
        val prefetched = XhsDnsManager.prefetchDomainsIps(listOf("localhost", "b.test"),
            listOf(DNSProvider.HTTPDNS, DNSProvider.GSLB))
        assertEquals(addrs("127.0.0.6"), XhsDnsManager.getCacheIps("b.test"))
        assertEquals(prefetched["localhost"], XhsDnsManager.getCacheIps("localhost"))
        XhsDnsManager.clearCache()
        assertEquals(emptyList<InetAddress>(), XhsDnsManager.getCacheIps("b.test"))

        // DNS over HTTPS: A records of the names the server knows.
        assertEquals(mapOf("localhost" to listOf("127.0.0.2", "127.0.0.4")),
            XhsDnsManager.fetchDomainsResultFromDohSync(listOf("localhost", "nowhere.test"), server.url("/resolve").toString()))
        MockWebServer().use { broken ->
            broken.enqueue(MockResponse().setBody("<html>not json</html>"))
            assertEquals(emptyMap<String, List<String>>(),
                XhsDnsManager.fetchDomainsResultFromDohSync(listOf("localhost"), broken.url("/resolve").toString()))
        }
    }
}

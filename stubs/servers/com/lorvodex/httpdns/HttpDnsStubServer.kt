// Stand-in for the HTTPDNS (GSLB and Tencent) and DNS-over-HTTPS servers, which can't be had here:
// answers from a name -> addresses table on 127.0.0.1.
package com.lorvodex.httpdns

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * - GET /api/httpdns/v1/domains?domains=a,b (GSLB) and GET /d?dn=a,b (the Tencent SDK stand-in):
 *   {"data":[{"domain","ttl","ip":[],"backup_ip":[],"if_speedtest"}]}, one item per known name.
 * - GET /resolve?name=a&type=A|AAAA (DoH): {"Status":0,"Answer":[{"name","type":1|28,"TTL","data"}]},
 *   Status 3 and no Answer for an unknown name.
 */
class HttpDnsStubServer : AutoCloseable {
    /** name -> addresses (both families), answered as "ip". */
    @Volatile var table: Map<String, List<String>> = emptyMap()
    /** name -> addresses answered as "backup_ip". */
    @Volatile var backups: Map<String, List<String>> = emptyMap()
    @Volatile var ttl = 60L
    /** Names answered with if_speedtest false. */
    @Volatile var noSpeedtest: Set<String> = emptySet()

    private val server = MockWebServer()
    private val gson = Gson()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl
                return when (url.encodedPath()) {
                    "/api/httpdns/v1/domains" -> httpDns(url.queryParameter("domains"))
                    "/d" -> httpDns(url.queryParameter("dn"))
                    "/resolve" -> doh(url.queryParameter("name"), url.queryParameter("type"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    val requestCount get() = server.requestCount

    fun url(path: String): HttpUrl = server.url(path)

    /** host:port, the form the Tencent SDK stand-in's setting takes. */
    val hostPort get() = "127.0.0.1:${server.port}"

    private fun httpDns(names: String?): MockResponse {
        val data = names.orEmpty().split(",").filter { it in table || it in backups }.map {
            mapOf("domain" to it, "ttl" to ttl, "ip" to table[it].orEmpty(),
                "backup_ip" to backups[it].orEmpty(), "if_speedtest" to (it !in noSpeedtest))
        }
        return json(mapOf("data" to data))
    }

    private fun doh(name: String?, type: String?): MockResponse {
        val ips = table[name] ?: return json(mapOf("Status" to 3))
        val v6 = type == "AAAA"
        val answer = ips.filter { it.contains(':') == v6 }
            .map { mapOf("name" to "$name.", "type" to if (v6) 28 else 1, "TTL" to ttl, "data" to it) }
        return json(mapOf("Status" to 0, "Answer" to answer))
    }

    private fun json(body: Any) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    override fun close() = server.shutdown()
}

// Stand-in for the app's API server (Edith and Jarvis gateways), which can't be had here: serves the endpoints the tests call on 127.0.0.1, answering from what each request sent.
package com.lorvodex.net.gen

import com.google.gson.JsonObject
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ApiGatewayServer : Dispatcher() {

    val server = MockWebServer()

    /** Verification codes issued by vfc_code, by zone+phone. */
    private val issuedCodes = ConcurrentHashMap<String, String>()

    /** Values stored through config/common. */
    private val commonConfig = ConcurrentHashMap<String, String>()

    fun start(): ApiGatewayServer {
        server.setDispatcher(this)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun baseUrl(): String = "http://127.0.0.1:${server.port}/"

    fun stop() = server.shutdown()

    /** The code vfc_code "texted" to a phone, as the phone would read it. */
    fun codeSentTo(zone: String, phone: String): String? = issuedCodes[zone + phone]

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        return when (url.encodedPath()) {
            "/api/sns/v1/system_service/launch" ->
                edith(JsonObject().apply { addProperty("t", System.currentTimeMillis()) })
            "/api/sns/v1/system_service/vfc_code" -> {
                val code = (100000 + (Math.random() * 900000).toInt()).toString()
                issuedCodes[url.queryParameter("zone") + url.queryParameter("phone")] = code
                edith(JsonObject().apply { addProperty("user_exists", false) })
            }
            "/api/sns/v1/system_service/check_code" -> {
                val key = url.queryParameter("zone") + url.queryParameter("phone")
                if (issuedCodes[key] == null || issuedCodes[key] != url.queryParameter("code")) {
                    edithError(-9101, "verification code is wrong")
                } else {
                    edith(JsonObject().apply {
                        addProperty("token", "token-" + key.hashCode().toString(16))
                        addProperty("exists", false)
                        addProperty("need_passwd", false)
                    })
                }
            }
            "/api/sns/v1/system_service/screen_notice" -> {
                val trigger = url.queryParameter("trigger_type")
                if (trigger.isNullOrEmpty()) {
                    jarvisError(-1, "trigger_type is required")
                } else {
                    jarvis(JsonObject().apply {
                        addProperty("title", "screen $trigger")
                        addProperty("message", "screen notice for $trigger")
                        add("extras", JsonObject().apply { addProperty("track_key", trigger) })
                    })
                }
            }
            "/api/sns/v1/system_service/config/common" -> {
                val form = formFields(request)
                val key = form["key"]
                if (key == null) {
                    edithError(-1, "key is required")
                } else {
                    commonConfig[key] = form["value"] ?: ""
                    edith(JsonObject().apply { commonConfig.forEach { (k, v) -> addProperty(k, v) } })
                }
            }
            else -> if (url.encodedPath().startsWith("/files/")) {
                // A file of the length its name gives: /files/<bytes>
                val size = url.pathSegments().last().toIntOrNull() ?: 0
                MockResponse().setBody(Buffer().write(ByteArray(size) { (it % 251).toByte() }))
            } else {
                MockResponse().setResponseCode(404).setBody("not found: ${url.encodedPath()}")
            }
        }
    }

    private fun formFields(request: RecordedRequest): Map<String, String> {
        val body = request.body.clone().readUtf8()
        if (body.isEmpty()) return emptyMap()
        return body.split('&').associate {
            val pair = it.split('=', limit = 2)
            decode(pair[0]) to decode(pair.getOrElse(1) { "" })
        }
    }

    private fun decode(s: String) = java.net.URLDecoder.decode(s, "UTF-8")

    private fun edith(data: JsonObject) = envelope(JsonObject().apply {
        addProperty("code", 0); addProperty("success", true); add("data", data)
    })

    // Error replies carry an empty data object too, as the envelope always has one.
    private fun edithError(code: Int, msg: String) = envelope(JsonObject().apply {
        addProperty("code", code); addProperty("success", false); addProperty("msg", msg); add("data", JsonObject())
    })

    private fun jarvis(data: JsonObject) = envelope(JsonObject().apply {
        addProperty("result", 0); addProperty("success", true); add("data", data)
    })

    private fun jarvisError(result: Int, msg: String) = envelope(JsonObject().apply {
        addProperty("result", result); addProperty("success", false); addProperty("msg", msg); add("data", JsonObject())
    })

    private fun envelope(json: JsonObject) =
            MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(json.toString())
}

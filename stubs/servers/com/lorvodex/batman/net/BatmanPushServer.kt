// Stand-in for the Batman push server, which can't be had here: serves device register/revoke, client feedback and the screen notice on 127.0.0.1 and keeps what it was sent.
package com.lorvodex.batman.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BatmanPushServer : Dispatcher() {

    /** A registered device: the form it registered with, and its tokens by token_type. */
    class Device(val fields: Map<String, String>, val tokens: Map<Int, String>)

    val server = MockWebServer()

    /** Registered devices by project_id + "/" + device_id. */
    val devices = ConcurrentHashMap<String, Device>()

    /** Each feedback form, in the order it came. */
    val feedback = CopyOnWriteArrayList<Map<String, String>>()

    /** The trigger_type of each screen notice, in the order it came. */
    val screenNotices = CopyOnWriteArrayList<String>()

    fun start(): BatmanPushServer {
        server.setDispatcher(this)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun baseUrl(): String = "http://127.0.0.1:${server.port}/"

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        return when ("${request.method} ${url.encodedPath()}") {
            "POST /api/sns/v2/device/register" -> {
                val form = form(request)
                val tokens = try {
                    JsonParser.parseString(form["tokens"] ?: "").asJsonArray
                } catch (e: RuntimeException) {
                    return error(-1, "tokens is not a JSON array")
                }
                if (form["project_id"].isNullOrEmpty() || form["device_id"].isNullOrEmpty() || tokens.size() == 0) {
                    return error(-1, "project_id, device_id and tokens are required")
                }
                val byType = tokens.associate { it.asJsonObject["token_type"].asInt to it.asJsonObject["token"].asString }
                devices[form["project_id"] + "/" + form["device_id"]] = Device(form, byType)
                success(form["device_id"]!!)
            }
            "DELETE /api/sns/v1/device/revoke" -> {
                val key = url.queryParameter("project_id") + "/" + url.queryParameter("device_id")
                if (devices.remove(key) == null) error(-2, "device is not registered") else success(url.queryParameter("device_id")!!)
            }
            "POST /api/sns/v1/feedback/client" -> {
                val form = form(request)
                if (form["call_back_type"] != "1" && form["call_back_type"] != "2") {
                    return error(-1, "call_back_type must be 1 (arrived) or 2 (clicked)")
                }
                feedback.add(form)
                success(form["event_id"] ?: "")
            }
            "POST /api/sns/v1/system_service/screen_notice" -> {
                val trigger = url.queryParameter("trigger_type")
                if (trigger.isNullOrEmpty()) return jarvis(-1, "trigger_type is required", JsonObject())
                screenNotices.add(trigger)
                jarvis(0, "", JsonObject().apply {
                    addProperty("title", "screen $trigger")
                    addProperty("message", "screen notice for $trigger")
                    add("extras", JsonObject().apply { addProperty("track_key", trigger) })
                })
            }
            else -> MockResponse().setResponseCode(404).setBody(envelope(false, -404, "no such endpoint").toString())
        }
    }

    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun success(id: String): MockResponse {
        val body = envelope(true, 0, "")
        body.add("data", JsonObject().apply {
            addProperty("success", true)
            add("data", JsonObject().apply { addProperty("id", id) })
        })
        return MockResponse().setBody(body.toString())
    }

    private fun error(code: Int, msg: String) = MockResponse().setBody(envelope(false, code, msg).toString())

    /** The Jarvis envelope, which the generated services judge by result. */
    private fun jarvis(result: Int, msg: String, data: JsonObject) = MockResponse().setBody(JsonObject().apply {
        addProperty("result", result)
        addProperty("success", result >= 0)
        addProperty("msg", msg)
        add("data", data)
    }.toString())

    private fun envelope(success: Boolean, code: Int, msg: String) = JsonObject().apply {
        addProperty("success", success)
        addProperty("code", code)
        addProperty("msg", msg)
    }

    companion object {
        /**
         * One server per class loader, as BatmanApi (which builds its client once) is; the first
         * use points BatmanApi's setting at it.
         */
        val shared: BatmanPushServer by lazy {
            BatmanPushServer().start().also { System.setProperty(BatmanApi.BASE_URL_PROPERTY, it.baseUrl()) }
        }
    }
}

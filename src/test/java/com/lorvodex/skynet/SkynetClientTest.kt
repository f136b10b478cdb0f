package com.lorvodex.skynet

import com.google.gson.JsonObject
import com.lorvodex.net.gen.ApiGatewayServer
import com.lorvodex.skynet.args.ApiCommonParametersProvider
import com.lorvodex.skynet.base.XYOkHttpEventObserver
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYOkHttpEventListener
import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.gateway.edith.XYEdithCall
import com.lorvodex.skynet.gateway.edith.XYEdithCallAdapterFactory
import com.lorvodex.skynet.gateway.edith.XYEdithJsonConverterFactory
import com.lorvodex.skynet.gateway.jarvis.XYJarvisCall
import com.lorvodex.skynet.gateway.jarvis.XYJarvisCallAdapterFactory
import com.lorvodex.skynet.gateway.jarvis.XYJarvisJsonConverterFactory
import com.lorvodex.skynet.retry.RetrySetting
import com.lorvodex.skynet.tracker.SkynetXhsNetOkhttpTracker
import com.lorvodex.skynet.utils.ServerError
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

/** The error an observable ends with. */
fun <T> Observable<T>.failure(): Throwable = test().awaitDone(10, TimeUnit.SECONDS).errors().single()

@RunWith(RobolectricTestRunner::class)
class SkynetClientTest {

    data class Launch(val t: Long)
    data class Notice(val title: String?, val message: String?)

    interface TestApi {
        @GET("/api/sns/v1/system_service/launch")
        fun launch(): XYEdithCall<Launch>

        @GET("/api/sns/v1/system_service/check_code")
        fun checkCode(@Query("phone") phone: String, @Query("zone") zone: String, @Query("code") code: String): XYEdithCall<Any>

        @POST("/api/sns/v1/system_service/screen_notice")
        fun screenNotice(@Query("trigger_type") triggerType: String): XYJarvisCall<Notice>

        @GET("/api/sns/v1/system_service/launch")
        fun launchRx(@Tag tracker: SkynetXhsNetOkhttpTracker): Observable<Launch>

        @GET("/api/sns/v1/system_service/check_code")
        fun checkCodeRx(@Query("phone") phone: String, @Query("zone") zone: String, @Query("code") code: String): Single<Any>

        @FormUrlEncoded
        @POST("/api/sns/v1/system_service/config/common")
        fun setConfig(@Field("key") key: String, @Field("value") value: String): Single<Map<String, String>>
    }

    private lateinit var server: ApiGatewayServer
    private val handled = mutableListOf<Throwable>()
    private val errorHandler = object : ErrorHandler {
        override fun error(error: Throwable, config: com.lorvodex.skynet.error.Config) {
            handled += error
        }
    }

    /** What an app registers to turn an Edith reply with success=false into a ServerError. */
    private val serverErrorChecker = object : RespInterceptor {
        override fun invoke(jsonElement: JsonObject) {
            if (jsonElement.has("success") && !jsonElement["success"].asBoolean) {
                throw ServerError(jsonElement["code"].asInt, jsonElement["msg"].asString)
            }
        }
    }

    private val loader = ArgumentsLoader().apply {
        deviceId = "dev-1"
        versionName = "1.0.0"
    }

    @Before
    fun setUp() {
        // The app's start has set up the utils before any request (request ids use the device id).
        com.lorvodex.utils.XYUtilsCenter.init(RuntimeEnvironment.getApplication())
        server = ApiGatewayServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun retrofit(baseUrl: String, client: XYOkHttpClientBuilder): XYRetrofit {
        val retrofit = XYRetrofitBuilder()
                .baseUrl(baseUrl)
                .callFactory(client.build())
                .errorHandler(errorHandler)
                .addCallAdapterFactory(XYEdithCallAdapterFactory())
                .addConverterFactory(XYEdithJsonConverterFactory())
                .addCallAdapterFactory(XYJarvisCallAdapterFactory())
                .addConverterFactory(XYJarvisJsonConverterFactory())
                .supportSpecialGsonConvert(true)
                .addGsonRespInterceptor(serverErrorChecker)
                .build()
        Skynet.putXYRetrofit("test", retrofit)
        return retrofit
    }

    private fun api(client: XYOkHttpClientBuilder = XYOkHttpClientBuilder().argumentsLoader(loader)): TestApi {
        retrofit(server.baseUrl(), client)
        return Skynet.getService("test", TestApi::class.java)
    }

    @Test
    fun edithCallCarriesHeadersAndComesBackAsData() {
        val api = api(XYOkHttpClientBuilder().argumentsLoader(loader).userAgent("mindback-test/1.0").referer())

        val launch = api.launch().toObservable().blockingFirst()

        assertTrue(launch.t > 0)
        val sent = server.server.takeRequest()
        val common = sent.getHeader("xy-common-params")
        assertTrue(common, common.contains("deviceId=dev-1") && common.contains("platform=android"))
        assertEquals(null, sent.requestUrl.queryParameter("deviceId"))
        assertEquals("mindback-test/1.0", sent.getHeader("User-Agent"))
        assertEquals("https://app.example/", sent.getHeader("Referer"))
    }

    @Test
    fun commonParamsGoIntoQueryAndFormWhenAsked() {
        val provider = object : ApiCommonParametersProvider {
            override fun getParameterTable() = hashMapOf<String, () -> String>("platform" to { "android" }, "sid" to { "s1" })
            override fun addToQueryOrBody() = true
        }
        val api = api(XYOkHttpClientBuilder().argumentsLoader(provider))

        api.launch().toObservable().blockingFirst()
        val stored = api.setConfig("theme", "dark").blockingGet()

        assertEquals("s1", server.server.takeRequest().requestUrl.queryParameter("sid"))
        val form = server.server.takeRequest().body.readUtf8()
        assertTrue(form, form.contains("key=theme") && form.contains("platform=android") && form.contains("sid=s1"))
        assertEquals("dark", stored["theme"])

        // Through the same client: a repeated form field keeps every value, and an upload stays form-data.
        val client = XYOkHttpClientBuilder().argumentsLoader(provider).build()
        val upload = server.baseUrl() + "upload"
        client.newCall(Request.Builder().url(upload).post(FormBody.Builder().add("tag", "a").add("tag", "b").build()).build()).execute().close()
        val tags = server.server.takeRequest().body.readUtf8()
        assertTrue(tags, tags.contains("tag=a&tag=b"))
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", "x").build()
        client.newCall(Request.Builder().url(upload).post(parts).build()).execute().close()
        assertTrue(server.server.takeRequest().getHeader("Content-Type").startsWith("multipart/form-data"))
    }

    @Test
    fun edithServerErrorIsRaisedWithCodeAndMessage() {
        val error = api().checkCode("13800000000", "86", "000000").toObservable().failure()

        assertEquals(-9101, (error as ServerError).errorCode)
        assertEquals("verification code is wrong", error.msg)
        assertEquals(listOf(error), handled)
    }

    @Test
    fun jarvisCallComesBackAsDataAndNegativeResultIsServerError() {
        val api = api()

        assertEquals("screen on", api.screenNotice("on").toObservable().blockingFirst().title)
        val error = api.screenNotice("").toObservable().failure() as ServerError
        assertEquals(-1, error.errorCode)
        assertEquals("trigger_type is required", error.msg)
    }

    @Test
    fun rxAdapterUnwrapsDataAndRespInterceptorRaisesServerError() {
        val api = api()

        assertTrue(api.launchRx(SkynetXhsNetOkhttpTracker()).blockingFirst().t > 0)
        val error = api.checkCodeRx("13800000000", "86", "1").toObservable().failure()
        assertEquals(-9101, (error as ServerError).errorCode)
        assertEquals(listOf(error), handled)
    }

    @Test
    fun retrySettingResendsATimedOutRequest() {
        val flaky = MockWebServer()
        flaky.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val ok = MockResponse().setBody("""{"code":0,"success":true,"data":{"t":7}}""")
        flaky.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        flaky.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        flaky.enqueue(ok)
        try {
            retrofit("http://127.0.0.1:${flaky.port}/", XYOkHttpClientBuilder().readTimeout(1000, TimeUnit.MILLISECONDS))
            val api = Skynet.getService("test", TestApi::class.java)

            assertTrue(api.launch().toObservable().failure() is SocketTimeoutException)
            assertEquals(7L, api.launch().setRetry(RetrySetting(1)).toObservable().blockingFirst().t)
            assertEquals(3, flaky.requestCount)
        } finally {
            flaky.shutdown()
        }
    }

    @Test
    fun trackersAndEventObserversRecordTheCall() {
        val events = mutableListOf<String>()
        val observer = object : XYOkHttpEventObserver() {
            override fun callEnd(call: Call?) {
                events += "observer"
            }
        }
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XYOkHttpEventListener::class.java)) { _, method, _ ->
            if (method.name == "callEnd") events += "listener"
            null
        } as XYOkHttpEventListener
        @Suppress("DEPRECATION")
        val api = api(XYOkHttpClientBuilder().eventListener(listener).addEventObserver(observer).setTraceInterceptorEnable(true))
        val tracker = SkynetXhsNetOkhttpTracker()

        Skynet.debugable = true
        try {
            api.launchRx(tracker).blockingFirst()
        } finally {
            Skynet.debugable = false
        }

        assertEquals(200, tracker.getStatusCode())
        assertEquals("GET", tracker.getMethod())
        assertEquals("127.0.0.1", tracker.getHost())
        assertEquals("http/1.1", tracker.getProtocol())
        assertTrue(tracker.isFullSuccess())
        assertTrue(tracker.getCallDuration() >= 0)
        assertEquals(listOf("listener", "observer"), events)
        val trace = ShadowLog.getLogsForTag("NetLogTrackerInterceptor").map { it.msg }
        assertTrue(trace.toString(), trace.any { it.endsWith("DefaultRetryInterceptor->com.lorvodex.skynet.interceptors.XhsTailTrackerInterceptor") })
        assertTrue(ShadowLog.getLogsForTag("XhsHeadLoggingInterceptor").any { it.msg.contains("<-- 200") })
    }

    @Test
    fun missingRetrofitKeyFails() {
        try {
            Skynet.getXYRetrofit("absent")
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("absent retrofitClient is absent.", e.message)
        }
    }
}

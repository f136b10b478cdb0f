package com.lorvodex.net.gen

import com.lorvodex.batman.net.BatmanRetrofitApiFactory
import com.lorvodex.net.gen.api.InfraApi
import com.lorvodex.net.gen.model.CommentCommentUser
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody
import com.lorvodex.net.gen.model.Edith2SPECIALADJUSTPARAM
import com.lorvodex.net.gen.service.GrowthService
import com.lorvodex.net.gen.service.InfraService
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.convert.XYConvertFactoryProxy
import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.failure
import com.lorvodex.skynet.gateway.error.XYUninitializedException
import com.lorvodex.skynet.utils.ServerError
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class GeneratedServicesTest {

    private lateinit var server: ApiGatewayServer

    @Before
    fun setUp() {
        server = ApiGatewayServer().start()
        // What the app hands the bridge: a skynet client on the configured base URL, with Moshi for
        // the generated models.
        val retrofit = XYRetrofitBuilder()
                .baseUrl(server.baseUrl())
                .callFactory(XYOkHttpClientBuilder().argumentsLoader(ArgumentsLoader()).build())
                .addConverterFactory(XYConvertFactoryProxy(MoshiConverterFactory.create(Moshi.Builder().add(BatmanRetrofitApiFactory.BigDecimalJson).build())))
                .errorHandler(object : ErrorHandler {
                    override fun error(error: Throwable, config: Config) {}
                })
                .build()
        RetrofitCallBridge.setRetrofitApiFactory(object : RetrofitApiFactory {
            override fun <T> getJarvisApi(serviceClazz: Class<T>): T = retrofit.create(serviceClazz)
            override fun <T> getEdithApi(serviceClazz: Class<T>): T = retrofit.create(serviceClazz)
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun screenNoticeComesBackAsTheJarvisModel() {
        val push = InfraService().postScreenNotice("user_present").noErrorToast().toObservable().blockingFirst()

        assertEquals("screen user_present", push.title)
        assertEquals("user_present", push.extras?.trackKey)
        val sent = server.server.takeRequest()
        assertEquals("POST", sent.method)
        assertEquals("/api/sns/v1/system_service/screen_notice?trigger_type=user_present", sent.path)
    }

    @Test
    fun jarvisNegativeResultIsServerError() {
        val error = InfraService().postScreenNotice("").toObservable().failure() as ServerError

        assertEquals(-1, error.errorCode)
        assertEquals("trigger_type is required", error.msg)
    }

    @Test
    fun launchComesBackAsTheEdithModel() {
        val time = InfraService().getLaunch().toObservable().blockingFirst()

        assertTrue(time.t > BigDecimal.ZERO)
    }

    @Test
    fun verificationCodeIsCheckedByTheServer() {
        val growth = GrowthService()
        growth.apiSnsV1SystemServiceVfcCodeGet("13800000000", "86", "login").toObservable().blockingFirst()

        val wrong = growth.apiSnsV1SystemServiceCheckCodeGet("13800000000", "86", "x").toObservable().failure() as ServerError
        val right = growth.apiSnsV1SystemServiceCheckCodeGet("13800000000", "86", server.codeSentTo("86", "13800000000")!!)
                .toObservable().blockingFirst()

        assertEquals(-9101, wrong.errorCode)
        assertTrue(right.token!!.startsWith("token-"))
        assertEquals(false, right.needPasswd)
    }

    @Test
    fun generatedModelsCarryNullNumbersBothWays() {
        val moshi = Moshi.Builder().add(BatmanRetrofitApiFactory.BigDecimalJson).build()
        val param = moshi.adapter(Edith2SPECIALADJUSTPARAM::class.java)
        assertEquals(Edith2SPECIALADJUSTPARAM(enName = "glow", maxValue = 1.5),
                param.fromJson("{\"en_name\":\"glow\",\"min_value\":null,\"max_value\":1.5}"))
        assertEquals("{\"en_name\":\"glow\"}", param.toJson(Edith2SPECIALADJUSTPARAM(enName = "glow")))

        val albums = moshi.adapter(Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody::class.java)
        val body = Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody(BigDecimal.ONE, BigDecimal.TEN)
        assertEquals(null, albums.fromJson(albums.toJson(body))!!.isPosition)

        val user = moshi.adapter(CommentCommentUser::class.java)
                .fromJson("{\"level\":{\"image\":\"l.png\"},\"followed\":null,\"red_official_verify_type\":2}")!!
        assertEquals(null, user.followed)
        assertEquals(2, user.redOfficialVerifyType)
    }

    @Test
    fun fakeClientFailsAsNotInitialised() {
        val error = RetrofitCallBridge.fakeClient.create(InfraApi::class.java).getLaunch()
                .mapToData { it.body()!!.data }.toObservable().failure()

        assertTrue(error is XYUninitializedException)
    }
}

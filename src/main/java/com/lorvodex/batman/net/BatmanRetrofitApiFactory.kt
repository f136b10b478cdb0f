package com.lorvodex.batman.net

import com.lorvodex.net.gen.RetrofitApiFactory
import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.convert.XYConvertFactoryProxy
import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.error.ErrorHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Edith and Jarvis APIs of the generated services (net/gen), which initPush hands to
 * RetrofitCallBridge: on the push SDK's server and client, with Moshi for the generated models.
 */
object BatmanRetrofitApiFactory : RetrofitApiFactory {

    /** The models' numbers are BigDecimal, which Moshi leaves to the app. */
    object BigDecimalJson {
        @FromJson
        fun fromJson(value: String) = BigDecimal(value)

        @ToJson
        fun toJson(value: BigDecimal) = value.toPlainString()
    }

    private val retrofit: XYRetrofit by lazy {
        XYRetrofitBuilder()
                .baseUrl(BatmanApi.baseUrl())
                .callFactory(BatmanApi.client)
                .addConverterFactory(XYConvertFactoryProxy(MoshiConverterFactory.create(Moshi.Builder().add(BigDecimalJson).build())))
                // Errors reach each call's subscriber, which logs them; the push SDK shows no toasts.
                .errorHandler(object : ErrorHandler {
                    override fun error(error: Throwable, config: Config) {}
                })
                .build()
    }

    override fun <T> getJarvisApi(serviceClazz: Class<T>): T = retrofit.create(serviceClazz)

    override fun <T> getEdithApi(serviceClazz: Class<T>): T = retrofit.create(serviceClazz)
}

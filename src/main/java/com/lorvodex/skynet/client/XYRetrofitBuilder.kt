/*
 * Gathers Retrofit settings plus custom converter and call-adapter factories, then build()
 * installs the required call factory, the converters and the adapters on a wrapped Retrofit
 * builder. build() creates one XYConvertConfig and one XYAdapterConfig and hands each to every
 * factory of its kind before registering it. As a result, all converters share the same Gson,
 * logger and response interceptors, and all adapters share the error handler, executor and Rx
 * hooks. Caller factories are registered before the built-in ones and are therefore consulted
 * first.
 */
package com.lorvodex.skynet.client

import com.google.gson.Gson
import com.lorvodex.skynet.adapter.XYBasicCallAdapterFactory
import com.lorvodex.skynet.adapter.XYRxJava2CallAdapterFactory
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.convert.XYGsonConverterFactoryV2
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.executor.SkynetExecutor
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.plugins.SkynetRxHooks
import java.util.concurrent.Executor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class XYRetrofitBuilder {

    private val retrofitBuilderDelegate: Retrofit.Builder = Retrofit.Builder()

    private val converterFactories = arrayListOf<XYConverter.XYFactory>()

    private val callAdapterFactories = arrayListOf<XYCallAdapter.XYFactory>()

    private var errorHandler: ErrorHandler? = null

    private var workExecutor: Executor? = null

    /**
     * Chooses in build() between XYGsonConverterFactoryV2 with the shared config and a plain
     * GsonConverterFactory.
     */
    private var supportSpecialGsonConvert = false

    private var gson: Gson? = null

    private val gsonRespInterceptors = arrayListOf<RespInterceptor>()

    private var skynetRxHooks: SkynetRxHooks? = null

    private var skynetParseLogger: SkynetParseLogger? = null

    /**
     * Required: build() fails with IllegalStateException from checkNotNull when it is unset.
     */
    private var callFactory: XYCall.XYFactory? = null

    fun errorHandler(errorHandler: ErrorHandler): XYRetrofitBuilder {
        this.errorHandler = errorHandler
        return this
    }

    fun subscribeOnWorkThreadExecutor(executor: Executor): XYRetrofitBuilder {
        this.workExecutor = executor
        return this
    }

    fun supportSpecialGsonConvert(enable: Boolean): XYRetrofitBuilder {
        this.supportSpecialGsonConvert = enable
        return this
    }

    fun gson(gson: Gson): XYRetrofitBuilder {
        this.gson = gson
        return this
    }

    fun addGsonRespInterceptor(interceptor: RespInterceptor): XYRetrofitBuilder {
        this.gsonRespInterceptors.add(interceptor)
        return this
    }

    /**
     * Goes straight to the Retrofit builder, which rejects a malformed URL here and throws from
     * build() if no base URL was ever given.
     */
    fun baseUrl(baseUrl: String): XYRetrofitBuilder {
        retrofitBuilderDelegate.baseUrl(baseUrl)
        return this
    }

    fun addConverterFactory(factory: XYConverter.XYFactory): XYRetrofitBuilder {
        converterFactories.add(factory)
        return this
    }

    fun addCallAdapterFactory(factory: XYCallAdapter.XYFactory): XYRetrofitBuilder {
        callAdapterFactories.add(factory)
        return this
    }

    fun skynetRxHooks(hooks: SkynetRxHooks): XYRetrofitBuilder {
        skynetRxHooks = hooks
        return this
    }

    fun skynetParseLogger(parseLogger: SkynetParseLogger): XYRetrofitBuilder {
        skynetParseLogger = parseLogger
        return this
    }

    fun callFactory(callFactory: XYCall.XYFactory): XYRetrofitBuilder {
        this.callFactory = callFactory
        return this
    }

    /**
     * The caller's call factory is wrapped in XYCallProxy together with the Rx hooks, which may be
     * null.
     */
    fun build(): XYRetrofit {
        retrofitBuilderDelegate.callFactory(XYCallProxy(checkNotNull(callFactory), skynetRxHooks))
        buildConvertFactory()
        buildXYCallFactory()
        return XYRetrofit(retrofitBuilderDelegate.build())
    }

    private fun buildConvertFactory() {
        // When no Gson was set, a new default Gson is created for the shared config.
        val convertConfig = XYConvertConfig(gson = gson ?: Gson(), parseLogger = skynetParseLogger, jsonInterceptors = gsonRespInterceptors)
        converterFactories.forEach {
            it.setCustomParams(convertConfig)
            retrofitBuilderDelegate.addConverterFactory(it)
        }
        // Retrofit asks converter factories in registration order, and a Gson factory accepts any
        // type. So this last factory is the fallback for types that no custom factory handles.
        if (supportSpecialGsonConvert) {
            retrofitBuilderDelegate.addConverterFactory(XYGsonConverterFactoryV2().also {
                it.setCustomParams(convertConfig)
            })
        } else {
            retrofitBuilderDelegate.addConverterFactory(GsonConverterFactory.create(gson ?: Gson()))
        }
    }

    private fun buildXYCallFactory() {
        // Without a work executor, a SkynetExecutor named rx2_net is created for this builder's
        // adapters.
        val adapterConfig = XYAdapterConfig(errorHandler, workExecutor ?: SkynetExecutor("rx2_net"), skynetRxHooks)
        callAdapterFactories.forEach {
            it.setCustomParams(adapterConfig)
            retrofitBuilderDelegate.addCallAdapterFactory(it)
        }
        // Retrofit uses the first adapter factory that returns non-null, so caller factories win,
        // then the RxJava2 factory, then the basic one.
        retrofitBuilderDelegate.addCallAdapterFactory(XYRxJava2CallAdapterFactory().also {
            it.setCustomParams(adapterConfig)
        })
        retrofitBuilderDelegate.addCallAdapterFactory(XYBasicCallAdapterFactory().also {
            it.setCustomParams(adapterConfig)
        })

    }

}

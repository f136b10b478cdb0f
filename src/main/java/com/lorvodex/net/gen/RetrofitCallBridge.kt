/*
 * Singleton holding settable hooks for creating Jarvis and Edith service instances and for
 * checking server errors. getEdithApi and getJarvisApi both go through getRetrofitApiFactory,
 * which uses the registered factory or, if none is set, a lazily built fake client. The error
 * checker has no fallback, so setServerErrorChecker must run before getServerErrorChecker is used.
 */
package com.lorvodex.net.gen

import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.gateway.fake.calladapter.client.XYFakeUninitializedCallFactory
import com.lorvodex.skynet.gateway.fake.calladapter.edith.XYFakeEdithCallAdapterFactory
import com.lorvodex.skynet.gateway.fake.calladapter.jarvis.XYFakeJarvisCallAdapterFactory
import com.lorvodex.skynet.gateway.fake.calladapter.rx2.XYFakeRx2CallAdapterFactory
import com.lorvodex.skynet.gateway.fake.calladapter.xycall.XYFakeBasicCallAdapterFactory

/**
 * 用于桥接RetrofitApiFactory和其他T
 */
object RetrofitCallBridge {

    /**
     * Null until setRetrofitApiFactory is called; each later call replaces it, and lookups after
     * that use the new factory.
     */
    private var apiFactory: RetrofitApiFactory? = null
    private var serverErrorChecker: ServerErrorChecker? = null

    fun setRetrofitApiFactory(apiFactory: RetrofitApiFactory) {
        this.apiFactory = apiFactory
    }

    fun setServerErrorChecker(serverErrorChecker: ServerErrorChecker) {
        this.serverErrorChecker = serverErrorChecker
    }

    /**
     * Built on first access only, wiring the uninitialized call factory together with four fake
     * call adapter factories.
     */
    internal val fakeClient: XYRetrofit by lazy {
        XYRetrofitBuilder()
                .baseUrl("https://fake.example")
                .callFactory(XYFakeUninitializedCallFactory())
                .addCallAdapterFactory(XYFakeJarvisCallAdapterFactory())
                .addCallAdapterFactory(XYFakeEdithCallAdapterFactory())
                .addCallAdapterFactory(XYFakeBasicCallAdapterFactory())
                .addCallAdapterFactory(XYFakeRx2CallAdapterFactory())
                .build()
    }

    /**
     * Jarvis and Edith both map to the same fakeClient, so fallback services for either come from
     * one instance.
     */
    private val fakeFactory by lazy {
        object : RetrofitApiFactory {
            override fun <T> getJarvisApi(serviceClazz: Class<T>): T {
                return fakeClient.create(serviceClazz)
            }

            override fun <T> getEdithApi(serviceClazz: Class<T>): T {
                return fakeClient.create(serviceClazz)
            }
        }
    }

    /**
     * 未设置apiFactory时使用fake客户端创建的Service
     */
    internal fun getRetrofitApiFactory(): RetrofitApiFactory {
        return apiFactory ?: fakeFactory
    }

    internal fun getServerErrorChecker(): ServerErrorChecker {
        // Throws IllegalArgumentException rather than returning a default when no checker was
        // registered.
        return serverErrorChecker ?: throw IllegalArgumentException("ServerErrorChecker is not set,setServerErrorChecker must be called first.")
    }

    fun <T> getEdithApi(serviceClazz: Class<T>): T {
        return getRetrofitApiFactory().getEdithApi(serviceClazz)
    }

    fun <T> getJarvisApi(serviceClazz: Class<T>): T {
        return getRetrofitApiFactory().getJarvisApi(serviceClazz)
    }

}

/*
 * Creates the HTTP client and Retrofit instance for the push API and hands out service
 * implementations. The base URL comes from a system property, or else from PushConfig.httpEnv. The
 * client and the internal Retrofit are created lazily, once. The internal Retrofit runs each JSON
 * response through EdithServerErrorChecker. getEdithApi prefers an externally set mClientRetrofit
 * over the internal one.
 */
package com.lorvodex.batman.net

import android.os.Build
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.app.AppContext
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClient
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.gateway.edith.XYEdithCallAdapterFactory
import com.lorvodex.skynet.gateway.edith.XYEdithJsonConverterFactory
import com.lorvodex.skynet.utils.NetStateHolder
import com.lorvodex.utils.core.AppUtils
import com.lorvodex.utils.core.DeviceUtils
import com.lorvodex.utils.core.UIUtil

object BatmanApi {

    internal const val URL = "https://api.example/"
    internal const val SIT_URL = "http://sit.api.example/"
    internal const val BETA_URL = "http://beta.api.example/"

    /** A system property that, when set, replaces the server of httpEnv (e.g. a push server on this machine). */
    const val BASE_URL_PROPERTY = "batman.api.base_url"


    /**
     * When non-null, getEdithApi builds services from this instead of the internal one; it is read
     * on every call, so setting it affects only services created afterwards.
     */
    var mClientRetrofit: XYRetrofit? = null

    /** BASE_URL_PROPERTY when set, else the server of httpEnv. */
    internal fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: when(PushConfig.httpEnv) {
        // httpEnv 1 selects beta, 2 selects SIT, and any other value, including 0, the production
        // URL.
        1 -> { BETA_URL }
        2 -> { SIT_URL }
        else -> { URL }
    }

    /**
     * Built once, on first use. Later changes to httpEnv, screen size, version or network type are
     * not picked up. The generated services' BatmanRetrofitApiFactory shares it.
     */
    internal val client: XYOkHttpClient by lazy {
        val builder = XYOkHttpClientBuilder()
        val loader = ArgumentsLoader()
        loader.deviceId = DeviceUtils.getDeviceId()
        // Language is fixed to "zh", whatever the device locale.
        loader.languageCode = "zh"
        loader.versionName = AppUtils.getVersionName(AppContext.sApplication)
        loader.platform = "android"
        // The user agent appends screen size, version name and code, manufacturer, model and
        // network type to the system http.agent, e.g. "... Resolution/1080*2340 ..."; if that
        // property is unset the string starts with "null".
        builder
                .argumentsLoader(loader)
                .userAgent(System.getProperty("http.agent") + " Resolution/" +
                        UIUtil.getScreenWidth() + "*" + UIUtil.getScreenHeight() + " Version/" +
                        AppUtils.getVersionName(AppContext.sApplication) + " Build/" + AppUtils.getVersionCode(AppContext.sApplication) + " Device/(" + Build.MANUFACTURER + ";" + Build.MODEL + ") NetType/" + NetStateHolder.getNetType(AppContext.sApplication))
                .build()
    }

    /**
     * baseUrl() is read only on first use, so a property or httpEnv set later has no effect on
     * this instance.
     */
    private val mXYRetrofit: XYRetrofit by lazy {
        XYRetrofitBuilder()
                .baseUrl(baseUrl())
                .addCallAdapterFactory(XYEdithCallAdapterFactory())
                .addConverterFactory(XYEdithJsonConverterFactory())
                .supportSpecialGsonConvert(true)
                .addGsonRespInterceptor(EdithServerErrorChecker())
                .callFactory(client)
                .build()
    }

    fun <T> getEdithApi(serviceClazz: Class<T>): T {
        return mClientRetrofit?.create(serviceClazz) ?: mXYRetrofit.create(serviceClazz)
    }
}

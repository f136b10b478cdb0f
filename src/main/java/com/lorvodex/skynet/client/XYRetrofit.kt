/*
 * Thin wrapper exposing only service creation and the base URL of a built Retrofit instance.
 */
package com.lorvodex.skynet.client

import okhttp3.HttpUrl
import retrofit2.Retrofit

class XYRetrofit(private val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    fun baseUrl(): HttpUrl {
        return retrofit.baseUrl()
    }

}

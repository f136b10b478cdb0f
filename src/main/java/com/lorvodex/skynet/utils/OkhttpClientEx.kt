/*
 * Extensions that add a RefererHeaderInterceptor; an empty referer uses the interceptor's
 * no-argument constructor. The client version builds and returns a new client and leaves the
 * receiver unchanged, while the builder version adds the interceptor to the same builder.
 */
package com.lorvodex.skynet.utils

import com.lorvodex.skynet.interceptors.RefererHeaderInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.addReferer(refer:String = ""): OkHttpClient {
    return if(refer.isNotEmpty()){
        newBuilder()
                .addInterceptor(RefererHeaderInterceptor(refer)).build()
    }else{
        newBuilder()
                .addInterceptor(RefererHeaderInterceptor()).build()
    }
}

fun OkHttpClient.Builder.addReferer(refer: String = ""): OkHttpClient.Builder {
    return if(refer.isNotEmpty()){
        addInterceptor(RefererHeaderInterceptor(refer))
    }else{
        addInterceptor(RefererHeaderInterceptor())
    }
}

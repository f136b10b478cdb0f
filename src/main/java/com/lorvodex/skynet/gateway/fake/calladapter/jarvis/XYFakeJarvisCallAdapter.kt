/*
 * Jarvis call adapter that reports the response type it was given and replaces each call with an
 * XYFakeJarvisCallBodyImpl.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.jarvis

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.jarvis.BaseResponse

import java.lang.reflect.Type

import retrofit2.Call

class XYFakeJarvisCallAdapter<R>(private val responseType: Type) : XYCallAdapter<BaseResponse<R>, Any> {
  override fun responseType(): Type {
    return responseType
  }

  /**
   * The passed Retrofit call is never executed.
   */
  override fun adapt(call: Call<BaseResponse<R>>): Any {
    return XYFakeJarvisCallBodyImpl<Any>()
  }
}

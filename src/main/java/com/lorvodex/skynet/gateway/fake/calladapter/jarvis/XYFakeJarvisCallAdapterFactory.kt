/*
 * Adapter factory that claims only methods whose raw return type is XYJarvisCall and serves them
 * with a fake adapter; any other return type gets null, declining the method.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.jarvis

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.jarvis.XYJarvisCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class XYFakeJarvisCallAdapterFactory : XYCallAdapter.XYFactory() {
  override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
    val c = CallAdapter.Factory.getRawType(returnType)

    if (c != XYJarvisCall::class.java) return null

    // Inspects the generic superclass of the XYJarvisCall class itself, not the method's return
    // type, so the outcome depends only on how XYJarvisCall is declared.
    val jarvisCallType = c.genericSuperclass
    if (jarvisCallType !is ParameterizedType) {
      throw IllegalStateException("XYJarvisCall return type must be parameterized as XYEdithCall<T>")
    }

    // Void is reported as the response type because the fake adapter never reads a body.
    return XYFakeJarvisCallAdapter<Any?>(Void::class.java)
  }

  /**
   * The fake adapter takes no custom parameters, so the config is ignored.
   */
  override fun setCustomParams(config: XYAdapterConfig) {

  }
}

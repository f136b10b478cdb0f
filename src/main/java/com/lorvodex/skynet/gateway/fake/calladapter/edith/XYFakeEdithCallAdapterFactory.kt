/*
 * Adapter factory that claims only methods whose raw return type is XYEdithCall and serves them
 * with a fake adapter; any other return type gets null, declining the method.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.edith

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.edith.XYEdithCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class XYFakeEdithCallAdapterFactory : XYCallAdapter.XYFactory() {
  override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
    val c = CallAdapter.Factory.getRawType(returnType)

    if (c != XYEdithCall::class.java) return null

    // Inspects the generic superclass of the XYEdithCall class itself, not the method's return
    // type, so the outcome depends only on how XYEdithCall is declared.
    val edithCallType = c.genericSuperclass
    if (edithCallType !is ParameterizedType) {
      throw IllegalStateException("XYEdithCall return type must be parameterized as XYEdithCall<T>")
    }

    // Void is reported as the response type because the fake adapter never reads a body.
    return XYFakeEdithCallAdapter<Any?>(Void::class.java)
  }

  /**
   * The fake adapter takes no custom parameters, so the config is ignored.
   */
  override fun setCustomParams(config: XYAdapterConfig) {

  }
}

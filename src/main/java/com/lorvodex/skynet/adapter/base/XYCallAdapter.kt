/*
 * Declares a Retrofit call adapter whose nested factory must return XYCallAdapter instances from
 * get and also accepts an XYAdapterConfig through setCustomParams.
 */
package com.lorvodex.skynet.adapter.base

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

interface XYCallAdapter<R, T> : CallAdapter<R, T> {
    abstract class XYFactory : CallAdapter.Factory() {
        abstract override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>?
        abstract fun setCustomParams(config: XYAdapterConfig)
    }
}

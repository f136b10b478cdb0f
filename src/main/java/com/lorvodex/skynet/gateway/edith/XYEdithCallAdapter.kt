/*
 * Adapts a Retrofit call of BaseResponse<R> into an XYEdithCall. The call is wrapped in an
 * executing observable and then a raw observable that carries the Rx hooks. The result is an
 * XYEdithCallBodyImpl holding the error handler, work executor and toast mode.
 */
package com.lorvodex.skynet.gateway.edith

import com.lorvodex.skynet.adapter.CallExecuteObservable
import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks

import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.Call

/**
 * 用于SkynetRxJava的Edith的Call
 * */
internal class XYEdithCallAdapter<R>(
        private val hooks: SkynetRxHooks?,
        private val errorHandler: ErrorHandler,
        private val executor: Executor,
        private val responseType: Type,
        private val toastMode: Int = 0) : XYCallAdapter<BaseResponse<R>, Any> {

    /**
     * BaseResponse of the method's declared XYEdithCall argument, as resolved by the factory.
     * Converters receive it.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<BaseResponse<R>>): Any {
        val c = CallExecuteObservable(call)
        val observable = RawObservable(c, false, hooks)
        // toObservable in the body applies toastMode to its error config before it attaches the
        // error handler.
        return XYEdithCallBodyImpl(observable, errorHandler, executor, toastMode)
    }
}

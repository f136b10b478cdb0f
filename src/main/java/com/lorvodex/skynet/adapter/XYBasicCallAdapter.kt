/*
 * Adapts a Retrofit Call into an XYCallBodyImpl. The result is built on a CallExecuteObservable
 * wrapped in a non-completable RawObservable, with the hooks, error handler, executor and toast
 * mode passed along.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.call.XYCallBodyImpl
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks

import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.Call

class XYBasicCallAdapter<R>(private val hooks: SkynetRxHooks?,
                            private val errorHandler: ErrorHandler,
                            private val executor: Executor,
                            private var responseType: Type,
                            private val toastMode: Int = 0) : XYCallAdapter<R, Any?> {


    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): Any? {
        // RawObservable forwards setRetry to this observable, so retry settings applied to the
        // wrapper reach the underlying call.
        var observable = CallExecuteObservable<R>(call)
        var rawObservable = RawObservable<R>(observable, false, hooks)
        return XYCallBodyImpl<R, Any?>(rawObservable, errorHandler, executor, toastMode)
    }
}

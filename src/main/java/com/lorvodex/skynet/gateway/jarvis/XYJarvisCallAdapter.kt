/*
 * Turns a Retrofit Call into an XYJarvisCallBodyImpl. The call is executed through
 * CallExecuteObservable and wrapped in a non-completable RawObservable with the optional hooks.
 * The body impl then unwraps each BaseResponse and reports failures to the error handler. Executor
 * and mode pass through unchanged.
 */
package com.lorvodex.skynet.gateway.jarvis

import com.lorvodex.skynet.adapter.CallExecuteObservable
import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call

class XYJarvisCallAdapter<R>(private val hooks: SkynetRxHooks?,
                             private val errorHandler: ErrorHandler,
                             private val executor: Executor,
                             private val responseType: Type,
                             private val mode: Int = 0)
    : XYCallAdapter<BaseResponse<R>, Any> {

    /**
     * This is the BaseResponse<T> type the factory built; Retrofit uses it to pick the body
     * converter, which XYJarvisJsonConverterFactory accepts because its raw class is BaseResponse.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<BaseResponse<R>>): Any {
        val bodyObservable = RawObservable(CallExecuteObservable(call), isCompletable = false, hooks = hooks)
        return XYJarvisCallBodyImpl(bodyObservable, errorHandler, executor, mode)
    }
}

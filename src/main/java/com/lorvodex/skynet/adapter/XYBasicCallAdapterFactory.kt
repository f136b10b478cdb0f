/*
 * Builds the call adapter Retrofit uses for service methods whose return type is XYCall.
 * setCustomParams must run first to store the shared XYAdapterConfig. get then checks the return
 * type and reads the toast mode from ToastControl. It passes hooks, error handler, work executor
 * and the first type argument into an XYBasicCallAdapter.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.ToastControl
import com.lorvodex.skynet.call.XYCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Retrofit

/**
 * @Desc 产生XYCall类型的adapter
 *
 **/
class XYBasicCallAdapterFactory :
    XYCallAdapter.XYFactory() {
    /**
     * This is read in get, so calling get before setCustomParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: XYAdapterConfig

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYCallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for any other return type.
        if (getRawType(returnType) != XYCall::class.java) {
            return null
        }

        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                "XYCall return type must be parameterized"
                        + " as XYCall <BaseResponse,Foo> "
            )
        }
        // The toast mode stays 0 when the method has no ToastControl annotation.
        var toastMode = 0
        for (annotation in annotations) {
            if (annotation.annotationClass == ToastControl::class){
                toastMode = (annotation as ToastControl).mode
            }
        }
        // Only the first type argument is used; XYCall<BaseResponse, Foo> gives BaseResponse as
        // the response type.
        val responseType = getParameterUpperBound(0, returnType)
        val hooks = config.hooks
        var errorHandler = config.errorHandler
        // Unlike the Rx factory, this path needs an error handler and fails when none was
        // configured.
        if (null == errorHandler) {
            throw IllegalStateException("如果要使用XYCall<T>的形式,请在网络库初始化时使用errorHandler设置ErrorHandler")
        }
        return XYBasicCallAdapter<Any>(hooks, errorHandler, config.workExecutor, responseType, toastMode)
    }

}

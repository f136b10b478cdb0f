/*
 * Builds the call adapter for service methods that return XYEdithCall<T>, and returns null for
 * every other return type. On a match it takes the toast mode from a ToastControl annotation and
 * wraps T as BaseResponse<T>. It reads the hooks, error handler and work executor from the config
 * that setCustomParams stored.
 */
package com.lorvodex.skynet.gateway.edith

import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.ToastControl

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Retrofit

/**
 * Edith专用的Call转换
 * */
class XYEdithCallAdapterFactory : XYCallAdapter.XYFactory() {

    /**
     * This stays unset until setCustomParams runs, so a matching get before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: XYAdapterConfig
    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {

        val rawType = getRawType(returnType)

        if (rawType != XYEdithCall::class.java) {
            //如果最终结果类型不是XYEdithCall::class，则不处理
            return null
        }

        // The response type is BaseResponse of the method's declared XYEdithCall<Foo> argument.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYEdithCall return type must be parameterized as XYEdithCall<T>")
        }

        // The mode stays 0 without ToastControl; if more than one is present, the last one read
        // wins.
        var mode = 0
        for (annotation in annotations) {
            if (annotation.annotationClass == ToastControl::class) {
                mode = (annotation as ToastControl).mode
            }
        }

        // Example: XYEdithCall<List<Foo>> gives BaseResponse<List<Foo>>, and a wildcard argument
        // such as ? extends Foo becomes Foo.
        val cType = TypeToken.getParameterized(BaseResponse::class.java, getParameterUpperBound(0, returnType)).type

        val hooks = config.hooks

        // Matching methods fail here unless an ErrorHandler was configured.
        val handler = config.errorHandler ?: throw IllegalStateException("如果要使用XYEdithCall<T>的形式,请在网络库初始化时使用errorHandler设置ErrorHandler")

        val executor = config.workExecutor

        return XYEdithCallAdapter<Any>(hooks, handler, executor, cType, mode)

    }
}

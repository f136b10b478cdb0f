/*
 * Claims Retrofit methods whose return type is XYJarvisCall<T> and builds an XYJarvisCallAdapter
 * for them. setCustomParams must run before get, because the lateinit config supplies the hooks,
 * the required error handler and the work executor. The method's annotations choose the error
 * mode, and the declared T is wrapped as BaseResponse<T> so the converter parses the whole
 * envelope.
 */
package com.lorvodex.skynet.gateway.jarvis

import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.ToastControl
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Retrofit

class XYJarvisCallAdapterFactory : XYCallAdapter.XYFactory() {

    private lateinit var config: XYAdapterConfig

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != XYJarvisCall::class.java) {
            return null
        }
        // T comes from the method's declared XYJarvisCall<T>.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYJarvisCall return type must be parameterized as XYEdithCall<T>")
        }
        var completionHandler = 0
        // Without a ToastControl the mode stays 0; if several match, the last one in the array
        // wins.
        for (annotation in annotations) {
            if (annotation.annotationClass == ToastControl::class) {
                completionHandler = (annotation as ToastControl).mode
            }
        }
        // For XYJarvisCall<User> this yields BaseResponse<User>; a wildcard such as
        // XYJarvisCall<out User> resolves to its upper bound, giving the same type.
        val responseType = TypeToken.getParameterized(BaseResponse::class.java, getParameterUpperBound(0, returnType)).type


        val hooks = config.hooks
        // Setup fails here, when the adapter is requested, if no ErrorHandler was configured,
        // instead of when the call later fails.
        val errorHandler = config.errorHandler ?: throw IllegalStateException("如果要使用XYJarvisCall<T>的形式,请在网络库初始化时使用errorHandler设置ErrorHandler")
        val workExecutor = config.workExecutor

        return XYJarvisCallAdapter<Any>(hooks, errorHandler, workExecutor, responseType, completionHandler)
    }
}

/*
 * Claims only Retrofit methods whose return type is a parameterized XYCall and gives each one an
 * XYFakeBasicCallAdapter whose response type is always Void, whatever type arguments were
 * declared. Any other return type yields null, so Retrofit goes on to its next factory.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.xycall

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.call.XYCall
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Retrofit

class XYFakeBasicCallAdapterFactory : XYCallAdapter.XYFactory() {

    /**
     * Keeps no configuration, so this factory works without setCustomParams being called first.
     */
    override fun setCustomParams(config: XYAdapterConfig) {

    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        if (getRawType(returnType) != XYCall::class.java) {
            return null
        }
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYCall return type must be parameterized as XYCall <BaseResponse,Foo> ")
        }
        return XYFakeBasicCallAdapter<Unit>(responseType = Void::class.java)
    }

}

package com.lorvodex.skynet.gateway.fake.calladapter.xycall

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import java.lang.reflect.Type
import retrofit2.Call

/**
 * Ignores the call; the XYCall it gives fails with XYUninitializedException when observed.
 */
class XYFakeBasicCallAdapter<R>(private val responseType: Type) : XYCallAdapter<R, Any> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Any = XYFakeCallBodyImpl<Any, Any>()
}

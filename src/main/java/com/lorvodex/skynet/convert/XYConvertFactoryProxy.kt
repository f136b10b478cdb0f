/*
 * Wraps another Converter.Factory so that every converter it hands out is timed. Each lookup
 * method asks the wrapped factory first, and wraps any non-null result in XYConvertProxy together
 * with the shared config. setCustomParams must run before the first lookup, because config is
 * lateinit and is read when the proxy is built. Without it, a lookup throws
 * UninitializedPropertyAccessException.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * 包装任意 Converter.Factory，为其转换器记录解析耗时
 */
class XYConvertFactoryProxy(private val factory: Converter.Factory) : XYConverter.XYFactory() {

    private lateinit var config: XYConvertConfig

    /**
     * Passes each value straight to the delegate and reports start and end times of
     * elapsedRealtime, a monotonic clock that wall-clock changes do not affect.
     */
    class XYConvertProxy<F, T>(
        private val delegate: Converter<F, T>,
        private val config: XYConvertConfig
    ) :
        XYConverter<F, T> {
        @Throws(IOException::class)
        override fun convert(value: F): T? {
            val startTime = SystemClock.elapsedRealtime()
            try {
                return delegate.convert(value)
            } finally {
                // Runs in finally so a failed conversion is still timed. Nothing is logged when
                // parseLogger is null.
                config.parseLogger?.parseDuration(startTime, SystemClock.elapsedRealtime())
            }
        }

    }

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *>? {
        // A null result is passed back as null, so Retrofit can move on to its next factory
        // instead of getting a proxy around nothing.
        val converter = factory.responseBodyConverter(type, annotations, retrofit) ?: return null
        return XYConvertProxy(converter, config)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, RequestBody>? {
        val converter =
            factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
                ?: return null
        return XYConvertProxy(converter, config)
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, String>? {
        val converter = factory.stringConverter(type, annotations, retrofit) ?: return null
        return XYConvertProxy(converter, config)
    }
}

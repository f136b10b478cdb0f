/*
 * Retrofit converter contract: the factory must return XYConverter instances, or null to decline a
 * type, from all three Converter.Factory hooks.
 */
package com.lorvodex.skynet.convert.base

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

interface XYConverter<F, T> : Converter<F, T> {
    abstract class XYFactory : Converter.Factory() {

        /**
         * Hands the factory its XYConvertConfig, which carries the Gson, an optional parse logger
         * and the response interceptors.
         */
        abstract fun setCustomParams(config: XYConvertConfig)

        abstract override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit): XYConverter<ResponseBody, *>?

        abstract override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit): XYConverter<*, RequestBody>?

        abstract override fun stringConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): XYConverter<*,String>?

    }


}

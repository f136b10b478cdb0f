/*
 * Gson converter factory that reads everything from the config passed to setCustomParams, so that
 * call must come first. Request bodies always get a Gson adapter for the declared type, ignoring
 * annotations. A response declared as String goes to XYStringResponseBodyConverter. Every other
 * type goes to XYGsonResponseBodyConverter with the interceptors, parse logger and an array flag
 * taken from NoParseArray. It offers no string converters.
 */
package com.lorvodex.skynet.convert

import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.annotations.NoParseArray
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * String 返回使用字符串转换器，其余类型使用 Gson 解析
 */
@Deprecated("")
class XYGsonConverterFactory : XYConverter.XYFactory() {

    private lateinit var config: XYConvertConfig

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, RequestBody>? {
        // The adapter is resolved here, once per endpoint, not on every request.
        return XYGsonRequestBodyConverter(config.gson, config.gson.getAdapter(TypeToken.get(type)))
    }

    //带有 NoParseArray 注解时不解析数组
    private fun isParseArray(annotations: Array<out Annotation>) =
        annotations.none { it.annotationClass == NoParseArray::class }
            .also { if (!it) SkynetLogger.i(XYGsonConverterFactoryV2.TAG, "Got NoParseArray annotation.") }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *>? {
        return if(type == String::class.java) {
            XYStringResponseBodyConverter(config.jsonInterceptors, config.parseLogger)
        }else {
            // isParseArray runs when the converter is created, so its log line appears once per
            // endpoint lookup rather than per response.
            XYGsonResponseBodyConverter(
                config.gson,
                config.gson.getAdapter(TypeToken.get(type)),
                config.jsonInterceptors,
                isParseArray(annotations),
                config.parseLogger
            )
        }
    }

    //不提供 String 转换器
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, String>? = null
}

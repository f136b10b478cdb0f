/*
 * Gson converter factory that picks converter classes per endpoint from method annotations.
 * parseAnnotation reads those annotations into an XYAnalysisStrategy. For responses, a String
 * return type always takes the string converter. Otherwise, GetAdapterOnResponseConvert selects
 * the V2O variant, which receives a TypeToken instead of a ready adapter, and all other types get
 * an adapter resolved up front. The request side makes the same TypeToken-or-adapter choice. The
 * config must be set through setCustomParams before any lookup.
 */
package com.lorvodex.skynet.convert

import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.annotations.DataNullNotThrowException
import com.lorvodex.skynet.annotations.GetAdapterOnResponseConvert
import com.lorvodex.skynet.annotations.NoParseArray
import com.lorvodex.skynet.convert.base.XYAnalysisStrategy
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 根据接口注解决定解析策略的 Gson 转换工厂
 */
class XYGsonConverterFactoryV2 : XYConverter.XYFactory() {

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
        // Only method-level annotations are inspected here; parameter annotations play no part in
        // the choice.
        return if (parseAnnotation(type, methodAnnotations).isGetAdapterOnResponseConvert) {
            XYGsonRequestBodyConverterO(config.gson, TypeToken.get(type))
        } else {
            XYGsonRequestBodyConverter(
                config.gson,
                config.gson.getAdapter(TypeToken.get(type))
            )
        }

    }

    //扩展解析注解
    private fun parseAnnotation(type: Type, annotations: Array<out Annotation>?): XYAnalysisStrategy {
        // Starts from XYAnalysisStrategy defaults and lets each recognised annotation set one
        // field. Unknown annotations are skipped, and a repeated annotation just sets the same
        // value again.
        val strategy = XYAnalysisStrategy()
        annotations?.forEach { an ->
            when {
                an.annotationClass == NoParseArray::class -> {
                    SkynetLogger.i(TAG, "Got NoParseArray annotation. type:$type")
                    strategy.isParseArray = false
                }
                an.annotationClass == DataNullNotThrowException::class -> {
                    SkynetLogger.i(TAG, "Got DataNullNotThrowException annotation. type:$type")
                    // DataNullNotThrowException turns dataNullReturnNullBody off for this
                    // endpoint.
                    strategy.dataNullReturnNullBody = false
                }
                an.annotationClass == GetAdapterOnResponseConvert::class -> {
                    strategy.isGetAdapterOnResponseConvert = true
                }
            }
        }
        return strategy
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *>? {
        return when {
            // This check comes first, so a String endpoint ignores all strategy annotations.
            type == String::class.java -> {
                XYStringResponseBodyConverter(config.jsonInterceptors, config.parseLogger)
            }
            // Example: a User return type with NoParseArray and GetAdapterOnResponseConvert gives
            // isParseArray=false and isGetAdapterOnResponseConvert=true, so this branch builds
            // V2O. A fresh strategy is built again for the constructor argument.
            parseAnnotation(type, annotations).isGetAdapterOnResponseConvert -> {
                XYGsonResponseBodyConverterV2O(
                    config.gson,
                    TypeToken.get(type),
                    config.jsonInterceptors,
                    parseAnnotation(type, annotations),
                    config.parseLogger
                )
            }
            else -> {
                XYGsonResponseBodyConverterV2(
                    config.gson,
                    config.gson.getAdapter(TypeToken.get(type)),
                    config.jsonInterceptors,
                    parseAnnotation(type, annotations),
                    config.parseLogger
                )
            }
        }
    }

    //不提供 String 转换器
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, String>? = null

    companion object {
        /**
         * The older XYGsonConverterFactory logs under this tag as well.
         */
        const val TAG = "XYGsonConverterFactoryV2"
    }
}

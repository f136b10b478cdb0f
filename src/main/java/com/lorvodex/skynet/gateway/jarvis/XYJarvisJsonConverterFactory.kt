/*
 * Supplies the Gson response converter for BaseResponse types, the bodies
 * XYJarvisCallAdapterFactory asks Retrofit for. setCustomParams must run before
 * responseBodyConverter, because the lateinit config provides the Gson instance and parse logger.
 * Request body and string conversion are always declined with null, leaving them to the other
 * registered factories.
 */
package com.lorvodex.skynet.gateway.jarvis

import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.gateway.base.XYGatewayGsonResponseBodyConvert
import com.lorvodex.skynet.gateway.utils.XYTypeUtil
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit

class XYJarvisJsonConverterFactory : XYConverter.XYFactory() {

    private lateinit var config: XYConvertConfig

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): XYConverter<ResponseBody, *>? {
        // Any type whose raw class is not BaseResponse returns null, so Retrofit asks the next
        // converter factory.
        if (XYTypeUtil.getRawType(type) != BaseResponse::class.java) {
            return null
        } else {
            // TypeToken.get keeps the full generic type, so BaseResponse<User> gets an adapter
            // that parses data as User; the cast to BaseResponse<Any> is unchecked.
            val adapter = config.gson.getAdapter(TypeToken.get(type))
            return XYGatewayGsonResponseBodyConvert<BaseResponse<Any>>(config.gson, adapter as TypeAdapter<BaseResponse<Any>>,
                config.parseLogger)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): XYConverter<*, RequestBody>? {
        return null
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): XYConverter<*, String>? {
        return null
    }

}

/*
 * Supplies the response body converter for Edith BaseResponse types and declines everything else.
 * A type whose raw class is BaseResponse gets a Gson adapter for its full parameterized type. That
 * adapter is wrapped in the gateway Gson converter with the configured parse logger. Request
 * bodies and strings always get null here, and the config from setCustomParams must be set before
 * a BaseResponse type arrives.
 */
package com.lorvodex.skynet.gateway.edith

import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.gateway.base.XYGatewayGsonResponseBodyConvert
import com.lorvodex.skynet.gateway.utils.XYTypeUtil
import com.lorvodex.skynet.logger.SkynetLogger

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit

/**
 * 用于Edith的BaseResponse封装工厂
 * */
class XYEdithJsonConverterFactory : XYConverter.XYFactory() {

    private lateinit var config: XYConvertConfig
    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }


    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYConverter<ResponseBody, *>? {

        SkynetLogger.i(TAG, "type is $type")

        // Example: BaseResponse<List<Foo>> matches on its raw class, while List<Foo> or Foo
        // returns null for another factory.
        if (XYTypeUtil.getRawType(type) != BaseResponse::class.java) {
            SkynetLogger.i(TAG, "not match XYEdithJsonConvertFactory")
            return null
        }

        SkynetLogger.i(TAG, "matched XYEdithJsonConvertFactory")

        // The full generic type is passed, not the raw class, so Gson builds the data field as the
        // declared type, for example List<Foo>.
        val adapter = config.gson.getAdapter(TypeToken.get(type))
        return XYGatewayGsonResponseBodyConvert(config.gson, adapter, config.parseLogger)
    }

    /**
     * Always null, so request bodies are left to other converter factories.
     */
    override fun requestBodyConverter(type: Type,
                                      parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>,
                                      retrofit: Retrofit): XYConverter<*, RequestBody>? {
        return null
    }

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYConverter<*, String>? {
        return null
    }

    companion object {
        const val TAG = "XYEdithJsonConverterF"
    }

}

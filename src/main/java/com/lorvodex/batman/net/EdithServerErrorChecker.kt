/*
 * Response interceptor that turns a JSON body whose "success" field is false into a ServerError.
 * The error code comes from "code", or else "result". The message comes from "msg", or else is
 * empty. The current thread's XhsResponse is attached.
 */
package com.lorvodex.batman.net

import com.google.gson.JsonObject
import com.lorvodex.skynet.utils.ServerError
import com.lorvodex.skynet.convert.RespInterceptor

/**
 * Edith 服务器错误拦截器
 */
class EdithServerErrorChecker : RespInterceptor {

    override fun invoke(jsonElement: JsonObject) {
        if (jsonElement["success"].asBoolean.not()) {
            val errorCode = if (jsonElement.has("code")) {
                jsonElement["code"].asInt
            } else {
                // 没有code时使用result作为错误码
                jsonElement["result"].asInt
            }

            // 没有msg时错误信息为空
            val errMsg = if (jsonElement.has("msg"))
                jsonElement["msg"].asString
            else
                ""
            throw ServerError(errorCode, errMsg, ApiNetValuesHolder.apiXhsRespThreadLocal.get())
        }
    }
}

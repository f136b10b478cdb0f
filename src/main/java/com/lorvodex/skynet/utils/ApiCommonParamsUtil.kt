/*
 * Injects the provider's common parameters into an OkHttp request and returns a rebuilt request.
 * setApiCommonParams picks the target by method and body type: the URL query for GET and DELETE,
 * the fields of a form body, or the parts of a multipart body. Every rebuilt request also carries
 * the whole table as one string in the xy-common-params header. Values are functions invoked each
 * time the table is read, so the header and the query or body get values from separate calls.
 */
package com.lorvodex.skynet.utils

import com.lorvodex.skynet.Skynet
import com.lorvodex.skynet.args.ApiCommonParametersProvider
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.Request

object ApiCommonParamsUtil {

    /**
     * addHeader appends, so a request that already has this header ends up carrying it twice.
     */
    val XY_COMMON_PARAMS = "xy-common-params"

    /**
     * Keys are written raw and only values are URL-encoded; e.g. {a to "1 2", b to "x"} builds
     * "a=1+2&b=x&", and trimming '&' from both ends gives "a=1+2&b=x". An empty table yields an
     * empty string.
     */
    fun mergeCommonParametersToString(argumentsLoader: ApiCommonParametersProvider): String {
        val buffer = StringBuffer()
        argumentsLoader.getParameterTable().forEach {
            buffer.append("${it.key}=${URLEncoder.encode(it.value())}&")
        }
        return buffer.toString().trim('&')
    }


    /**
     * @param addToQueryOrBody Whether to add Api common parameters to queryString or body.
     */
    fun setApiCommonParams(request: Request, argumentsLoader: ApiCommonParametersProvider, addToQueryOrBody: Boolean = true): Request {

        val body = request.body()
        val method = request.method()
        // When addToQueryOrBody is false, only the header is added.
        val builder: Request.Builder = if (addToQueryOrBody) {
            // For these methods only the URL is rewritten; a DELETE body, if any, is kept
            // unchanged.
            if ("GET" == method || "DELETE" == method) {
                addParamsForQueryString(request, argumentsLoader)
            } else if (body is FormBody) {
                addParamsForFormBody(request, argumentsLoader)
            } else if (body is MultipartBody) {
                addParamForMultipartBody(request, argumentsLoader)
            } else {
                // Any other body type, or no body, gets only the header.
                request.newBuilder()
            }
        } else {
            request.newBuilder()
        }
        addCommonParameters(argumentsLoader, builder)
        return builder.build()
    }

    private fun addCommonParameters(argumentsLoader: ApiCommonParametersProvider, newRequestBuilder: Request.Builder) {
        newRequestBuilder.addHeader(XY_COMMON_PARAMS, mergeCommonParametersToString(argumentsLoader))
    }

    /**
     * 检测某些url上不允许添加的参数,有就抛异常,提醒
     */
    private fun checkNotAllowField(url: HttpUrl, params: List<String>?, apiCommonParametersProvider: ApiCommonParametersProvider) {
        // Runs only when Skynet.debugable is set; otherwise a clashing name passes through and
        // each builder treats the duplicate in its own way.
        if (params != null && Skynet.debugable) {
            var set = HashSet<String>()
            set.addAll(apiCommonParametersProvider.getParameterTable().keys)
            params.forEach {
                if (set.contains(it)) {
                    throw IllegalArgumentException("网络库会自动添加该字段`$it` ,url:$url")
                }
            }
        }
    }

    private fun addParamsForQueryString(oldRequest: Request, argumentsLoader: ApiCommonParametersProvider): Request.Builder {
        val url = oldRequest.url()
        val set = oldRequest.url().queryParameterNames()
        checkNotAllowField(url, set?.toList(), argumentsLoader)
        val httpUrlBuilder = oldRequest.url().newBuilder()
        // addQueryParameter appends, so outside debug mode a clashing name appears twice in the
        // query.
        argumentsLoader.getParameterTable().forEach { (t, u) ->
            val value = u()
            httpUrlBuilder.addQueryParameter(t, value)
        }
        return oldRequest.newBuilder().url(httpUrlBuilder.build())
    }

    private fun addParamsForFormBody(oldRequest: Request, argumentsLoader: ApiCommonParametersProvider): Request.Builder {
        val oldFormBody = oldRequest.body() as FormBody
        val size = oldFormBody.size()
        val tempMap = mutableMapOf<String, MutableList<String>>()
        // Grouping by name can reorder interleaved fields: a=1, b=2, a=3 is rebuilt as a=1, a=3,
        // b=2.
        for (i in 0 until size) {
            val key = oldFormBody.name(i)
            val value = oldFormBody.value(i)
            // Fields with the same name are all kept, in order. The map keeps insertion
            // order.
            tempMap.getOrPut(key) { mutableListOf() }.add(value)
        }


        val url = oldRequest.url()
        val set = oldRequest.url().queryParameterNames()
        checkNotAllowField(url, set?.toList(), argumentsLoader)
        checkNotAllowField(oldRequest.url(), tempMap.keys.toList(), argumentsLoader)

        //add common parameters in form body
        argumentsLoader.getParameterTable().forEach { (t, u) ->
            val value = u()
            // Assignment replaces every earlier value for that name with a single one and keeps
            // the name's original position; new names go to the end.
            tempMap[t] = mutableListOf(value)
        }

        val newFormBodyBuilder = FormBody.Builder()
        for ((key, values) in tempMap) {
            values.forEach { newFormBodyBuilder.add(key, it) }
        }
        return oldRequest.newBuilder()
                .method(oldRequest.method(), newFormBodyBuilder.build())
    }

    private fun addParamForMultipartBody(oldRequest: Request, argumentsLoader: ApiCommonParametersProvider): Request.Builder {
        val url = oldRequest.url()
        val set = oldRequest.url().queryParameterNames()
        // Only query names are checked here; part names are not compared with the common keys.
        checkNotAllowField(url, set?.toList(), argumentsLoader)

        val oldMultipartBody = oldRequest.body() as MultipartBody

        // The boundary is not copied from the old body, so the builder's own default applies; the type is kept.
        val newMultipartBodyBuilder = MultipartBody.Builder().setType(oldMultipartBody.type())

        oldMultipartBody.parts().forEach {
            newMultipartBodyBuilder.addPart(it)
        }

        //add common parameters in multipart body
        argumentsLoader.getParameterTable().forEach { (t, u) ->
            val value = u()
            // Common parameters are appended as form-data parts after all existing parts, so a
            // clashing part name is sent twice.
            newMultipartBodyBuilder.addFormDataPart(t, value)
        }

        return oldRequest.newBuilder()
                .method(oldRequest.method(), newMultipartBodyBuilder.build())
    }

}

/*
 * Sends every request through ApiCommonParamsUtil with the common-parameter provider and a flag
 * that controls injection into the query or form body. The flag comes from a constructor switch, a
 * per-request tag and a path list.
 */
package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.args.ApiCommonParametersProvider
import com.lorvodex.skynet.args.DontAddToQueryOrBody
import com.lorvodex.skynet.utils.ApiCommonParamsUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 设置请求参数拦截器， see [okhttp3.HttpUrl.Builder.addQueryParameter] 和 [okhttp3.FormBody.Builder.add]
 */
class ValueRewriteInterceptor(
    private val argumentsLoader: ApiCommonParametersProvider,
    private var addToQueryOrBody: Boolean = true,
    private var whiteBlackList: HashSet<String> = HashSet()
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val dontAddToQueryOrBody = request.tag(DontAddToQueryOrBody::class.java)
        // The flag is true only when enabled at construction and the request has no
        // DontAddToQueryOrBody tag.
        val requestAPI = addToQueryOrBody && dontAddToQueryOrBody == null

        // An exact encodedPath match in the list forces the flag true. For example, if "/api/user"
        // is listed, a tagged request to that path still gets the flag set.
        val newRequest = ApiCommonParamsUtil.setApiCommonParams(
            request,
            argumentsLoader,
            requestAPI ||
                    whiteBlackList.contains(request.url().encodedPath())
        )
        return chain.proceed(newRequest)
    }

}

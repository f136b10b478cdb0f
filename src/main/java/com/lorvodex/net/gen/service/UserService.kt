/*
 * Wraps the follower and following list endpoints of UserApi as XYCall objects that resolve to the
 * page data. Both methods fetch the proxy from RetrofitCallBridge.getEdithApi and issue the
 * request. They then map the Retrofit response through stripResponse, which checks HTTP status and
 * body. Finally they check the EdithBaseResponse success flag for server-level errors.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.UserApi
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.UserProfileFollowersResponse
import com.lorvodex.net.gen.model.UserProfileFollowingsResponse
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import java.math.BigDecimal
import retrofit2.HttpException
import retrofit2.Response

class UserService {
    fun apiSnsV1UserFollowersGet(userId: String, cursor: String): XYCall<EdithBaseResponse<UserProfileFollowersResponse>, UserProfileFollowersResponse> {
        val observable = RetrofitCallBridge.getEdithApi(UserApi::class.java).apiSnsV1UserFollowersGet(userId, cursor)
        return observable.mapToData {response -> stripResponse(response).let {
            if (it.success) {
                it.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(it.code, it.msg, XhsResponse(response.raw()))
            }
        }}
    }
    /**
     * Same flow as the followers call, with order forwarded unchanged alongside userId and cursor.
     */
    fun apiSnsV1UserFollowingsGet(userId: String, cursor: String, order: BigDecimal): XYCall<EdithBaseResponse<UserProfileFollowingsResponse>, UserProfileFollowingsResponse> {
        val observable = RetrofitCallBridge.getEdithApi(UserApi::class.java).apiSnsV1UserFollowingsGet(userId, cursor, order)
        return observable.mapToData {response -> stripResponse(response).let {
            if (it.success) {
                // A true success flag with missing data is still treated as an error, so an empty
                // page must arrive as a non-null response object.
                it.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(it.code, it.msg, XhsResponse(response.raw()))
            }
        }}
    }

    /**
     * Returns the body only for a 2xx status with non-null content.
     */
    private fun <T : Any> stripResponse(response: Response<T>): T {
        if (!response.isSuccessful) {
            throw HttpException(response)
        } else {
            val body = response.body()
            if (body == null) {
                throw NullBodyException("http response body is null")
            }
            return body
        }
    }
}

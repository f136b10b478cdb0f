/*
 * Maps cursor-paged GETs for a user's follower and following lists. The caller supplies the cursor
 * on each call.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.UserProfileFollowersResponse
import com.lorvodex.net.gen.model.UserProfileFollowingsResponse
import com.lorvodex.skynet.call.XYCall

import java.math.BigDecimal

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The order argument is a BigDecimal sent in its string form. Under default conversion, a value
 * such as BigDecimal("1E+3") appears as "1E+3" rather than "1000".
 */
interface UserApi {
    /**
     * 用户粉丝列表
     */
    @GET("/api/sns/v1/user/followers")
    fun apiSnsV1UserFollowersGet(@Query("user_id") userId: String, @Query("cursor") cursor: String): XYCall<EdithBaseResponse<UserProfileFollowersResponse>, UserProfileFollowersResponse>

    /**
     * 用户关注列表
     */
    @GET("/api/sns/v1/user/followings")
    fun apiSnsV1UserFollowingsGet(@Query("user_id") userId: String, @Query("cursor") cursor: String, @Query("order") order: BigDecimal): XYCall<EdithBaseResponse<UserProfileFollowingsResponse>, UserProfileFollowingsResponse>

}

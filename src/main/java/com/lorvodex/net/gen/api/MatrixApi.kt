/*
 * Maps three separate endpoints: fetching a note's product review, setting one app configuration
 * key to an Int value by form POST, and requesting a user data sync by POST whose type travels in
 * the URL query.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.NoteProductReview
import com.lorvodex.skynet.call.XYCall

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The configuration and sync calls declare Any as their payload type, so callers receive that
 * result untyped and must not rely on its shape.
 */
interface MatrixApi {
    /**
     * 获取商品评价信息
     */
    @GET("/api/sns/v1/note/product_review")
    fun apiSnsV1NoteProductReviewGet(@Query("note_id") noteId: String, @Query("context") context: String, @Query("source") source: String): XYCall<EdithBaseResponse<NoteProductReview>, NoteProductReview>

    /**
     * 更新app配置项值
     */
    @FormUrlEncoded
    @POST("/api/sns/v1/system_service/config/common")
    fun apiSnsV1SystemServiceConfigCommonPost(@Field("key") key: String, @Field("value") value: Int): XYCall<EdithBaseResponse<Any>, Any>

    /**
     * 同步用户数据
     */
    @POST("/api/sns/v1/user/data/sync")
    fun apiSnsV1UserDataSyncPost(@Query("type") type: String): XYCall<EdithBaseResponse<Any>, Any>

}

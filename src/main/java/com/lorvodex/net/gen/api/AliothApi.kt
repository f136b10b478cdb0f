/*
 * Maps two search-suggestion requests onto Retrofit GET endpoints, where each method's annotations
 * fix the path and each argument becomes a URL query parameter.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.SearchRecommendGuessResponse
import com.lorvodex.net.gen.model.SearchSearchInterventionsResponse
import com.lorvodex.skynet.call.XYCall

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both methods return an XYCall typed first by the EdithBaseResponse envelope and then by its
 * payload, and every parameter is non-null, so callers must supply each query value on every call.
 */
interface AliothApi {
    /**
     * 动态推荐词。
     */
    @GET("/api/sns/v1/search/interventions")
    fun getDynamicRecommendWords(@Query("position") position: Int, @Query("query") query: String, @Query("search_id") searchId: String): XYCall<EdithBaseResponse<SearchSearchInterventionsResponse>, SearchSearchInterventionsResponse>

    /**
     * 获取搜索框中预填词及推荐词
     */
    @GET("/api/sns/v1/search/recommend_guess")
    fun getSnsRecommendSearchGuess(@Query("query") query: String, @Query("word_request_situation") wordRequestSituation: String, @Query("pin_word") pinWord: String, @Query("last1_query") last1Query: String, @Query("last1_query_time") last1QueryTime: String): XYCall<EdithBaseResponse<SearchRecommendGuessResponse>, SearchRecommendGuessResponse>

}

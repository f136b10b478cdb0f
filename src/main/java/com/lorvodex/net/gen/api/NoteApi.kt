/*
 * Maps one POST that reports video-feed exit details, sending the whole parameter object as the
 * request body through the configured converter.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.NoteDetailVideoFeedExitReportParams
import com.lorvodex.skynet.call.XYCall

import retrofit2.http.Body
import retrofit2.http.POST

interface NoteApi {
    /**
     * 视频 feed 退出信息上报
     */
    @POST("/api/sns/v1/note/videofeed/exit")
    fun postVideofeedExitInfo(@Body noteDetailVideoFeedExitReportParams: NoteDetailVideoFeedExitReportParams): XYCall<EdithBaseResponse<Any>, Any>

}

/*
 * Maps startup and system-service endpoints: a launch call returning the server time, a DNS
 * lookup, the global configuration fetch and a screen-notice post. postScreenNotice is a POST
 * without form encoding, so its trigger_type travels in the URL query and no form fields are sent.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.JarvisBaseResponse
import com.lorvodex.net.gen.model.JarvisGROWTHJpush
import com.lorvodex.net.gen.model.SyscoreDNSResponse
import com.lorvodex.net.gen.model.SyscoreSystemTime
import com.lorvodex.net.gen.model.SyscoreV2Config
import com.lorvodex.skynet.call.XYCall

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getSystemConfigs sends config_hash alongside the api_level, cpu_name and gpu_renderer query
 * values. getLaunch and getOctopusDns take no arguments at all.
 */
interface InfraApi {
    /**
     * 获取当前时间
     */
    @GET("/api/sns/v1/system_service/launch")
    fun getLaunch(): XYCall<EdithBaseResponse<SyscoreSystemTime>, SyscoreSystemTime>

    /**
     * 章鱼 dns 通过 dns 域名解析 ip 地址
     */
    @GET("/api/sns/v2/system_service/octopus_dns")
    fun getOctopusDns(): XYCall<EdithBaseResponse<SyscoreDNSResponse>, SyscoreDNSResponse>

    /**
     * 获取系统全局开关
     */
    @GET("/api/sns/v2/system_service/config")
    fun getSystemConfigs(@Query("api_level") apiLevel: String, @Query("config_hash") configHash: String, @Query("cpu_name") cpuName: String, @Query("gpu_renderer") gpuRenderer: String): XYCall<EdithBaseResponse<SyscoreV2Config>, SyscoreV2Config>

    /**
     * 屏幕通知
     */
    @POST("/api/sns/v1/system_service/screen_notice")
    fun postScreenNotice(@Query("trigger_type") triggerType: String): XYCall<JarvisBaseResponse<JarvisGROWTHJpush>, JarvisGROWTHJpush>

}

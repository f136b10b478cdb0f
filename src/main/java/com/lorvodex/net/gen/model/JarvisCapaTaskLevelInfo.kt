/*
 * Holds one user's task and level progress as parsed from JSON, with every field optional so that
 * any subset of keys can be read.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * Every parameter defaults to null, so the generated adapter can skip any key. The progression
 * values are kept as text, not as numbers.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaTaskLevelInfo (

    // 当前等级
    @Json(name = "now_level") var nowLevel: String? = null,
    // 下一个等级
    @Json(name = "next_level") var nextLevel: String? = null,
    // 任务个数
    @Json(name = "task_num") var taskNum: BigDecimal? = null,
    // 完成了的任务
    @Json(name = "task_finished") var taskFinished: BigDecimal? = null,
    // 成长进度页面 url
    @Json(name = "growth_progress_url") var growthProgressUrl: String? = null,
    // 任务进度
    @Json(name = "task_progression") var taskProgression: String? = null,
    // 等级进度
    @Json(name = "level_progression") var levelProgression: String? = null

)

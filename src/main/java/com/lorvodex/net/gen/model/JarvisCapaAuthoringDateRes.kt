/*
 * Bundles three optional nested objects that Moshi reads from the keys task_level_info,
 * idea_user_info and task_info; each is null when its key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaAuthoringDateRes(

    @Json(name = "task_level_info")
    var taskLevelInfo: JarvisCapaTaskLevelInfo? = null,

    @Json(name = "idea_user_info")
    var ideaUserInfo: JarvisCapaIdeaUserInfo? = null,

    @Json(name = "task_info")
    var taskInfo: JarvisCapaTaskInfoList? = null
)

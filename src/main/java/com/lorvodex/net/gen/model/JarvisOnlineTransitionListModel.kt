/*
 * Holds the transition array read from "transition_info_list"; it is nullable, defaults to null
 * and implements the interface property.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisOnlineTransitionListModel (

    @Json(name = "transition_info_list")
    override var transitionInfoList: Array<JarvistransitionInfo>? = null

): IJarvisOnlineTransitionListModel

/*
 * Holds the tag array read from "template_tag_list"; it is nullable, defaults to null and
 * implements the interface property.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisOnlineTemplateTagListModel (

    @Json(name = "template_tag_list")
    override var templateTagList: Array<JarvisTemplateTagInfoDTO>? = null

): IJarvisOnlineTemplateTagListModel

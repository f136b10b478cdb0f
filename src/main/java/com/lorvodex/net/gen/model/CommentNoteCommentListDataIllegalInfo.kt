/*
 * Describes an illegal_info block: a status, optional text, link and colour strings, and an
 * optional alert message.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Status has no default, so the generated adapter throws JsonDataException when it is missing or
 * null.
 */
@JsonClass(generateAdapter = true)
data class CommentNoteCommentListDataIllegalInfo(

    @Json(name = "status") 
 var status: String, 

    @Json(name = "desc") 
 var desc: String? = null, 

    @Json(name = "link") 
 var link: String? = null, 

    @Json(name = "font_color") 
 var fontColor: String? = null, 

    @Json(name = "bg_color") 
 var bgColor: String? = null, 

    @Json(name = "alert_msg") 
 var alertMsg: CommentNoteCommentListDataIllegalInfoAlertMsg? = null )

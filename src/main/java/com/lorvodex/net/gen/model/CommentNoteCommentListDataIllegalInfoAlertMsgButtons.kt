/*
 * Describes one alert button with optional text and link; a missing or null type makes the
 * generated adapter throw JsonDataException.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentNoteCommentListDataIllegalInfoAlertMsgButtons(

    @Json(name = "type") 
 var type: Int, 

    @Json(name = "text") 
 var text: String? = null, 

    @Json(name = "link") 
 var link: String? = null )

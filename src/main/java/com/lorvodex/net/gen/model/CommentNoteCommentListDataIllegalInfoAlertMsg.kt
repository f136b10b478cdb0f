/*
 * Holds an alert message with an optional title, content and button array, each left null when its
 * key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentNoteCommentListDataIllegalInfoAlertMsg(

    @Json(name = "title") 
 var title: String? = null, 

    @Json(name = "content") 
 var content: String? = null, 

    @Json(name = "buttons") 
 var buttons: Array<CommentNoteCommentListDataIllegalInfoAlertMsgButtons>? = null )

/*
 * Moshi model for a comment on a note, mapping snake_case JSON keys onto camelCase properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter needs noteId and content in incoming JSON, because they have no defaults
 * and cannot be null.
 */
@JsonClass(generateAdapter = true)
data class InlineObject(
        @Json(name = "note_id")
        var noteId: String,
        @Json(name = "content")
        var content: String,
        @Json(name = "comment_id")
        var commentId: String? = null,
        @Json(name = "at_users")
        var atUsers: String? = null,
        @Json(name = "hash_tags")
        var hashTags: String? = null,
        @Json(name = "is_note_first_comment")
        var isNoteFirstComment: Boolean? = null,
        @Json(name = "is_sink")
        var isSink: Boolean? = null
        )

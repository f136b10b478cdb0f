/*
 * Moshi-mapped JSON record: note_id is required, while duration, current and max play times and
 * replay count are optional and default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoteDetailVideoFeedPlayState(
    @Json(name = "note_id")
    var noteId: String,
    @Json(name = "duration")
    var duration: Long? = null,
    @Json(name = "current_play_time")
    var currentPlayTime: Long? = null,
    @Json(name = "max_play_time")
    var maxPlayTime: Long? = null,
    @Json(name = "replay_times")
    var replayTimes: Int? = null
)

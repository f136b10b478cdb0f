package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 收集note退出后的结果
 * @param source  feed的来源
 * @param noteId  note的id
 * @param unexposedNoteIds  未曝光的note的id
 * @param videoPlayProgress  视频的播放record
 */
@JsonClass(generateAdapter = true)
public data class NoteDetailVideoFeedExitReportParams(
    @Json(name = "source")
    public var source: String,
    @Json(name = "note_id")
    public var noteId: String,
    @Json(name = "unexposed_note_ids")
    public var unexposedNoteIds: Array<String>? = null,
    @Json(name = "video_play_progress")
    public var videoPlayProgress: Array<NoteDetailVideoFeedPlayState>? = null,
) {}

/*
 * Converts NoteDetailVideoFeedPlayState to and from a JSON object with Moshi. Reading matches
 * names against an options table, parses each value with a shared String, Long or Int adapter, and
 * clears a bit in a mask for each optional field it sees. The values and the mask go to the data
 * class's default-argument constructor, which is found by reflection and cached. Writing emits all
 * five names in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoteDetailVideoFeedPlayStateJsonAdapter(moshi: Moshi) : JsonAdapter<NoteDetailVideoFeedPlayState>() {
    /**
     * Each index here is the matching branch number in fromJson, so reordering these names changes
     * which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("note_id", "duration", "current_play_time", "max_play_time", "replay_times")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "noteId")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "replayTimes")

    /**
     * Volatile so a constructor looked up by one thread is visible to others; concurrent first
     * calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NoteDetailVideoFeedPlayState>? = null

    override fun toString(): String {
        return StringBuilder(50).apply {
            append("GeneratedJsonAdapter(").append("NoteDetailVideoFeedPlayState").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): NoteDetailVideoFeedPlayState {
        var noteId: String? = null

        var duration: Long? = null

        var currentPlayTime: Long? = null

        var maxPlayTime: Long? = null

        var replayTimes: Int? = null

        // All bits start set, meaning use the default; reading option n clears bit n, and noteId's
        // bit 0 is never cleared because noteId has no default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    noteId = this.stringAdapter.fromJson(reader)
                    if (noteId == null) {
                        // An explicit JSON null for note_id fails here, while a missing note_id
                        // key fails only at construction.
                        throw Util.unexpectedNull("noteId", "note_id", reader)
                    }
                }
                1 -> {
                    duration = this.nullableLongAdapter.fromJson(reader)
                    // 0xFFFFFFFD clears bit 1. For example, if only duration is read, mask stays
                    // 0xFFFFFFFD, so the constructor uses defaults for the other three optional
                    // fields.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    currentPlayTime = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    maxPlayTime = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    replayTimes = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown names and their values are skipped instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val localConstructor: Constructor<NoteDetailVideoFeedPlayState> = this.constructorRef ?: NoteDetailVideoFeedPlayState::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(noteId ?: throw Util.missingProperty("noteId", "note_id", reader), duration, currentPlayTime, maxPlayTime, replayTimes, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NoteDetailVideoFeedPlayState?) {
        // A null top-level value is rejected, so callers that need null output must use a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note_id")
        this.stringAdapter.toJson(writer, value.noteId)
        writer.name("duration")
        this.nullableLongAdapter.toJson(writer, value.duration)
        writer.name("current_play_time")
        this.nullableLongAdapter.toJson(writer, value.currentPlayTime)
        writer.name("max_play_time")
        this.nullableLongAdapter.toJson(writer, value.maxPlayTime)
        writer.name("replay_times")
        this.nullableIntAdapter.toJson(writer, value.replayTimes)
        writer.endObject()
    }
}

/*
 * Converts NoteDetailVideoFeedExitReportParams to and from a JSON object with keys source,
 * note_id, unexposed_note_ids and video_play_progress. source and note_id are required Strings,
 * while the two optional arrays use adapters built with Types.arrayOf. The progress array
 * delegates each element to Moshi's adapter for NoteDetailVideoFeedPlayState. fromJson tracks in a
 * bit mask which optional keys appeared and hands it to a reflected constructor, so absent arrays
 * take their declared null defaults; toJson writes all four keys in declared order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NoteDetailVideoFeedExitReportParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NoteDetailVideoFeedExitReportParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "note_id",
      "unexposed_note_ids", "video_play_progress")

  /**
   * Shared by source and note_id; any JSON null it returns is rejected by the checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java),
      emptySet(), "unexposedNoteIds")

  private val nullableArrayOfNoteDetailVideoFeedPlayStateAdapter:
      JsonAdapter<Array<NoteDetailVideoFeedPlayState>?> =
      moshi.adapter(Types.arrayOf(NoteDetailVideoFeedPlayState::class.java), emptySet(),
      "videoPlayProgress")

  @Volatile
  private var constructorRef: Constructor<NoteDetailVideoFeedExitReportParams>? = null

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NoteDetailVideoFeedExitReportParams").append(')') }

  public override fun fromJson(reader: JsonReader): NoteDetailVideoFeedExitReportParams =
      reader.run {
    // Only bits 2 and 3, for the two arrays, are ever cleared; bits 0 and 1 stay set because the
    // required strings have no defaults and are passed explicitly.
    var constructorMask = -1
    var source: String? = null
    var noteId: String? = null
    var unexposedNoteIds: Array<String>? = null
    var videoPlayProgress: Array<NoteDetailVideoFeedPlayState>? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit null fails here with unexpectedNull, unlike a missing key, which fails
          // only after the loop has finished.
          source = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("source", "source",
              this)
        }
        1 -> {
          noteId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("noteId", "note_id",
              this)
        }
        2 -> {
          unexposedNoteIds = nullableArrayOfStringAdapter.fromJson(this)
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        3 -> {
          videoPlayProgress = nullableArrayOfNoteDetailVideoFeedPlayStateAdapter.fromJson(this)
          // If only video_play_progress is present, for example, the mask becomes 0xfffffff7, so
          // bit 2 stays set and unexposedNoteIds takes its null default.
          constructorMask = constructorMask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    val localConstructor: Constructor<NoteDetailVideoFeedExitReportParams> = constructorRef ?:
        NoteDetailVideoFeedExitReportParams::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Array<String>::class.java,
            Array<NoteDetailVideoFeedPlayState>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    localConstructor.newInstance(
        source ?: throw Util.missingProperty("source", "source", reader),
        noteId ?: throw Util.missingProperty("noteId", "note_id", reader),
        unexposedNoteIds,
        videoPlayProgress,
        constructorMask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: NoteDetailVideoFeedExitReportParams?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("source")
      stringAdapter.toJson(writer, value.source)
      name("note_id")
      stringAdapter.toJson(writer, value.noteId)
      name("unexposed_note_ids")
      nullableArrayOfStringAdapter.toJson(writer, value.unexposedNoteIds)
      name("video_play_progress")
      nullableArrayOfNoteDetailVideoFeedPlayStateAdapter.toJson(writer, value.videoPlayProgress)
      endObject()
    }
  }
}

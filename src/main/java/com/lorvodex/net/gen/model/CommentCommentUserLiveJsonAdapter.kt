/*
 * Converts JSON objects to and from CommentCommentUserLive through Moshi. fromJson reads the
 * object once, maps each key to an index in options, and stores the value in a local. Absent
 * required fields or JSON nulls in them throw. It then calls the cached synthetic constructor with
 * a bit mask that decides which string parameters keep their Kotlin defaults. toJson writes the
 * same eight keys in options order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentCommentUserLiveJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentUserLive>() {
    /**
     * Key order here fixes the indices selectName returns, so moving an entry means renumbering
     * its when branch and, for the string keys, its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "live_status",
        "has_red_packet",
        "has_goods",
        "has_draw",
        "room_id",
        "user_id",
        "live_link",
        "start_time"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "liveStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "hasRedPacket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "roomId")

    @Volatile
    private var constructorRef: Constructor<CommentCommentUserLive>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CommentCommentUserLive)"

    override fun fromJson(reader: JsonReader): CommentCommentUserLive {
        reader.beginObject()
        // Bit i set means constructor parameter i takes its default; -1 starts every bit set, and
        // only bits 4–7 (the four strings) are ever cleared.
        var mask = -1
        var liveStatus: Int? = null
        var hasRedPacket: Boolean? = null
        var hasGoods: Boolean? = null
        var hasDraw: Boolean? = null
        var roomId: String? = null
        var userId: String? = null
        var liveLink: String? = null
        var startTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required primitive throws here, while a repeated key just
                    // overwrites the earlier value.
                    liveStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveStatus",
                        "live_status", reader)
                }
                1 -> {
                    hasRedPacket = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasRedPacket",
                        "has_red_packet", reader)
                }
                2 -> {
                    hasGoods = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasGoods",
                        "has_goods", reader)
                }
                3 -> {
                    hasDraw = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDraw",
                        "has_draw", reader)
                }
                4 -> {
                    roomId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 4 (value 16) passes roomId as read, even an explicit null; with
                    // all four strings present the mask ends as 0xFFFFFF0F.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    liveLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CommentCommentUserLive> = this.constructorRef ?:
                CommentCommentUserLive::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required values missing from the object throw here; the trailing null fills the marker
        // parameter of the synthetic constructor.
        return localConstructor.newInstance(
            liveStatus ?: throw Util.missingProperty("liveStatus", "live_status", reader),
            hasRedPacket ?: throw Util.missingProperty("hasRedPacket", "has_red_packet", reader),
            hasGoods ?: throw Util.missingProperty("hasGoods", "has_goods", reader),
            hasDraw ?: throw Util.missingProperty("hasDraw", "has_draw", reader),
            roomId,
            userId,
            liveLink,
            startTime,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentUserLive?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("live_status")
        intAdapter.toJson(writer, value.liveStatus)
        writer.name("has_red_packet")
        booleanAdapter.toJson(writer, value.hasRedPacket)
        writer.name("has_goods")
        booleanAdapter.toJson(writer, value.hasGoods)
        writer.name("has_draw")
        booleanAdapter.toJson(writer, value.hasDraw)
        writer.name("room_id")
        // Whether a null string is emitted depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.roomId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("live_link")
        nullableStringAdapter.toJson(writer, value.liveLink)
        writer.name("start_time")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}

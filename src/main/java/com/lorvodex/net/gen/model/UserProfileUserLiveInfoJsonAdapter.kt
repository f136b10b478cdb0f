/*
 * Reads and writes UserProfileUserLiveInfo as a JSON object of eight snake_case keys, handing each
 * value to a Moshi adapter for String, Int, BigDecimal or Boolean. fromJson collects present keys
 * into locals and a bitmask. It then calls the Kotlin defaults constructor, so keys never seen
 * keep the class's null defaults. toJson always writes all eight names in the order of options.
 * The constructor is found by reflection on the first read and cached in constructorRef for later
 * reads.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class UserProfileUserLiveInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileUserLiveInfo>()
        {
    /**
     * A key's position in this list is both its selectName index and its bit in mask0, so
     * reordering the list means renumbering the fromJson branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("room_id", "user_id", "live_status", "live_link",
            "start_time", "has_red_packet", "has_goods", "has_draw")

    /**
     * Shared by room_id, user_id and live_link.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "liveStatus")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "startTime")

    /**
     * Shared by has_red_packet, has_goods and has_draw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasRedPacket")

    @Volatile
    private var constructorRef: Constructor<UserProfileUserLiveInfo>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserProfileUserLiveInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfileUserLiveInfo {
        var roomId: String? = null
        var userId: String? = null
        var liveStatus: Int? = null
        var liveLink: String? = null
        var startTime: BigDecimal? = null
        var hasRedPacket: Boolean? = null
        var hasGoods: Boolean? = null
        var hasDraw: Boolean? = null
        // Bit i stays set when key i is absent, which tells the constructor to use its default for
        // that parameter. For input with only live_status and has_draw, bits 2 and 7 are cleared,
        // giving -1 & ~0x84 = 0xFFFFFF7B.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    roomId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    liveStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    liveLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    startTime = nullableBigDecimalAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4 (value 16), the start_time position.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    hasRedPacket = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    hasGoods = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    hasDraw = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Skipping both the name and the value of an unknown key leaves the reader at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must follow the property order of UserProfileUserLiveInfo, then the Int
        // mask and the marker type; any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<UserProfileUserLiveInfo> = this.constructorRef ?:
        UserProfileUserLiveInfo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java,
                BigDecimal::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(roomId, userId, liveStatus, liveLink, startTime,
                hasRedPacket, hasGoods, hasDraw, mask0, null)
    }

    override fun toJson(writer: JsonWriter, `value`: UserProfileUserLiveInfo?): Unit {
        // Null input is rejected here, and the exception text points callers to nullSafe().
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the nested adapters as null; whether the writer emits null
        // or drops the name depends on its serializeNulls setting.
        writer.beginObject()
        writer.name("room_id")
        nullableStringAdapter.toJson(writer, `value`.roomId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, `value`.userId)
        writer.name("live_status")
        nullableIntAdapter.toJson(writer, `value`.liveStatus)
        writer.name("live_link")
        nullableStringAdapter.toJson(writer, `value`.liveLink)
        writer.name("start_time")
        nullableBigDecimalAdapter.toJson(writer, `value`.startTime)
        writer.name("has_red_packet")
        nullableBooleanAdapter.toJson(writer, `value`.hasRedPacket)
        writer.name("has_goods")
        nullableBooleanAdapter.toJson(writer, `value`.hasGoods)
        writer.name("has_draw")
        nullableBooleanAdapter.toJson(writer, `value`.hasDraw)
        writer.endObject()
    }
}

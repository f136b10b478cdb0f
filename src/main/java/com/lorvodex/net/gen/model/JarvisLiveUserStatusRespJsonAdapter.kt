/*
 * Converts JarvisLiveUserStatusResp to and from JSON. fromJson matches each known key against a
 * fixed options list and hands the value to a shared nullable adapter for its type. It records
 * which keys appeared in a bitmask, then builds the object through Kotlin's synthetic
 * default-arguments constructor. That constructor is found by reflection once and cached in
 * constructorRef. toJson writes the eight keys back in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class JarvisLiveUserStatusRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisLiveUserStatusResp>() {
  /**
   * Each name's position is the index selectName returns, so "room_id" is 0 and "has_draw" is 7;
   * these positions must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("room_id", "user_id", "live_status",
      "live_link", "start_time", "has_red_packet", "has_goods", "has_draw")

  /**
   * This one adapter serves room_id, user_id and live_link; the last argument only names a
   * property for Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "roomId")

  /**
   * javaObjectType gives java.lang.Integer, so a JSON null can be read instead of failing as a
   * primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "liveStatus")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "startTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasRedPacket")

  /**
   * Volatile makes a constructor cached by one thread visible to others. If two threads race, both
   * look up the same constructor and either write is fine.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisLiveUserStatusResp>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisLiveUserStatusResp").append(')') }

  override fun fromJson(reader: JsonReader): JarvisLiveUserStatusResp {
    var roomId: String? = null
    var userId: String? = null
    var liveStatus: Int? = null
    var liveLink: String? = null
    var startTime: BigDecimal? = null
    var hasRedPacket: Boolean? = null
    var hasGoods: Boolean? = null
    var hasDraw: Boolean? = null
    // All bits start set, meaning "absent, use the default". Reading property i clears bit i. For
    // example, if only live_status arrives, -1 and 0xfffffffb leaves -5, with only bit 2 clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value must be consumed too, or the next hasNext/selectName would read it
          // as a name.
          reader.skipValue()
        }
        0 -> {
          roomId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // present.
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
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        JarvisLiveUserStatusResp::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaObjectType, String::class.java, BigDecimal::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Set bits in mask0 make the constructor substitute the declared null default for those
    // positions. The marker argument is passed as null.
    return localConstructor.newInstance(
        roomId,
        userId,
        liveStatus,
        liveLink,
        startTime,
        hasRedPacket,
        hasGoods,
        hasDraw,
        mask0,
        // DefaultConstructorMarker
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisLiveUserStatusResp?) {
    // A null top-level value is rejected here; callers that need null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written in a fixed order whatever was present when read; null properties
    // are passed as null to their adapters.
    writer.beginObject()
    writer.name("room_id")
    nullableStringAdapter.toJson(writer, value.roomId)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("live_status")
    nullableIntAdapter.toJson(writer, value.liveStatus)
    writer.name("live_link")
    nullableStringAdapter.toJson(writer, value.liveLink)
    writer.name("start_time")
    nullableBigDecimalAdapter.toJson(writer, value.startTime)
    writer.name("has_red_packet")
    nullableBooleanAdapter.toJson(writer, value.hasRedPacket)
    writer.name("has_goods")
    nullableBooleanAdapter.toJson(writer, value.hasGoods)
    writer.name("has_draw")
    nullableBooleanAdapter.toJson(writer, value.hasDraw)
    writer.endObject()
  }
}

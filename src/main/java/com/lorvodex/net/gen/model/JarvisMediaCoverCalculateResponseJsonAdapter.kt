/*
 * Reads and writes JarvisMediaCoverCalculateResponse as a JSON object with tip_message and is_hit
 * keys. fromJson records which keys appeared in a bitmask. It passes that mask to a cached
 * reflective constructor that fills absent properties with their declared defaults, while toJson
 * writes both keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisMediaCoverCalculateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisMediaCoverCalculateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tip_message", "is_hit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tipMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isHit")

  @Volatile
  private var constructorRef: Constructor<JarvisMediaCoverCalculateResponse>? = null

  /**
   * Capacity 55 matches the length of GeneratedJsonAdapter(JarvisMediaCoverCalculateResponse).
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("JarvisMediaCoverCalculateResponse").append(')') }

  override fun fromJson(reader: JsonReader): JarvisMediaCoverCalculateResponse {
    reader.beginObject()
    var tipMessage: String? = null
    var isHit: Boolean? = null
    // Each read field clears its bit; fields whose bit stays set get their default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tipMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          isHit = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Example: {"is_hit": true} clears only bit 1, so mask0 = -3 and tipMessage takes its default
    // of null; with both keys present mask0 = -4.
    val localConstructorRef = constructorRef
    // The constructor takes both properties, the int mask and a marker passed as null; after the
    // first lookup it is stored in constructorRef and reused by later calls.
    return (localConstructorRef ?:
        JarvisMediaCoverCalculateResponse::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
        tipMessage,
        isHit,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisMediaCoverCalculateResponse?) {
    // Null input throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tip_message")
    nullableStringAdapter.toJson(writer, value.tipMessage)
    writer.name("is_hit")
    nullableBooleanAdapter.toJson(writer, value.isHit)
    writer.endObject()
  }
}

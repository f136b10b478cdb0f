/*
 * Reads and writes EdithBaseResponse<T> as JSON, taking the payload adapter from the first type
 * argument. fromJson reads the keys in any order. It throws for a null code, success or data, and
 * it throws again at construction if any of those keys never appeared. Only msg can be absent; its
 * presence is tracked in a bit mask so the default-argument constructor supplies null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class EdithBaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<EdithBaseResponse<T>>() {
  /**
   * Indices 0 to 3 follow this order (code, success, msg, data), and the when branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "success", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  /**
   * The payload adapter comes from types[0], so the caller must pass T as the first type argument.
   */
  private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter((types[0]), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<EdithBaseResponse<T>>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EdithBaseResponse").append(')') }

  override fun fromJson(reader: JsonReader): EdithBaseResponse<T> {
    var code: Int? = null
    var success: Boolean? = null
    var msg: String? = null
    var data: T? = null
    // Only bit 2 (msg, the third parameter) is ever cleared, because the other parameters have no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull, while a missing key is caught later by
        // missingProperty.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> success = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("success", "success", reader)
        2 -> {
            msg = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            // Although the adapter accepts nulls, a null payload is rejected so that data is never
            // null.
            data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<EdithBaseResponse<T>> = this.constructorRef ?:
        (EdithBaseResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, Any::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as
        Constructor<EdithBaseResponse<T>>).also { this.constructorRef = it }
    // The arguments follow the constructor order: the four fields, then the mask, then null for
    // the marker; for example, a body without msg passes mask0 = -1.
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code","code", reader),
        success ?: throw Util.missingProperty("success","success", reader),
        msg,
        data ?: throw Util.missingProperty("data","data", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EdithBaseResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value.msg)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}

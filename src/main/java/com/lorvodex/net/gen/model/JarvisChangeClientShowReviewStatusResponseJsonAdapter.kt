/*
 * Reads and writes JarvisChangeClientShowReviewStatusResponse as a JSON object with "code" (an
 * integer) and "msg" (a string). fromJson walks the keys, skips unknown ones, and marks present
 * fields in mask0. The defaults constructor then fills any field left unmarked. toJson refuses a
 * null value and otherwise writes both keys, passing each property to its own nullable adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisChangeClientShowReviewStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisChangeClientShowReviewStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  /**
   * Boxed Int type, so a JSON null becomes a Kotlin null instead of failing as a primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  @Volatile
  private var constructorRef: Constructor<JarvisChangeClientShowReviewStatusResponse>? = null

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("JarvisChangeClientShowReviewStatusResponse").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisChangeClientShowReviewStatusResponse {
    var code: Int? = null
    var msg: String? = null
    // Bit 0 stands for code and bit 1 for msg; a set bit tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed as a given value, not as
          // a default. If a key appears twice, the later value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<JarvisChangeClientShowReviewStatusResponse> =
        this.constructorRef ?:
        JarvisChangeClientShowReviewStatusResponse::class.java.getDeclaredConstructor(
        Int::class.javaObjectType,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
    // The arguments follow the parameter order; the final null fills the constructor-marker slot.
    return localConstructor.newInstance(
      code,
      msg,
      mask0,
      null
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter,
      value: JarvisChangeClientShowReviewStatusResponse?) {
    // A null value cannot be written here; wrapping the adapter with nullSafe() lets null pass.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value.msg)
    writer.endObject()
  }
}

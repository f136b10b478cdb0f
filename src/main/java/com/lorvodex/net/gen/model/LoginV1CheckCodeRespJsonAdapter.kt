/*
 * Converts LoginV1CheckCodeResp to and from a JSON object keyed token, exists and need_passwd.
 * fromJson takes keys in any order, skips unknown ones and records in a bit mask which known keys
 * appeared. It then builds the result through a reflected constructor that receives the three
 * values plus that mask, and toJson writes the keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginV1CheckCodeRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginV1CheckCodeResp>() {
  /**
   * The order here fixes the indices selectName returns: 0 for token, 1 for exists, 2 for
   * need_passwd, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "exists",
      "need_passwd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "exists")

  @Volatile
  private var constructorRef: Constructor<LoginV1CheckCodeResp>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoginV1CheckCodeResp").append(')') }

  public override fun fromJson(reader: JsonReader): LoginV1CheckCodeResp = reader.run {
    // A set bit n tells the constructor to use the default for parameter n; if only exists
    // appears, for example, the mask ends as 0xfffffffd, so token and needPasswd keep their
    // defaults.
    var constructorMask = -1
    var token: String? = null
    var exists: Boolean? = null
    var needPasswd: Boolean? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(this)
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // default; a repeated key simply overwrites the earlier value.
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          exists = nullableBooleanAdapter.fromJson(this)
          constructorMask = constructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          needPasswd = nullableBooleanAdapter.fromJson(this)
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    val localConstructor: Constructor<LoginV1CheckCodeResp> = constructorRef ?:
        LoginV1CheckCodeResp::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    localConstructor.newInstance(
        token,
        exists,
        needPasswd,
        constructorMask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: LoginV1CheckCodeResp?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("token")
      nullableStringAdapter.toJson(writer, value.token)
      name("exists")
      nullableBooleanAdapter.toJson(writer, value.exists)
      name("need_passwd")
      nullableBooleanAdapter.toJson(writer, value.needPasswd)
      endObject()
    }
  }
}

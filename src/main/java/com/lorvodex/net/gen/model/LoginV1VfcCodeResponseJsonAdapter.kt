/*
 * Converts LoginV1VfcCodeResponse, which holds one nullable Boolean, to and from a JSON object
 * with the single key user_exists. fromJson notes in a bit mask whether the key appeared and
 * passes that mask to a reflected constructor, so a missing key leaves the property at its
 * declared null default; toJson emits user_exists with the property's value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginV1VfcCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginV1VfcCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_exists")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "userExists")

  @Volatile
  private var constructorRef: Constructor<LoginV1VfcCodeResponse>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoginV1VfcCodeResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LoginV1VfcCodeResponse = reader.run {
    // Bit 0 stands for userExists, and a set bit makes the constructor use the default; if
    // user_exists is present, even as null, 0xfffffffe clears the bit and the read value is used.
    var constructorMask = -1
    var userExists: Boolean? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          userExists = nullableBooleanAdapter.fromJson(this)
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Looked up once by reflection with the extra Int mask and marker parameters, then cached in
    // constructorRef for later calls.
    val localConstructor: Constructor<LoginV1VfcCodeResponse> = constructorRef ?:
        LoginV1VfcCodeResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    localConstructor.newInstance(
        userExists,
        constructorMask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: LoginV1VfcCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("user_exists")
      nullableBooleanAdapter.toJson(writer, value.userExists)
      endObject()
    }
  }
}

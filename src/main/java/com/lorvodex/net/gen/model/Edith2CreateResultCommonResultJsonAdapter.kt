/*
 * Converts Edith2CreateResultCommonResult to and from JSON. Because code and message have
 * defaults, fromJson records which of them were read in an int bit mask. It then builds the object
 * through a defaults-aware constructor that is found by reflection once and cached. toJson always
 * writes all three keys, including nulls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2CreateResultCommonResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2CreateResultCommonResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * The constructor is cached here; concurrent first calls may each look it up and store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2CreateResultCommonResult>? = null

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2CreateResultCommonResult")
      append(')') }

  public override fun fromJson(reader: JsonReader): Edith2CreateResultCommonResult {
    var success: Boolean? = null
    var code: BigDecimal? = null
    var message: String? = null
    // All bits set (-1) means every defaultable parameter takes its default. A cleared bit means
    // that value came from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        1 -> {
          code = nullableBigDecimalAdapter.fromJson(reader)
          // Clears bit 1 (value 2) so that code keeps the parsed value, even null. With only code
          // read, mask0 becomes -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Clears bit 2 (value 4) for message. If both code and message were read, mask0 is -7.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = constructorRef
    val constructorToUse: Constructor<Edith2CreateResultCommonResult>
    if (localConstructorRef == null) {
      // Looks up the constructor whose extra int mask and marker parameter let default arguments
      // apply.
      constructorToUse =
          Edith2CreateResultCommonResult::class.java.getDeclaredConstructor(Boolean::class.java,
          BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorToUse
    } else {
      constructorToUse = localConstructorRef
    }
    // The trailing null fills the marker parameter. A missing success key fails only here, after
    // the whole object has been read.
    return constructorToUse.newInstance(
        success ?: throw Util.missingProperty("success", "success", reader),
        code,
        message,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Edith2CreateResultCommonResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("code")
    nullableBigDecimalAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}

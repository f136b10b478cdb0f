/*
 * Converts Edith2MediaAiPhoto3dResponse to and from JSON, treating status as required and result
 * as optional. fromJson rejects a null or missing status. It tracks whether result appeared in a
 * bitmask and builds the object through the cached synthetic default-arguments constructor, so an
 * absent result takes its declared default of null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MediaAiPhoto3dResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2MediaAiPhoto3dResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "status")

  private val nullableArrayOfEdith2MediaResponseMapAdapter: JsonAdapter<Array<Edith2MediaResponseMap>?>
      = moshi.adapter(Types.arrayOf(Edith2MediaResponseMap::class.java), emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<Edith2MediaAiPhoto3dResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2MediaAiPhoto3dResponse").append(')') }

  override fun fromJson(reader: JsonReader): Edith2MediaAiPhoto3dResponse {
    var status: BigDecimal? = null
    var result: Array<Edith2MediaResponseMap>? = null
    // Only bit 1, for result, is ever cleared; status has no default, so its value is always
    // passed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for status fails at once instead of being stored.
          status = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
        }
        1 -> {
          result = nullableArrayOfEdith2MediaResponseMapAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Edith2MediaAiPhoto3dResponse> = this.constructorRef ?:
        Edith2MediaAiPhoto3dResponse::class.java.getDeclaredConstructor(BigDecimal::class.java,
        Array<Edith2MediaResponseMap>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Runs after the constructor has been cached, so a payload such as {"result":[]} still caches
    // the constructor and then throws here.
    val localStatus = status ?: throw Util.missingProperty("status", "status", reader)
    return localConstructor.newInstance(localStatus, result, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2MediaAiPhoto3dResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    bigDecimalAdapter.toJson(writer, value.status)
    writer.name("result")
    nullableArrayOfEdith2MediaResponseMapAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}

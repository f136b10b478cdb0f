/*
 * Converts Edith2ConfiglistOnlineAdjustsRes to and from a JSON object with one known key,
 * adjust_configs, whose array is read and written by a nested Moshi adapter built once when this
 * adapter is created. Reading skips unknown keys and records in a bit mask whether adjust_configs
 * was present. The mask goes to the class's default-argument constructor, which is found by
 * reflection on the first read and cached. Writing names adjust_configs on every call and leaves
 * null handling to the nested adapter and the writer.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistOnlineAdjustsResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistOnlineAdjustsRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adjust_configs")

  private val nullableArrayOfEdith2ConfiglistAdjustConfigAdapter:
      JsonAdapter<Array<Edith2ConfiglistAdjustConfig>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistAdjustConfig::class.java), emptySet(),
      "adjustConfigs")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistOnlineAdjustsRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistOnlineAdjustsRes)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistOnlineAdjustsRes {
    var adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null
    // Starts with every bit set, and a set bit tells the synthetic constructor to use that
    // parameter's default. Seeing adjust_configs clears bit 0, so -1 becomes 0xfffffffe (-2) and
    // the parsed value, even an explicit null, is passed through.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adjustConfigs = nullableArrayOfEdith2ConfiglistAdjustConfigAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up on the first read and reused afterwards. The trailing null passed to newInstance
    // fills the DefaultConstructorMarker slot.
    val localConstructor: Constructor<Edith2ConfiglistOnlineAdjustsRes> = this.constructorRef ?:
        Edith2ConfiglistOnlineAdjustsRes::class.java.getDeclaredConstructor(Array<Edith2ConfiglistAdjustConfig>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        adjustConfigs,
        `mask0`,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistOnlineAdjustsRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adjust_configs")
    nullableArrayOfEdith2ConfiglistAdjustConfigAdapter.toJson(writer, value.adjustConfigs)
    writer.endObject()
  }
}

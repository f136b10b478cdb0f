/*
 * Reads and writes Edith2FootprintingResponse as a JSON object with one key, "beats", and hands
 * the array itself to an adapter from the supplied Moshi. fromJson collects the field into a local
 * and records in a bit mask whether it was seen. It then builds the object through the class's
 * defaults constructor, which is looked up once and cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2FootprintingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2FootprintingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("beats")

  private val nullableArrayOfEdith2LgsqBeatsModelAdapter: JsonAdapter<kotlin.Array<Edith2LgsqBeatsModel>?> =
      moshi.adapter<kotlin.Array<Edith2LgsqBeatsModel>?>(Types.arrayOf(Edith2LgsqBeatsModel::class.java),
      emptySet(), "beats")

  @Volatile
  private var constructorRef: Constructor<Edith2FootprintingResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2FootprintingResponse)"

  override fun fromJson(reader: JsonReader): Edith2FootprintingResponse {
    var beats: kotlin.Array<Edith2LgsqBeatsModel>? = null
    // With every bit set, every parameter takes its default. Bit 0 is cleared when "beats"
    // appears, even with a JSON null, so {"beats":null} gives an explicitly null array.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          beats = nullableArrayOfEdith2LgsqBeatsModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Use the synthetic defaults constructor so unset fields keep their default values
    val localConstructor: Constructor<Edith2FootprintingResponse> = this.constructorRef
        ?: Edith2FootprintingResponse::class.java.getDeclaredConstructor(
            kotlin.Array<Edith2LgsqBeatsModel>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the defaults constructor requires.
    return localConstructor.newInstance(
      beats,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2FootprintingResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // With the writer's serializeNulls off, a null array drops this name from the output.
    writer.name("beats")
    nullableArrayOfEdith2LgsqBeatsModelAdapter.toJson(writer, value.beats)
    writer.endObject()
  }
}

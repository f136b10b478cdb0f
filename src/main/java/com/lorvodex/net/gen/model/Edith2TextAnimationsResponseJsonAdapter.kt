/*
 * Reads and writes Edith2TextAnimationsResponse as a JSON object with one key, "text_animations".
 * That key holds an array, and each element goes through the adapter Moshi resolves for
 * Edith2TextAnimation. fromJson collects the field into a local plus a presence bit mask, then
 * builds the object through a constructor it finds by reflection and caches. toJson always writes
 * the key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TextAnimationsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2TextAnimationsResponse>() {
  /**
   * selectName returns 0 for "text_animations" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text_animations")

  private val nullableArrayOfEdith2TextAnimationAdapter:
      JsonAdapter<Array<Edith2TextAnimation>?> =
      moshi.adapter<Array<Edith2TextAnimation>?>(Types.arrayOf(Edith2TextAnimation::class.java),
      emptySet(), "textAnimations")

  /**
   * Set on the first fromJson; threads racing through that first call may each look it up and
   * store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2TextAnimationsResponse>? = null

  override fun toString(): String {
    return buildString(50) {
            append("GeneratedJsonAdapter(").append("Edith2TextAnimationsResponse").append(')')
        }
  }

  override fun fromJson(reader: JsonReader): Edith2TextAnimationsResponse {

    var textAnimations: Array<Edith2TextAnimation>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        0 -> {
                    textAnimations =
                        nullableArrayOfEdith2TextAnimationAdapter.fromJson(reader)
                    // Clearing bit 0 tells the defaults constructor to use the parsed value, even
                    // a JSON null, rather than the property default; if the key never appears,
                    // mask0 stays -1 and every bit asks for the default.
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
    val localConstructor: Constructor<Edith2TextAnimationsResponse> = this.constructorRef ?:
        Edith2TextAnimationsResponse::class.java.getDeclaredConstructor(Array<Edith2TextAnimation>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        textAnimations,
        mask0,
        null
    )
  }

  /**
   * The key is emitted even when the property is null; whether that null appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Edith2TextAnimationsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text_animations")
    nullableArrayOfEdith2TextAnimationAdapter.toJson(writer, value.textAnimations)
    writer.endObject()
  }
}

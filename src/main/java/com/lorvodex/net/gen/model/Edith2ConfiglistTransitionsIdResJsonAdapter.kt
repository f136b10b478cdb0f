/*
 * Converts Edith2ConfiglistTransitionsIdRes to and from JSON objects with the keys "result" and
 * "transition", handing each value to its own nested adapter from the Moshi instance. fromJson
 * reads the keys in any order into locals and tracks which ones were present in a bit mask. It
 * then builds the object through the class's default-value constructor, which is found by
 * reflection once and cached. toJson writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class Edith2ConfiglistTransitionsIdResJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ConfiglistTransitionsIdRes>() {
  /**
   * selectName returns the position of a matched key in this list, so "result" is 0 and
   * "transition" is 1; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result",
        "transition")

  private val nullableEdith2CreateResultCommonResultAdapter:
      JsonAdapter<Edith2CreateResultCommonResult?> =
      moshi.adapter(Edith2CreateResultCommonResult::class.java, emptySet(), "result")

  private val nullableEdith2ConfiglistTransitionAdapter:
      JsonAdapter<Edith2ConfiglistTransition?> =
      moshi.adapter(Edith2ConfiglistTransition::class.java, emptySet(),
      "transition")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTransitionsIdRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTransitionsIdRes)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTransitionsIdRes {
    var result: Edith2CreateResultCommonResult? = null
    var transition: Edith2ConfiglistTransition? = null
    // A cleared bit tells the default constructor that the value was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // result
          result = this.nullableEdith2CreateResultCommonResultAdapter.fromJson(reader)
          // Clears bit 0 so that result keeps the parsed value, even an explicit JSON null; if the
          // key appears twice, the later value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // transition
          transition = this.nullableEdith2ConfiglistTransitionAdapter.fromJson(reader)
          // Clears bit 1; with only this key present, mask0 ends at -3, so result falls back to
          // its default of null.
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
    val localConstructor: Constructor<Edith2ConfiglistTransitionsIdRes> =
        this.constructorRef ?:
            Edith2ConfiglistTransitionsIdRes::class.java.getDeclaredConstructor(
        Edith2CreateResultCommonResult::class.java,
        Edith2ConfiglistTransition::class.java, 
        Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
      this.constructorRef = it
    }
    // The final null fills the marker parameter that sets this synthetic constructor apart from
    // the public one.
    return localConstructor.newInstance(
        result,
        transition,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTransitionsIdRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.nullableEdith2CreateResultCommonResultAdapter.toJson(writer, value.result)
    writer.name("transition")
    this.nullableEdith2ConfiglistTransitionAdapter.toJson(writer, value.transition)
    writer.endObject()
  }
}

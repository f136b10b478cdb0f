/*
 * Converts JarvisCapaFragments to and from a JSON object with five keys, handing each value to a
 * nullable Double, String or Int adapter taken from Moshi. fromJson collects the values it finds
 * and a bitmask of which keys appeared. It then builds the object through Kotlin's
 * default-argument constructor, so keys that are absent get the class's own defaults. That
 * constructor is looked up by reflection once and cached in constructorRef for later calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [JarvisCapaFragments].
 */
@Suppress("unused")
class JarvisCapaFragmentsJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaFragments>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson; any unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "scale", "tip_msg",
      "meta_height", "meta_width")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scale")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "metaHeight")

  /**
   * Volatile so a constructor cached by one thread is visible to others; if two threads race, each
   * looks it up and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaFragments>? = null

  /**
   * 41 is the exact length of the result: a 21-character prefix, the 19-character class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JarvisCapaFragments").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaFragments {
    var localConstructor: Constructor<JarvisCapaFragments>? = constructorRef
    var duration: Double? = null
    var scale: String? = null
    var tipMsg: String? = null
    var metaHeight: Int? = null
    var metaWidth: Int? = null
    // Each bit still set tells the default constructor to use the default for that parameter
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its whole value, including any nested object
          // or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          duration = nullableDoubleAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default. For example, if only scale and meta_width appear, mask ends as 0xffffffed.
          mask = mask and 0xfffffffeL.toInt()
        }
        1 -> {
          scale = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffdL.toInt()
        }
        2 -> {
          tipMsg = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffbL.toInt()
        }
        3 -> {
          metaHeight = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7L.toInt()
        }
        4 -> {
          metaWidth = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffefL.toInt()
        }
      }
    }
    reader.endObject()
    if (localConstructor == null) {
      // The parameters are the five field types, then the int mask and the marker type of Kotlin's
      // default-argument constructor; the marker is passed as null.
      localConstructor = JarvisCapaFragments::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(duration, scale, tipMsg, metaHeight, metaWidth, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaFragments?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    // Each key is written in turn; a null field becomes a JSON null, which the writer drops unless
    // serializeNulls is on.
    nullableDoubleAdapter.toJson(writer, value.duration)
    writer.name("scale")
    nullableStringAdapter.toJson(writer, value.scale)
    writer.name("tip_msg")
    nullableStringAdapter.toJson(writer, value.tipMsg)
    writer.name("meta_height")
    nullableIntAdapter.toJson(writer, value.metaHeight)
    writer.name("meta_width")
    nullableIntAdapter.toJson(writer, value.metaWidth)
    writer.endObject()
  }
}

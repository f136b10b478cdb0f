/*
 * Converts a JarvisCapaVideoInfoConfig to and from a JSON object with the keys "url" and "image".
 * fromJson reads the keys in any order and records in a bit mask which ones appeared. It then
 * builds the object through the Kotlin defaults constructor, so absent keys take the class
 * defaults, while toJson always writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaVideoInfoConfigJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaVideoInfoConfig>() {
  /**
   * The order of the keys here sets the index that selectName returns: 0 is "url" and 1 is
   * "image".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * The constructor is looked up once and then reused; volatile lets other threads see the cached
   * value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaVideoInfoConfig>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JarvisCapaVideoInfoConfig").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisCapaVideoInfoConfig {
    var url: String? = null
    var image: String? = null
    // All bits set means every parameter takes its default, and each key that is read clears its
    // bit. If only "url" arrives, mask0 ends as 0xfffffffe (-2), so image keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<JarvisCapaVideoInfoConfig> = this.constructorRef ?:
        JarvisCapaVideoInfoConfig::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
    return localConstructor.newInstance(
      url,
      image,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: JarvisCapaVideoInfoConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}

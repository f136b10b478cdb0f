/*
 * Reads and writes JarvisCapaMediaToolConfig as a JSON object with the single key st_tool_config,
 * skipping any other key while reading. fromJson records in mask0 whether that key appeared and
 * builds the object through the Kotlin default-argument constructor. An absent key therefore
 * yields the declared default, while an explicit JSON null is passed through as null. The
 * constructor is looked up reflectively once and cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaMediaToolConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JarvisCapaMediaToolConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("st_tool_config")

  private val nullableJarvisCapaStToolConfigAdapter: JsonAdapter<JarvisCapaStToolConfig?> =
      moshi.adapter(JarvisCapaStToolConfig::class.java, emptySet(), "stToolConfig")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaMediaToolConfig>? = null

  /**
   * 47 is the exact length: a 21-character prefix, a 25-character class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JarvisCapaMediaToolConfig").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisCapaMediaToolConfig {
    var mask0 = -1
    var stToolConfig: JarvisCapaStToolConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          stToolConfig = nullableJarvisCapaStToolConfigAdapter.fromJson(reader)
          // Clears bit 0, so mask0 ends at 0xfffffffe when the key is present and stays -1 when it
          // is absent.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = constructorRef
        ?: JarvisCapaMediaToolConfig::class.java.getDeclaredConstructor(JarvisCapaStToolConfig::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker parameter that picks out this constructor.
    return localConstructorRef.newInstance(stToolConfig, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, `value_`: JarvisCapaMediaToolConfig?) {
    if (`value_` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("st_tool_config")
    nullableJarvisCapaStToolConfigAdapter.toJson(writer, `value_`.stToolConfig)
    writer.endObject()
  }
}

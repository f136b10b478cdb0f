/*
 * Converts JarvisCapaStToolConfig to and from a JSON object with keys license and
 * model_test_resources, handing each value to a Moshi adapter built once in the constructor.
 * fromJson reads the keys in any order into local nullable variables. It builds the object only
 * after the whole JSON object is consumed, and throws if either key was absent or null. toJson
 * writes both keys in a fixed order and rejects a null value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JarvisCapaStToolConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaStToolConfig>() {
  /**
   * Key order here fixes the indices returned by selectName: 0 is license, 1 is
   * model_test_resources, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("license",
      "model_test_resources")

  private val jarvisCapaLicenseAdapter: JsonAdapter<JarvisCapaLicense> =
      moshi.adapter(JarvisCapaLicense::class.java, emptySet(), "license")

  private val arrayOfJarvisCapaModelTestResourceAdapter:
      JsonAdapter<Array<JarvisCapaModelTestResource>> =
      moshi.adapter(Types.arrayOf(JarvisCapaModelTestResource::class.java), emptySet(),
      "modelTestResources")

  override fun toString(): String =
      buildString(44) {
          append("GeneratedJsonAdapter(").append("JarvisCapaStToolConfig").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaStToolConfig {
    var license: JarvisCapaLicense? = null
    var modelTestResources: Array<JarvisCapaModelTestResource>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, while an absent key is caught later by
        // missingProperty; a repeated key simply overwrites the earlier value.
        0 -> license = jarvisCapaLicenseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("license", "license", reader)
        1 -> modelTestResources = arrayOfJarvisCapaModelTestResourceAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("modelTestResources", "model_test_resources", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisCapaStToolConfig(
        license = license ?: throw Util.missingProperty("license", "license", reader),
        modelTestResources = modelTestResources ?: throw
            Util.missingProperty("modelTestResources", "model_test_resources", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaStToolConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("license")
    jarvisCapaLicenseAdapter.toJson(writer, value.license)
    writer.name("model_test_resources")
    arrayOfJarvisCapaModelTestResourceAdapter.toJson(writer, value.modelTestResources)
    writer.endObject()
  }
}

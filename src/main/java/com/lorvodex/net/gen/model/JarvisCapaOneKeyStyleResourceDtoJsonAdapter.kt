/*
 * Converts JarvisCapaOneKeyStyleResourceDto to and from JSON with Moshi, passing the filter and
 * special_effect values to nested adapters for their own types. fromJson records in a bit mask
 * which of the two keys appeared. It passes that mask to Kotlin's default-argument constructor,
 * which is found once by reflection and then cached. toJson writes both keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaOneKeyStyleResourceDtoJsonAdapter public constructor(
  moshi: Moshi,
) : JsonAdapter<JarvisCapaOneKeyStyleResourceDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "special_effect")

  private val nullableJarvisCapaFilterDTOAdapter: JsonAdapter<JarvisCapaFilterDTO?> =
      moshi.adapter(JarvisCapaFilterDTO::class.java, emptySet(), "filter")

  private val nullableJarvisCapaSpecialEffectDtoAdapter: JsonAdapter<JarvisCapaSpecialEffectDto?> =
      moshi.adapter(JarvisCapaSpecialEffectDto::class.java, emptySet(), "specialEffect")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyStyleResourceDto>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("JarvisCapaOneKeyStyleResourceDto").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaOneKeyStyleResourceDto {
    var filter: JarvisCapaFilterDTO? = null
    var specialEffect: JarvisCapaSpecialEffectDto? = null
    // Bit 0 tracks filter and bit 1 tracks special_effect. For example, JSON holding only filter
    // ends with mask 0xfffffffe, so specialEffect falls back to its default. An explicit null
    // still clears its bit and passes null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for a key not listed there.
      when (reader.selectName(this.options)) {
        0 -> {
          filter = this.nullableJarvisCapaFilterDTOAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          specialEffect = this.nullableJarvisCapaSpecialEffectDtoAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are both property types, then the int mask, then the marker, which
    // newInstance fills with null.
    val localConstructor: Constructor<JarvisCapaOneKeyStyleResourceDto> = this.constructorRef ?:
        JarvisCapaOneKeyStyleResourceDto::class.java.getDeclaredConstructor(JarvisCapaFilterDTO::class.java,
        JarvisCapaSpecialEffectDto::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(filter, specialEffect, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaOneKeyStyleResourceDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    this.nullableJarvisCapaFilterDTOAdapter.toJson(writer, value.filter)
    writer.name("special_effect")
    this.nullableJarvisCapaSpecialEffectDtoAdapter.toJson(writer, value.specialEffect)
    writer.endObject()
  }
}

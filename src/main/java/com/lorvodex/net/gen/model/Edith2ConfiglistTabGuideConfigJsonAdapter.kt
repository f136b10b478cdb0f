/*
 * Maps Edith2ConfiglistTabGuideConfig to and from a JSON object with the keys "id", "type" and
 * "materials". fromJson accepts the keys in any order and decodes both numbers with one shared
 * BigDecimal adapter and the array with an array adapter. It records which keys appeared in a
 * bitmask and passes that mask to the default-argument constructor, which is fetched once by
 * reflection and kept in constructorRef. toJson emits the three keys in a fixed order.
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

/** ktlint-disable max-line-length */
/** ktlint-disable no-blank-line-before-rbrace */
/** ktlint-disable no-consecutive-blank-lines */
/** ktlint-disable string-template */
public class Edith2ConfiglistTabGuideConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistTabGuideConfig>() {
  /**
   * Indexes 0, 1 and 2 from selectName match bits 0, 1 and 2 of mask0 and the first three
   * constructor arguments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "materials")

  /**
   * Shared by "id" and "type". It is requested from the Moshi instance passed in, so its lookup
   * happens when this adapter is constructed.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "id")

  private val nullableArrayOfEdith2TabGuideMaterialAdapter:
      JsonAdapter<Array<Edith2TabGuideMaterial>?> =
      moshi.adapter(Types.arrayOf(Edith2TabGuideMaterial::class.java), emptySet(), "materials")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTabGuideConfig>? = null

  /**
   * 52 is the exact length: 21 characters of prefix, 30 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTabGuideConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTabGuideConfig {
    var id: BigDecimal? = null
    var type: BigDecimal? = null
    var materials: Array<Edith2TabGuideMaterial>? = null
    // Example: {"type": 3, "extra": 1} clears only bit 1, so mask0 becomes -3 (0xFFFFFFFD).
    // "extra" is skipped, and id and materials keep the default null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          materials = nullableArrayOfEdith2TabGuideMaterialAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflection with constructor mask
    val localConstructor: Constructor<Edith2ConfiglistTabGuideConfig> = this.constructorRef ?:
        Edith2ConfiglistTabGuideConfig::class.java.getDeclaredConstructor(BigDecimal::class.java, BigDecimal::class.java, Array<Edith2TabGuideMaterial>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Every declared default is null, so an absent key and an explicit JSON null produce the same
    // object; the mask decides only which arguments the constructor replaces with defaults.
    return localConstructor.newInstance(
        id,
        type,
        materials,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTabGuideConfig?) {
    // A null object throws; wrap the adapter with nullSafe() to write JSON null. Null properties
    // are still handed to the nullable adapters below as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableBigDecimalAdapter.toJson(writer, value.type)
    writer.name("materials")
    nullableArrayOfEdith2TabGuideMaterialAdapter.toJson(writer, value.materials)
    writer.endObject()
  }
}

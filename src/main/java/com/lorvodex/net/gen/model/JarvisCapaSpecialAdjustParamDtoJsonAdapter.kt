/*
 * Converts JarvisCapaSpecialAdjustParamDto to and from a JSON object, using one nullable adapter
 * for the two String fields and another for the three Double fields. fromJson records in a bit
 * mask which of the five keys appeared and passes it to the Kotlin defaults constructor, which is
 * looked up by reflection once and cached. toJson writes all five keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaSpecialAdjustParamDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaSpecialAdjustParamDto>() {
  /**
   * selectName returns indices 0 to 4 in this order, and the when branches and mask bits depend on
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("en_name", "cn_name",
      "default_value", "min_value", "max_value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "enName")

  /**
   * javaObjectType gives the boxed Double, which can hold a JSON null; the constructor lookup
   * below must use the same boxed type.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "defaultValue")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaSpecialAdjustParamDto>? = null

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("JarvisCapaSpecialAdjustParamDto").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisCapaSpecialAdjustParamDto {
    var enName: String? = null
    var cnName: String? = null
    var defaultValue: Double? = null
    var minValue: Double? = null
    var maxValue: Double? = null
    // A set bit tells the constructor to use that field's default. Reading only min_value clears
    // bit 3 through 0xfffffff7, so the other four fields keep their null defaults, and an absent
    // key ends up the same as an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cnName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          defaultValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          minValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maxValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef ?:
        JarvisCapaSpecialAdjustParamDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 goes just before the trailing null, which fills the marker parameter that only
    // identifies the synthetic defaults constructor.
    return localConstructorRef.newInstance(enName, cnName, defaultValue, minValue, maxValue, mask0,
        null)
  }

  /**
   * Null fields are still named; whether they appear as null depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: JarvisCapaSpecialAdjustParamDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en_name")
    nullableStringAdapter.toJson(writer, value.enName)
    writer.name("cn_name")
    nullableStringAdapter.toJson(writer, value.cnName)
    writer.name("default_value")
    nullableDoubleAdapter.toJson(writer, value.defaultValue)
    writer.name("min_value")
    nullableDoubleAdapter.toJson(writer, value.minValue)
    writer.name("max_value")
    nullableDoubleAdapter.toJson(writer, value.maxValue)
    writer.endObject()
  }
}

/*
 * Converts JarvisCapaMediaTitleFontDto to and from a JSON object with snake_case keys. fromJson
 * matches each key against options in any order, stores the value in a local variable and clears
 * that key's bit in mask0. It then builds the object through a reflectively found constructor that
 * takes the mask, so keys absent from the JSON fall back to the constructor's defaults.
 * support_smart_color_type is the only key whose null or absence makes parsing throw. toJson
 * writes all sixteen keys in options order, and constructorRef keeps the constructor lookup across
 * calls.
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

public class JarvisCapaMediaTitleFontDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JarvisCapaMediaTitleFontDto>() {
  /**
   * The position of each name is the index selectName returns, so this list and the when branches
   * in fromJson must stay in the same order; bit n of mask0 belongs to the name at index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("support_smart_color_type", "id",
      "name", "icon", "source_package_url", "source_package_md5", "processor_type",
      "dynamic_source_package_url", "dynamic_source_package_md5", "composed_resource_url",
      "composed_resource_md5", "text", "type", "font_styles", "default_color", "topics")

  /**
   * This is the same Moshi lookup as nullableBigDecimalAdapter; only the Kotlin type differs,
   * because fromJson itself rejects null for this property.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "supportSmartColorType")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableArrayOfJarvisFontStyleDtoAdapter: JsonAdapter<Array<JarvisFontStyleDto>?> =
      moshi.adapter(Types.arrayOf(JarvisFontStyleDto::class.java), emptySet(), "fontStyles")

  private val nullableArrayOfJarvisCapaTopicDTOAdapter: JsonAdapter<Array<JarvisCapaTopicDTO>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaTopicDTO::class.java), emptySet(), "topics")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaMediaTitleFontDto>? = null

  /**
   * A capacity of 49 is exactly the result length: 21 characters of prefix, 27 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("JarvisCapaMediaTitleFontDto").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisCapaMediaTitleFontDto {
    // -1 has all 32 bits set; each key read clears its bit, and bits still set at the end tell the
    // constructor to use that parameter's default.
    var mask0 = -1
    var supportSmartColorType: BigDecimal? = null
    var id: BigDecimal? = null
    var name: String? = null
    var icon: String? = null
    var sourcePackageUrl: String? = null
    var sourcePackageMd5: String? = null
    var processorType: BigDecimal? = null
    var dynamicSourcePackageUrl: String? = null
    var dynamicSourcePackageMd5: String? = null
    var composedResourceUrl: String? = null
    var composedResourceMd5: String? = null
    var text: String? = null
    var type: BigDecimal? = null
    var fontStyles: Array<JarvisFontStyleDto>? = null
    var defaultColor: String? = null
    var topics: Array<JarvisCapaTopicDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null, or any value the adapter turns into null, stops parsing with the error
          // Util.unexpectedNull builds, which names both the property and the key.
          supportSmartColorType = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportSmartColorType", "support_smart_color_type", reader)
        }
        1 -> {
          id = nullableBigDecimalAdapter.fromJson(reader)
          // Clears bit 1. For example, {"support_smart_color_type":1,"id":null} leaves mask0 at
          // 0xfffffffd, so id is passed as an explicit null rather than its default. No branch
          // clears bit 0.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sourcePackageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sourcePackageMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          processorType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          dynamicSourcePackageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          dynamicSourcePackageMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          composedResourceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          composedResourceMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          type = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          fontStyles = nullableArrayOfJarvisFontStyleDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          defaultColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          topics = nullableArrayOfJarvisCapaTopicDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter types follow the class's properties in order, then the Int mask and the marker
    // type; this is the Kotlin constructor that fills default arguments for set mask bits, and
    // getDeclaredConstructor throws if it does not exist.
    val localConstructorRef = constructorRef
        ?: JarvisCapaMediaTitleFontDto::class.java.getDeclaredConstructor(BigDecimal::class.java,
        BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, BigDecimal::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
        Array<JarvisFontStyleDto>::class.java, String::class.java,
        Array<JarvisCapaTopicDTO>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // A missing support_smart_color_type key is caught only here, after the whole object has been
    // read; the trailing null fills the marker parameter.
    return localConstructorRef.newInstance(supportSmartColorType ?: throw
        Util.missingProperty("supportSmartColorType", "support_smart_color_type", reader), id, name,
        icon, sourcePackageUrl, sourcePackageMd5, processorType, dynamicSourcePackageUrl,
        dynamicSourcePackageMd5, composedResourceUrl, composedResourceMd5, text, type, fontStyles,
        defaultColor, topics, mask0, null)
  }

  /**
   * Null is rejected here, so callers that need to write null must wrap this adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, `value_`: JarvisCapaMediaTitleFontDto?) {
    if (`value_` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null-valued keys may still be dropped by the writer, depending on its serializeNulls
    // setting.
    writer.name("support_smart_color_type")
    bigDecimalAdapter.toJson(writer, `value_`.supportSmartColorType)
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, `value_`.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value_`.name)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, `value_`.icon)
    writer.name("source_package_url")
    nullableStringAdapter.toJson(writer, `value_`.sourcePackageUrl)
    writer.name("source_package_md5")
    nullableStringAdapter.toJson(writer, `value_`.sourcePackageMd5)
    writer.name("processor_type")
    nullableBigDecimalAdapter.toJson(writer, `value_`.processorType)
    writer.name("dynamic_source_package_url")
    nullableStringAdapter.toJson(writer, `value_`.dynamicSourcePackageUrl)
    writer.name("dynamic_source_package_md5")
    nullableStringAdapter.toJson(writer, `value_`.dynamicSourcePackageMd5)
    writer.name("composed_resource_url")
    nullableStringAdapter.toJson(writer, `value_`.composedResourceUrl)
    writer.name("composed_resource_md5")
    nullableStringAdapter.toJson(writer, `value_`.composedResourceMd5)
    writer.name("text")
    nullableStringAdapter.toJson(writer, `value_`.text)
    writer.name("type")
    nullableBigDecimalAdapter.toJson(writer, `value_`.type)
    writer.name("font_styles")
    nullableArrayOfJarvisFontStyleDtoAdapter.toJson(writer, `value_`.fontStyles)
    writer.name("default_color")
    nullableStringAdapter.toJson(writer, `value_`.defaultColor)
    writer.name("topics")
    nullableArrayOfJarvisCapaTopicDTOAdapter.toJson(writer, `value_`.topics)
    writer.endObject()
  }
}

/*
 * Converts Edith2ConfiglistTitleFont to and from a JSON object with eleven snake_case keys using
 * Moshi. fromJson accepts the keys in any order, maps each one to an index through the prebuilt
 * options table, and hands the value to one of three child adapters. It then builds the object and
 * throws if any key was absent or held null. toJson writes all eleven keys in a fixed order
 * through the same child adapters, which are resolved once from the Moshi instance at
 * construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

public class Edith2ConfiglistTitleFontJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistTitleFont>() {
  /**
   * The capacity 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 25 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTitleFont").append(')')
  }


  /**
   * selectName returns the position of a key in this list, so "id" is 0 and "type" is 10. The when
   * branches in fromJson depend on this order, so reordering entries without changing the branches
   * sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "icon",
      "name",
      "font_styles",
      "source_package_url",
      "source_package_md5",
      "processor_type",
      "dynamic_source_package_url",
      "dynamic_source_package_md5",
      "text",
      "type")

  /**
   * This single adapter serves all three decimal properties: id, processor_type and type.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * Types.arrayOf describes a Java array type, and Moshi supplies the adapter that handles each
   * Edith2ConfiglistFontStyles element.
   */
  private val arrayOfEdith2ConfiglistFontStylesAdapter: JsonAdapter<Array<Edith2ConfiglistFontStyles>> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistFontStyles::class.java), emptySet(), "fontStyles")

  public override fun fromJson(reader: JsonReader): Edith2ConfiglistTitleFont {
    // A null in any of these locals means the key has not been read yet. A repeated key simply
    // overwrites the earlier value.
    var id: BigDecimal? = null
    var icon: String? = null
    var name: String? = null
    var fontStyles: Array<Edith2ConfiglistFontStyles>? = null
    var sourcePackageUrl: String? = null
    var sourcePackageMd5: String? = null
    var processorType: BigDecimal? = null
    var dynamicSourcePackageUrl: String? = null
    var dynamicSourcePackageMd5: String? = null
    var text: String? = null
    var type: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, which is a separate error from
        // a key that never appears.
        0 -> id = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        3 -> fontStyles = arrayOfEdith2ConfiglistFontStylesAdapter.fromJson(reader) ?: throw
            unexpectedNull("fontStyles", "font_styles", reader)
        4 -> sourcePackageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourcePackageUrl",
            "source_package_url", reader)
        5 -> sourcePackageMd5 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourcePackageMd5",
            "source_package_md5", reader)
        6 -> processorType = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("processorType",
            "processor_type", reader)
        7 -> dynamicSourcePackageUrl = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("dynamicSourcePackageUrl", "dynamic_source_package_url", reader)
        8 -> dynamicSourcePackageMd5 = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("dynamicSourcePackageMd5", "dynamic_source_package_md5", reader)
        9 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
        10 -> type = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value discards an unknown key together with its whole
          // value, including any nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required. Any key still unread at this point throws missingProperty, which
    // reports both the Kotlin name and the JSON name.
    return Edith2ConfiglistTitleFont(
        id = id ?: throw missingProperty("id", "id", reader),
        icon = icon ?: throw missingProperty("icon", "icon", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        fontStyles = fontStyles ?: throw missingProperty("fontStyles", "font_styles", reader),
        sourcePackageUrl = sourcePackageUrl ?: throw missingProperty("sourcePackageUrl",
            "source_package_url", reader),
        sourcePackageMd5 = sourcePackageMd5 ?: throw missingProperty("sourcePackageMd5",
            "source_package_md5", reader),
        processorType = processorType ?: throw missingProperty("processorType", "processor_type",
            reader),
        dynamicSourcePackageUrl = dynamicSourcePackageUrl ?: throw
            missingProperty("dynamicSourcePackageUrl", "dynamic_source_package_url", reader),
        dynamicSourcePackageMd5 = dynamicSourcePackageMd5 ?: throw
            missingProperty("dynamicSourcePackageMd5", "dynamic_source_package_md5", reader),
        text = text ?: throw missingProperty("text", "text", reader),
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Edith2ConfiglistTitleFont?) {
    // Passing null throws instead of writing a JSON null. Wrapping this adapter with nullSafe()
    // handles null before this method is reached.
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on every call in the same order as the options list, so the output
    // always contains all eleven keys.
    writer.beginObject()
    writer.name("id")
    bigDecimalAdapter.toJson(writer, `value`.id)
    writer.name("icon")
    stringAdapter.toJson(writer, `value`.icon)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("font_styles")
    arrayOfEdith2ConfiglistFontStylesAdapter.toJson(writer, `value`.fontStyles)
    writer.name("source_package_url")
    stringAdapter.toJson(writer, `value`.sourcePackageUrl)
    writer.name("source_package_md5")
    stringAdapter.toJson(writer, `value`.sourcePackageMd5)
    writer.name("processor_type")
    bigDecimalAdapter.toJson(writer, `value`.processorType)
    writer.name("dynamic_source_package_url")
    stringAdapter.toJson(writer, `value`.dynamicSourcePackageUrl)
    writer.name("dynamic_source_package_md5")
    stringAdapter.toJson(writer, `value`.dynamicSourcePackageMd5)
    writer.name("text")
    stringAdapter.toJson(writer, `value`.text)
    writer.name("type")
    bigDecimalAdapter.toJson(writer, `value`.type)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects and JarvisCapaTitleFont values using Moshi, with all eleven
 * properties required and non-null. fromJson walks the object once, matching each key against a
 * fixed option list and storing each value in a local variable. It rejects an explicit JSON null
 * at once, and after the object closes it checks for absent keys in declaration order before
 * building the instance. toJson writes all eleven keys in the same fixed order. Three delegate
 * adapters, resolved once from the supplied Moshi, are shared by properties of the same type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class JarvisCapaTitleFontJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaTitleFont>() {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * in fromJson depend on this exact order; inserting a key in the middle would shift every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "name",
      "font_styles", "source_package_url", "source_package_md5", "processor_type",
      "dynamic_source_package_url", "dynamic_source_package_md5", "text", "type")

  /**
   * Serves id, processorType and type alike; the property name passed here only labels errors from
   * the adapter lookup.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "id")

  /**
   * Shared by all seven string properties; it yields null for a JSON null, which fromJson then
   * turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * Reads font_styles as a JSON array into a Kotlin array, handing each element to whatever
   * adapter Moshi has for JarvisFontStyleDto.
   */
  private val arrayOfJarvisFontStyleDtoAdapter: JsonAdapter<Array<JarvisFontStyleDto>> =
      moshi.adapter(Types.arrayOf(JarvisFontStyleDto::class.java), emptySet(), "fontStyles")

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of the class name
   * and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTitleFont").append(')') }

  /**
   * The locals start as null to mean "not seen yet"; a key that appears twice overwrites the
   * earlier value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): JarvisCapaTitleFont {
    var id: BigDecimal? = null
    var icon: String? = null
    var name: String? = null
    var fontStyles: Array<JarvisFontStyleDto>? = null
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
        0 -> {
          id = bigDecimalAdapter.fromJson(reader)
          // A present key holding JSON null fails here through unexpectedNull, naming both the
          // Kotlin property and the JSON key, so null and absent produce different errors.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }

        1 -> {
          icon = stringAdapter.fromJson(reader)
          if (icon == null) {
            throw Util.unexpectedNull("icon", "icon", reader)
          }
        }

        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }

        3 -> {
          fontStyles = arrayOfJarvisFontStyleDtoAdapter.fromJson(reader)
          if (fontStyles == null) {
            throw Util.unexpectedNull("fontStyles", "font_styles", reader)
          }
        }

        4 -> {
          sourcePackageUrl = stringAdapter.fromJson(reader)
          if (sourcePackageUrl == null) {
            throw Util.unexpectedNull("sourcePackageUrl", "source_package_url", reader)
          }
        }

        5 -> {
          sourcePackageMd5 = stringAdapter.fromJson(reader)
          if (sourcePackageMd5 == null) {
            throw Util.unexpectedNull("sourcePackageMd5", "source_package_md5", reader)
          }
        }

        6 -> {
          processorType = bigDecimalAdapter.fromJson(reader)
          if (processorType == null) {
            throw Util.unexpectedNull("processorType", "processor_type", reader)
          }
        }

        7 -> {
          dynamicSourcePackageUrl = stringAdapter.fromJson(reader)
          if (dynamicSourcePackageUrl == null) {
            throw Util.unexpectedNull("dynamicSourcePackageUrl", "dynamic_source_package_url",
                reader)
          }
        }

        8 -> {
          dynamicSourcePackageMd5 = stringAdapter.fromJson(reader)
          if (dynamicSourcePackageMd5 == null) {
            throw Util.unexpectedNull("dynamicSourcePackageMd5", "dynamic_source_package_md5",
                reader)
          }
        }

        9 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }

        10 -> {
          type = bigDecimalAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the reader
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; only once the whole object is read can an absent key be told
    // apart from one that simply comes later.
    reader.endObject()
    // The checks run in declaration order and the first absent property throws missingProperty, so
    // an object lacking both name and type reports only name.
    return if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else {
        if (icon == null) {
            throw Util.missingProperty("icon", "icon", reader)
        } else {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else {
                if (fontStyles == null) {
                    throw Util.missingProperty("fontStyles", "font_styles", reader)
                } else {
                    if (sourcePackageUrl == null) {
                        throw Util.missingProperty("sourcePackageUrl", "source_package_url", reader)
                    } else {
                        if (sourcePackageMd5 == null) {
                            throw Util.missingProperty(
                                "sourcePackageMd5",
                                "source_package_md5",
                                reader
                            )
                        } else {
                            if (processorType == null) {
                                throw Util.missingProperty(
                                    "processorType",
                                    "processor_type",
                                    reader
                                )
                            } else {
                                if (dynamicSourcePackageUrl == null) {
                                    throw Util.missingProperty(
                                        "dynamicSourcePackageUrl",
                                        "dynamic_source_package_url",
                                        reader
                                    )
                                } else {
                                    if (dynamicSourcePackageMd5 == null) {
                                        throw Util.missingProperty(
                                            "dynamicSourcePackageMd5",
                                            "dynamic_source_package_md5",
                                            reader
                                        )
                                    } else {
                                        if (text == null) {
                                            throw Util.missingProperty("text", "text", reader)
                                        } else {
                                            if (type == null) {
                                                throw Util.missingProperty("type", "type", reader)
                                            } else {
                                                // Reached only when all eleven locals are non-null,
                                                // which lets Kotlin smart-cast them to the non-null
                                                // parameter types.
                                                JarvisCapaTitleFont(
                                                id = id,
                                                icon = icon,
                                                name = name,
                                                fontStyles = fontStyles,
                                                sourcePackageUrl = sourcePackageUrl,
                                                sourcePackageMd5 = sourcePackageMd5,
                                                processorType = processorType,
                                                dynamicSourcePackageUrl = dynamicSourcePackageUrl,
                                                dynamicSourcePackageMd5 = dynamicSourcePackageMd5,
                                                text = text,
                                                type = type
                                            )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
  }

  /**
   * Rejects a null top-level value rather than writing JSON null; after that every property is
   * written, so the output carries all eleven keys in the same order as the options list.
   */
  public override fun toJson(writer: JsonWriter, `value`: JarvisCapaTitleFont?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    bigDecimalAdapter.toJson(writer, `value`.id)
    writer.name("icon")
    stringAdapter.toJson(writer, `value`.icon)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("font_styles")
    // The array adapter writes each element through the JarvisFontStyleDto adapter, so the nested
    // shape is decided there.
    arrayOfJarvisFontStyleDtoAdapter.toJson(writer, `value`.fontStyles)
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

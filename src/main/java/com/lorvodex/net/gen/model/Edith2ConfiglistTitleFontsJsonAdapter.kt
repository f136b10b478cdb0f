/*
 * Converts between JSON objects and Edith2ConfiglistTitleFonts. fromJson reads each known key
 * through one of four delegate adapters taken from the Moshi instance and records which keys it
 * saw in a bitmask. It then builds the object through a constructor found by reflection, which is
 * cached for later calls. toJson writes all seventeen keys in a fixed order using the same
 * delegates.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2ConfiglistTitleFontsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTitleFonts>() {
  /**
   * The position of each name here is the index selectName returns, so this list must stay in step
   * with the when branches in fromJson and the bits they clear; reordering it alone would put
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "real_id", "name",
      "icon", "md5", "font_styles", "source_package_url", "source_package_md5",
      "processor_type", "type", "text_package", "dynamic_source_package_url",
      "dynamic_source_package_md5", "text", "support_smart_color_type", "default_color",
      "topics")

  /**
   * One boxed Int adapter serves all four integer keys (id, real_id, processor_type, type), so a
   * JSON null comes through as null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * Shared by all eleven string-valued keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Types.arrayOf asks for a Java array type, so the JSON list becomes an Array rather than a
   * List.
   */
  private val fontStylesAdapter: JsonAdapter<Array<Edith2ConfiglistFontStyles>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistFontStyles::class.java), emptySet(),
      "fontStyles")

  private val topicsAdapter: JsonAdapter<Array<Edith2ConfiglistTopic>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTopic::class.java), emptySet(), "topics")

  /**
   * Caches the reflective lookup; Volatile makes one thread's write visible to the others, and if
   * two threads race, both find an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTitleFonts>? = null

  /**
   * Capacity 48 is the exact result length: a 21-character prefix, a 26-character class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTitleFonts").append(')') }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTitleFonts {
    var id: Int? = null
    var realId: Int? = null
    var name: String? = null
    var icon: String? = null
    var md5: String? = null
    var fontStyles: Array<Edith2ConfiglistFontStyles>? = null
    var sourcePackageUrl: String? = null
    var sourcePackageMd5: String? = null
    var processorType: Int? = null
    var type: Int? = null
    var textPackage: String? = null
    var dynamicSourcePackageUrl: String? = null
    var dynamicSourcePackageMd5: String? = null
    var text: String? = null
    var supportSmartColorType: String? = null
    var defaultColor: String? = null
    var topics: Array<Edith2ConfiglistTopic>? = null
    // Starts with all bits set, and key index n clears bit n, so a bit still set marks a property
    // absent from the JSON; if only id and topics appear, the mask ends as 0xfffefffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null still clears its bit, so the constructor receives null instead
        // of the default; a repeated key overwrites the earlier value.
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          realId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          icon = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          md5 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          fontStyles = fontStylesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sourcePackageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sourcePackageMd5 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          processorType = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          type = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          textPackage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          dynamicSourcePackageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          dynamicSourcePackageMd5 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          text = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          supportSmartColorType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          defaultColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          topics = topicsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unmatched key's whole value, nested objects or arrays included, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not properly closed, before any instance is built.
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = constructorRef
    // The parameter list is the property types in key order, then an int mask and a
    // DefaultConstructorMarker; Kotlin provides a constructor of this shape for default arguments,
    // and it uses the default for every parameter whose mask bit is still set.
    val localConstructor: Constructor<Edith2ConfiglistTitleFonts> = localConstructorRef ?:
        Edith2ConfiglistTitleFonts::class.java.getDeclaredConstructor(Integer::class.java,
        Integer::class.java, String::class.java, String::class.java, String::class.java,
        Array<Edith2ConfiglistFontStyles>::class.java, String::class.java, String::class.java,
        Integer::class.java, Integer::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Array<Edith2ConfiglistTopic>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(id, realId, name, icon, md5, fontStyles,
        sourcePackageUrl, sourcePackageMd5, processorType, type, textPackage,
        dynamicSourcePackageUrl, dynamicSourcePackageMd5, text, supportSmartColorType,
        defaultColor, topics, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTitleFonts?) {
    // A null top-level value is rejected; callers who want null output must use the nullSafe
    // wrapper the message names.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options; null properties come out as null or are
    // dropped, depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("real_id")
    intAdapter.toJson(writer, value.realId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("md5")
    stringAdapter.toJson(writer, value.md5)
    writer.name("font_styles")
    fontStylesAdapter.toJson(writer, value.fontStyles)
    writer.name("source_package_url")
    stringAdapter.toJson(writer, value.sourcePackageUrl)
    writer.name("source_package_md5")
    stringAdapter.toJson(writer, value.sourcePackageMd5)
    writer.name("processor_type")
    intAdapter.toJson(writer, value.processorType)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("text_package")
    stringAdapter.toJson(writer, value.textPackage)
    writer.name("dynamic_source_package_url")
    stringAdapter.toJson(writer, value.dynamicSourcePackageUrl)
    writer.name("dynamic_source_package_md5")
    stringAdapter.toJson(writer, value.dynamicSourcePackageMd5)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("support_smart_color_type")
    stringAdapter.toJson(writer, value.supportSmartColorType)
    writer.name("default_color")
    stringAdapter.toJson(writer, value.defaultColor)
    writer.name("topics")
    topicsAdapter.toJson(writer, value.topics)
    writer.endObject()
  }
}

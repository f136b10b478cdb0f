/*
 * Converts between JSON objects and JarvisCapaExtraAuthority with Moshi. fromJson matches each key
 * against the options table, reads values through three delegate adapters and records in a bit
 * mask which keys appeared. It then calls a constructor found by reflection and cached in
 * constructorRef, passing that mask so absent properties take their declared defaults. toJson
 * writes all nine keys in a fixed order.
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

public class JarvisCapaExtraAuthorityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JarvisCapaExtraAuthority>() {
  /**
   * Key order fixes the indices selectName returns in fromJson, 0 for allow_long_video through 8
   * for advanced_options, so reordering means changing the when branches and mask bits to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allow_long_video", "has_advanced",
      "has_collection", "has_image_collection", "has_video_advanced", "upload_cover",
      "long_video_seconds", "chapter", "advanced_options")

  /**
   * One adapter serves all seven flag keys; the last argument only names the property in Moshi's
   * error messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "allowLongVideo")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "longVideoSeconds")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java),
      emptySet(), "advancedOptions")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaExtraAuthority>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisCapaExtraAuthority").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisCapaExtraAuthority {
    var allowLongVideo: Boolean? = null
    var hasAdvanced: Boolean? = null
    var hasCollection: Boolean? = null
    var hasImageCollection: Boolean? = null
    var hasVideoAdvanced: Boolean? = null
    var uploadCover: Boolean? = null
    var longVideoSeconds: BigDecimal? = null
    var chapter: Boolean? = null
    var advancedOptions: Array<String>? = null
    // All bits start set and each key read clears its property's bit, e.g. reading only chapter
    // clears bit 7, leaving 0xffffff7f; a bit still set tells the constructor to use that
    // property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the later value wins; an explicit JSON null clears the
      // bit yet still gives null, matching the default.
      when (reader.selectName(options)) {
        0 -> {
          allowLongVideo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasAdvanced = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasCollection = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasImageCollection = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hasVideoAdvanced = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          uploadCover = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          longVideoSeconds = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          chapter = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          advancedOptions = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be consumed so the reader stays positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list matches the constructor Kotlin adds for default arguments: the nine
    // property types, then an Int mask and a DefaultConstructorMarker, which the trailing null
    // fills.
    val localConstructor: Constructor<JarvisCapaExtraAuthority> = this.constructorRef
        ?: JarvisCapaExtraAuthority::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, BigDecimal::class.java,
        Boolean::class.javaObjectType, Array<String>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        allowLongVideo,
        hasAdvanced,
        hasCollection,
        hasImageCollection,
        hasVideoAdvanced,
        uploadCover,
        longVideoSeconds,
        chapter,
        advancedOptions,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: JarvisCapaExtraAuthority?) {
    // This adapter rejects a null instance; wrapping it with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are passed on too; whether their pairs appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("allow_long_video")
    nullableBooleanAdapter.toJson(writer, value.allowLongVideo)
    writer.name("has_advanced")
    nullableBooleanAdapter.toJson(writer, value.hasAdvanced)
    writer.name("has_collection")
    nullableBooleanAdapter.toJson(writer, value.hasCollection)
    writer.name("has_image_collection")
    nullableBooleanAdapter.toJson(writer, value.hasImageCollection)
    writer.name("has_video_advanced")
    nullableBooleanAdapter.toJson(writer, value.hasVideoAdvanced)
    writer.name("upload_cover")
    nullableBooleanAdapter.toJson(writer, value.uploadCover)
    writer.name("long_video_seconds")
    nullableBigDecimalAdapter.toJson(writer, value.longVideoSeconds)
    writer.name("chapter")
    nullableBooleanAdapter.toJson(writer, value.chapter)
    writer.name("advanced_options")
    nullableArrayOfStringAdapter.toJson(writer, value.advancedOptions)
    writer.endObject()
  }
}

/*
 * Converts JarvisOnboardingLoginRecommendTopicTag to and from a JSON object with seven keys, using
 * two shared nullable adapters. fromJson reads the keys in any order into locals and records which
 * ones appeared in a bit mask. It then builds the object through a cached reflective constructor
 * that fills in defaults for absent keys. toJson writes every property back under the same names.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisOnboardingLoginRecommendTopicTagJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisOnboardingLoginRecommendTopicTag>() {
  /**
   * The position of each name is what selectName returns, so this order must match the branches in
   * fromJson, where 4 is emoji_url and 6 is background_color.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "type",
      "emoji_url", "followed", "background_color")

  /**
   * All six String fields share this adapter, whatever key is being read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "followed")

  /**
   * The field is set on first use and copied once per call into a local, so a concurrent caller
   * sees either null and repeats the lookup, or a complete reference.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingLoginRecommendTopicTag>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("JarvisOnboardingLoginRecommendTopicTag")
      append(')') }

  override fun fromJson(reader: JsonReader): JarvisOnboardingLoginRecommendTopicTag {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var type: String? = null
    var emojiUrl: String? = null
    var followed: Boolean? = null
    var backgroundColor: String? = null
    // All bits start set, and reading key i clears bit i; for example, with only id and followed
    // present, -1 becomes 0xfffffffe and then 0xffffffde, so bits 1 to 4 and 6 stay set and those
    // parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // An explicit JSON null still clears the bit, so null replaces the default instead of
        // keeping it.
        id = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffffe.toInt()
      }
      1 -> {
        name = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffffd.toInt()
      }
      2 -> {
        image = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffffb.toInt()
      }
      3 -> {
        type = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffff7.toInt()
      }
      4 -> {
        emojiUrl = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffffef.toInt()
      }
      5 -> {
        followed = nullableBooleanAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffffdf.toInt()
      }
      6 -> {
        backgroundColor = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffffbf.toInt()
      }
      else -> {}
      }
    }
    reader.endObject()
    val localConstructor: Constructor<JarvisOnboardingLoginRecommendTopicTag>? = constructorRef
    val _constructor: Constructor<JarvisOnboardingLoginRecommendTopicTag> = if (localConstructor ==
        null) {
      // The lookup asks for the seven fields plus an int mask and a marker, which is the Kotlin
      // constructor form that applies defaults for masked parameters; if that form is absent, the
      // call throws NoSuchMethodException.
      val constructorVal =
          JarvisOnboardingLoginRecommendTopicTag::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorVal
      constructorVal
    } else localConstructor
    // The trailing null fills the marker slot.
    return _constructor.newInstance(
          id,
          name,
          image,
          type,
          emojiUrl,
          followed,
          backgroundColor,
          mask0, 
          null
        )
  }

  override fun toJson(writer: JsonWriter, value: JarvisOnboardingLoginRecommendTopicTag?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, and null properties are passed to the writer too, so the
    // writer's null-serialization setting decides whether they appear.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)

    writer.name("emoji_url")
    nullableStringAdapter.toJson(writer, value.emojiUrl)

    writer.name("followed")
    nullableBooleanAdapter.toJson(writer, value.followed)

    writer.name("background_color")
    nullableStringAdapter.toJson(writer, value.backgroundColor)

    writer.endObject()
  }
}

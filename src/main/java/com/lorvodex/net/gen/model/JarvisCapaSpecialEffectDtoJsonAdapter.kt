/*
 * Converts special effect objects to and from JSON with Moshi. fromJson reads the object's keys
 * once, matches each key against a fixed name table, decodes its value with a delegate adapter and
 * keeps it in a local, then builds the object from those locals at the end. toJson writes the same
 * twelve keys in the same order through the same delegates, which are created once per instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Uses the Moshi instance only to resolve the delegate adapters below and keeps no reference to it
 * afterwards.
 */
internal class JarvisCapaSpecialEffectDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaSpecialEffectDto>() {
  /**
   * The order of names here fixes the index that selectName returns, so it must match the branches
   * in fromJson: "name" gives 1 and "adjust_params" gives 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight",
      "icon_url", "resource_url", "resource_md5", "start_time", "end_time", "split_joint",
      "topics", "default_show_time", "adjust_params")

  /**
   * Shared by id, weight, start_time and end_time. The last argument is only a field name that
   * Moshi uses when it reports lookup errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "splitJoint")

  /**
   * Types.arrayOf builds a Java array type, so a JSON list of topic entries decodes into an Array.
   */
  private val nullableArrayOfJarvisTopicInfoAdapter: JsonAdapter<Array<JarvisTopicInfo>?> =
      moshi.adapter(Types.arrayOf(JarvisTopicInfo::class.java), emptySet(), "topics")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "defaultShowTime")

  private val nullableArrayOfJarvisCapaSpecialAdjustParamDtoAdapter:
      JsonAdapter<Array<JarvisCapaSpecialAdjustParamDto>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaSpecialAdjustParamDto::class.java), emptySet(),
      "adjustParams")

  override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaSpecialEffectDto)"

  /**
   * Fields that are absent from the input or given as JSON null stay null. If a key repeats, its
   * last value wins, because each match just reassigns the local.
   */
  override fun fromJson(reader: JsonReader): JarvisCapaSpecialEffectDto {
    var id: Int? = null
    var name: String? = null
    var weight: Int? = null
    var iconUrl: String? = null
    var resourceUrl: String? = null
    var resourceMd5: String? = null
    var startTime: Int? = null
    var endTime: Int? = null
    var splitJoint: Boolean? = null
    var topics: Array<JarvisTopicInfo>? = null
    var defaultShowTime: Double? = null
    var adjustParams: Array<JarvisCapaSpecialAdjustParamDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matching name and returns its index in options. For an unknown name
      // it returns -1 without consuming it, which is why that branch calls skipName.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)

        1 -> name = nullableStringAdapter.fromJson(reader)

        2 -> weight = nullableIntAdapter.fromJson(reader)

        3 -> iconUrl = nullableStringAdapter.fromJson(reader)

        4 -> resourceUrl = nullableStringAdapter.fromJson(reader)

        5 -> resourceMd5 = nullableStringAdapter.fromJson(reader)

        6 -> startTime = nullableIntAdapter.fromJson(reader)

        7 -> endTime = nullableIntAdapter.fromJson(reader)

        8 -> splitJoint = nullableBooleanAdapter.fromJson(reader)

        9 -> topics = nullableArrayOfJarvisTopicInfoAdapter.fromJson(reader)

        10 -> defaultShowTime = nullableDoubleAdapter.fromJson(reader)

        11 -> adjustParams = nullableArrayOfJarvisCapaSpecialAdjustParamDtoAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding the unknown value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so the class defaults are not used here.
    return JarvisCapaSpecialEffectDto(
        id = id,
        name = name,
        weight = weight,
        iconUrl = iconUrl,
        resourceUrl = resourceUrl,
        resourceMd5 = resourceMd5,
        startTime = startTime,
        endTime = endTime,
        splitJoint = splitJoint,
        topics = topics,
        defaultShowTime = defaultShowTime,
        adjustParams = adjustParams
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaSpecialEffectDto?) {
    // Only non-null objects are accepted; Moshi's nullSafe wrapper handles null before this method
    // is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written even when their value is null; the writer's serializeNulls setting
    // decides whether those pairs appear.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("resource_url")
    nullableStringAdapter.toJson(writer, value.resourceUrl)
    writer.name("resource_md5")
    nullableStringAdapter.toJson(writer, value.resourceMd5)
    writer.name("start_time")
    nullableIntAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    nullableIntAdapter.toJson(writer, value.endTime)
    writer.name("split_joint")
    nullableBooleanAdapter.toJson(writer, value.splitJoint)
    writer.name("topics")
    nullableArrayOfJarvisTopicInfoAdapter.toJson(writer, value.topics)
    writer.name("default_show_time")
    nullableDoubleAdapter.toJson(writer, value.defaultShowTime)
    writer.name("adjust_params")
    nullableArrayOfJarvisCapaSpecialAdjustParamDtoAdapter.toJson(writer, value.adjustParams)
    writer.endObject()
  }
}

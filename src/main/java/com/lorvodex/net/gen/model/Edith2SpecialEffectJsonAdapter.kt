/*
 * Converts between Edith2SpecialEffect and JSON objects with fifteen snake_case keys, using one
 * Moshi adapter per value type. The four int fields share one adapter, the four string fields
 * another and the four boolean fields a third. fromJson collects the values into locals and clears
 * one bit of mask0 for each key read. It then calls the class's default-argument constructor
 * through a reflectively found, cached Constructor, so absent keys keep their declared defaults.
 * toJson writes every key back in a fixed order. Keys, mask bits, constructor parameter types and
 * newInstance arguments must all stay aligned by position.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SpecialEffectJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2SpecialEffect>() {
  /**
   * selectName returns a key's index in this list, so key n maps to when branch n and to bit n of
   * mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight", "icon_url",
      "resource_url", "resource_md5", "topics", "default_show_time", "range_type", "ability_type",
      "is_text", "use_common_cv_interface", "all_image_range", "depend_local_ai", "adjust_params")

  /**
   * This one instance reads and writes id, weight, range_type and ability_type, even though it is
   * created under the name id.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val topicInfosAdapter: JsonAdapter<Array<Edith2TopicInfo>?> =
      moshi.adapter(Types.arrayOf(Edith2TopicInfo::class.java), emptySet(), "topics")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "defaultShowTime")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isText")

  private val adjustParamsAdapter: JsonAdapter<Array<Edith2SPECIALADJUSTPARAM>?> =
      moshi.adapter(Types.arrayOf(Edith2SPECIALADJUSTPARAM::class.java), emptySet(),
      "adjustParams")

  @Volatile
  private var constructorRef: Constructor<Edith2SpecialEffect>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2SpecialEffect)"

  override fun fromJson(reader: JsonReader): Edith2SpecialEffect {
    reader.beginObject()
    // Each read field clears its bit, so only absent fields fall back to their defaults.
    var mask0 = -1
    var id: Int? = null
    var name: String? = null
    var weight: Int? = null
    var iconUrl: String? = null
    var resourceUrl: String? = null
    var resourceMd5: String? = null
    var topics: Array<Edith2TopicInfo>? = null
    var defaultShowTime: Double? = null
    var rangeType: Int? = null
    var abilityType: Int? = null
    var isText: Boolean? = null
    var useCommonCvInterface: Boolean? = null
    var allImageRange: Boolean? = null
    var dependLocalAi: Boolean? = null
    var adjustParams: Array<Edith2SPECIALADJUSTPARAM>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // Bit n matches option n: id clears bit 0 and weight clears bit 2, so a body holding
          // just those two keys leaves mask0 at 0xfffffffa.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          weight = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          iconUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          resourceUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          resourceMd5 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          topics = topicInfosAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          defaultShowTime = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          rangeType = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          abilityType = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isText = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          useCommonCvInterface = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          allImageRange = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          dependLocalAi = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          adjustParams = adjustParamsAdapter.fromJson(reader)
          // Bit 14 is the highest bit in use. A new field needs the next bit, 0xffff7fff, plus its
          // key, its parameter type and its argument, each in the matching position.
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // An unknown name is left unconsumed by selectName, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types mirror the fifteen fields in order, followed by the Int mask and the marker
    // type; a mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<Edith2SpecialEffect> = this.constructorRef
        ?: Edith2SpecialEffect::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, Array<Edith2TopicInfo>::class.java, Double::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Array<Edith2SPECIALADJUSTPARAM>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // A key present in the body clears its bit even when its adapter returned null, so that null
    // replaces the field's default.
    return localConstructor.newInstance(
        id,
        name,
        weight,
        iconUrl,
        resourceUrl,
        resourceMd5,
        topics,
        defaultShowTime,
        rangeType,
        abilityType,
        isText,
        useCommonCvInterface,
        allImageRange,
        dependLocalAi,
        adjustParams,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2SpecialEffect?) {
    // Only the top-level value must be non-null; null fields are handed on to their adapters.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fifteen keys are written in option order, no matter which keys were present when the
    // object was read.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("weight")
    intAdapter.toJson(writer, value.weight)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("resource_url")
    stringAdapter.toJson(writer, value.resourceUrl)
    writer.name("resource_md5")
    stringAdapter.toJson(writer, value.resourceMd5)
    writer.name("topics")
    topicInfosAdapter.toJson(writer, value.topics)
    writer.name("default_show_time")
    doubleAdapter.toJson(writer, value.defaultShowTime)
    writer.name("range_type")
    intAdapter.toJson(writer, value.rangeType)
    writer.name("ability_type")
    intAdapter.toJson(writer, value.abilityType)
    writer.name("is_text")
    booleanAdapter.toJson(writer, value.isText)
    writer.name("use_common_cv_interface")
    booleanAdapter.toJson(writer, value.useCommonCvInterface)
    writer.name("all_image_range")
    booleanAdapter.toJson(writer, value.allImageRange)
    writer.name("depend_local_ai")
    booleanAdapter.toJson(writer, value.dependLocalAi)
    writer.name("adjust_params")
    adjustParamsAdapter.toJson(writer, value.adjustParams)
    writer.endObject()
  }
}

/*
 * Reads and writes JarvisCapaTaskLevelInfo as a JSON object using Moshi. fromJson matches keys by
 * their index in options, keeps each value in a local variable and records which keys were seen in
 * a bitmask. It then builds the object through a cached reflective constructor that takes that
 * mask. toJson always writes all seven keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaTaskLevelInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaTaskLevelInfo>() {
  /**
   * The position of each name must match its branch in fromJson, from 0 for now_level to 6 for
   * level_progression. Reordering this list would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("now_level", "next_level",
      "task_num", "task_finished", "growth_progress_url", "task_progression",
      "level_progression")

  /**
   * One adapter is shared by all five string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nowLevel")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "taskNum")

  /**
   * Caches the reflective constructor lookup. Two threads starting at the same time may each look
   * it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaTaskLevelInfo>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTaskLevelInfo").append(')')
     }

  override fun fromJson(reader: JsonReader): JarvisCapaTaskLevelInfo {
    var nowLevel: String? = null
    var nextLevel: String? = null
    var taskNum: BigDecimal? = null
    var taskFinished: BigDecimal? = null
    var growthProgressUrl: String? = null
    var taskProgression: String? = null
    var levelProgression: String? = null
    // All bits start set, meaning that every parameter uses its default. Each key that is read
    // clears its own bit. For example, a body with only now_level and task_num gives -1 and ~1 and
    // ~4, which is 0xfffffffa.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nowLevel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          nextLevel = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          taskNum = nullableBigDecimalAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          taskFinished = nullableBigDecimalAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          growthProgressUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          taskProgression = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          levelProgression = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the Kotlin default-argument constructor: the seven fields, then the int mask, then
    // the marker parameter.
    val localConstructor: Constructor<JarvisCapaTaskLevelInfo> = this.constructorRef ?:
        JarvisCapaTaskLevelInfo::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        BigDecimal::class.java,
        BigDecimal::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          it
      }
    // A set bit tells the constructor to use the default for that parameter. Here every default is
    // null, so an absent key ends up null just like an explicit null.
    return localConstructor.newInstance(
      nowLevel,
      nextLevel,
      taskNum,
      taskFinished,
      growthProgressUrl,
      taskProgression,
      levelProgression,
      mask,
      null
    )
  }

  /**
   * Null fields go to their adapter as JSON null, and the writer may drop them depending on its
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: JarvisCapaTaskLevelInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("now_level")
    nullableStringAdapter.toJson(writer, value.nowLevel)
    writer.name("next_level")
    nullableStringAdapter.toJson(writer, value.nextLevel)
    writer.name("task_num")
    nullableBigDecimalAdapter.toJson(writer, value.taskNum)
    writer.name("task_finished")
    nullableBigDecimalAdapter.toJson(writer, value.taskFinished)
    writer.name("growth_progress_url")
    nullableStringAdapter.toJson(writer, value.growthProgressUrl)
    writer.name("task_progression")
    nullableStringAdapter.toJson(writer, value.taskProgression)
    writer.name("level_progression")
    nullableStringAdapter.toJson(writer, value.levelProgression)
    writer.endObject()
  }
}

/*
 * Reads and writes JarvisCapaTaskInfoList as a JSON object of six optional keys. fromJson fills
 * local variables and clears one bit of mask0 for each key seen. It then calls the class's Kotlin
 * defaults constructor through reflection, so keys that never appeared get their declared
 * defaults. The constructor handle is looked up on the first parse and kept in constructorRef for
 * later calls. toJson writes all six keys, nulls included, in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaTaskInfoListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaTaskInfoList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("task_id", "task_name",
      "task_type", "task_link", "weight", "task_type_name")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "taskId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "taskName")

  /**
   * Volatile so a handle stored by one thread is seen by others; two threads parsing at the same
   * moment may both look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaTaskInfoList>? = null

  override fun toString(): String =
      buildString(44) {
          append("GeneratedJsonAdapter(").append("JarvisCapaTaskInfoList").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaTaskInfoList {
    var taskId: BigDecimal? = null
    var taskName: String? = null
    var taskType: BigDecimal? = null
    var taskLink: String? = null
    var weight: BigDecimal? = null
    var taskTypeName: String? = null
    // All bits start set, meaning every parameter uses its default, and key i clears bit i. For
    // {"task_name":"a","weight":2}, bits 1 and 4 are cleared, giving 0xffffffed, so only taskName
    // and weight take parsed values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field is set to null rather than
          // defaulted; because the defaults are null, the result is the same.
          taskId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          taskName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          taskType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          taskLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          weight = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          taskTypeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<JarvisCapaTaskInfoList> = this.constructorRef ?:
        JarvisCapaTaskInfoList::class.java.getDeclaredConstructor(BigDecimal::class.java,
        String::class.java, BigDecimal::class.java, String::class.java, BigDecimal::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the lookup's parameter order: the six values, then the mask, then null for
    // the marker parameter.
    return localConstructor.newInstance(
        taskId,
        taskName,
        taskType,
        taskLink,
        weight,
        taskTypeName,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaTaskInfoList?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("task_id")
    nullableBigDecimalAdapter.toJson(writer, value.taskId)
    writer.name("task_name")
    nullableStringAdapter.toJson(writer, value.taskName)
    writer.name("task_type")
    nullableBigDecimalAdapter.toJson(writer, value.taskType)
    writer.name("task_link")
    nullableStringAdapter.toJson(writer, value.taskLink)
    writer.name("weight")
    nullableBigDecimalAdapter.toJson(writer, value.weight)
    writer.name("task_type_name")
    nullableStringAdapter.toJson(writer, value.taskTypeName)
    writer.endObject()
  }
}

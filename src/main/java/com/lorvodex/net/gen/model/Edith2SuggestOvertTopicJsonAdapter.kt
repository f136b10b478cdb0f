/*
 * Maps Edith2SuggestOvertTopic to and from a JSON object with four fields. One shared string
 * adapter serves id, name and trace_info, and a boxed Int adapter serves rank. fromJson clears one
 * mask bit for each field it sees, in parameter order. It then calls the cached defaults
 * constructor with the values, the mask and a null marker. toJson writes all four names in the
 * same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2SuggestOvertTopicJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2SuggestOvertTopic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rank", "trace_info")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts a JSON null for rank;
   * the primitive int adapter would reject it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Edith2SuggestOvertTopic").append(')') }

  public override fun fromJson(reader: JsonReader): Edith2SuggestOvertTopic {
    var id: String? = null
    var name: String? = null
    var rank: Int? = null
    var traceInfo: String? = null
    // Bits 0 to 3 match id, name, rank and trace_info. For input with only name and rank, the mask
    // ends as -1 & ~2 & ~4 = 0xfffffff9, so id and traceInfo take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rank = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A repeated name overwrites the earlier value, and clearing the same bit again changes
          // nothing.
          traceInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<Edith2SuggestOvertTopic> = this.constructorRef ?:
        Edith2SuggestOvertTopic::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // The arguments follow the looked-up signature: three Strings and a boxed Integer in
    // declaration order, then the primitive int mask and the marker.
    return localConstructor.newInstance(id,
        name,
        rank,
        traceInfo,
        mask0,
        null)
  }

  @Volatile
  private var constructorRef: Constructor<Edith2SuggestOvertTopic>? = null

  public override fun toJson(writer: JsonWriter, value_: Edith2SuggestOvertTopic?) {
    // A null value is rejected here, so callers who need null written must use this adapter's
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("trace_info")
    nullableStringAdapter.toJson(writer, value_.traceInfo)
    writer.endObject()
  }
}

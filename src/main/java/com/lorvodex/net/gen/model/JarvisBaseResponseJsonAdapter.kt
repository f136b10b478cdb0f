/*
 * Reads and writes the generic response envelope with Moshi and hands the data field to an adapter
 * built from the first supplied type argument. fromJson collects the four keys into locals and
 * then creates the object through a reflective constructor. That constructor takes a bitmask of
 * omitted parameters, so the declared default for msg applies when its key is absent. The
 * constructor is looked up on first use and cached in a volatile field that later calls share.
 * toJson emits the fields in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class JarvisBaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<JarvisBaseResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "success", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "result")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "msg")

  /**
   * types[0] is the concrete type bound to T, for example String for JarvisBaseResponse<String>;
   * an empty array would throw here when the adapter is constructed.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisBaseResponse").append(')')
    }

  /**
   * Marked volatile so that a constructor cached by one thread is visible to the others; if two
   * threads race, the only cost is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisBaseResponse<T>>? = null

  public override fun fromJson(reader: JsonReader): JarvisBaseResponse<T> {
    var result: Int? = null
    var success: Boolean? = null
    var msg: String? = null
    var data: T? = null
    // Every bit starts set, which means every defaultable parameter counts as omitted until its
    // key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        1 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        2 -> {
          msg = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2, the third parameter msg, makes the constructor use the value that was
          // read. With "msg" present, mask0 becomes -5; without it, mask0 stays -1 and msg takes
          // its default of null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // A JSON null for data throws here, even though T itself could be a nullable type.
        3 -> data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list follows the Kotlin default-argument constructor: the four fields, then
    // the int mask, then the marker; T erases to Any.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JarvisBaseResponse<T>> = this.constructorRef ?:
        (JarvisBaseResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, Any::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        as Constructor<JarvisBaseResponse<T>>).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker slot that the lookup above declared.
    return localConstructor.newInstance(
        result ?: throw Util.missingProperty("result", "result", reader),
        success ?: throw Util.missingProperty("success", "success", reader),
        msg,
        data ?: throw Util.missingProperty("data", "data", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: JarvisBaseResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    intAdapter.toJson(writer, value.result)
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value.msg)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}

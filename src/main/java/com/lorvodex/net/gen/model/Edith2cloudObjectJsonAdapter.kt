/*
 * Converts Edith2cloudObject to and from JSON with the keys "bucket", "region", "fileId" and
 * "type". The three strings share one non-null string adapter, and "type" uses a nullable Int
 * adapter. Reading rejects a null string at once and a missing string key after the object ends.
 * It then builds the instance through the cached default-argument constructor. Writing emits all
 * four keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2cloudObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2cloudObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bucket", "region", "fileId",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bucket")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Edith2cloudObject>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Edith2cloudObject").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2cloudObject {
    var bucket: String? = null
    var region: String? = null
    var fileId: String? = null
    var type: Int? = null
    // Only bit 3 is cleared, because type is the only parameter with a default. The bits for the
    // three string parameters have no effect, since those parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null fails here and names the key. A key that is simply absent leaves
          // the variable null, and missingProperty reports it later.
          bucket = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucket",
              "bucket", reader)
        }
        1 -> {
          region = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region",
              "region", reader)
        }
        2 -> {
          fileId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId",
              "fileId", reader)
        }
        3 -> {
          type = this.nullableIntAdapter.fromJson(reader)
          // With "type" present, mask0 becomes -1 and 0xfffffff7, which is -9. If it is absent,
          // mask0 stays -1 and type takes its declared default of null.
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    val constructorRef = localConstructorRef ?:
        Edith2cloudObject::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The checks run in parameter order, so if bucket and fileId are both missing, the error names
    // bucket.
    return constructorRef.newInstance(
      bucket ?: throw Util.missingProperty("bucket", "bucket", reader),
      region ?: throw Util.missingProperty("region", "region", reader),
      fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
      type, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2cloudObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bucket")
    this.stringAdapter.toJson(writer, value.bucket)
    writer.name("region")
    this.stringAdapter.toJson(writer, value.region)
    writer.name("fileId")
    this.stringAdapter.toJson(writer, value.fileId)
    writer.name("type")
    // A null type reaches the writer as a JSON null; whether the name is kept depends on the
    // writer's serializeNulls setting.
    this.nullableIntAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}

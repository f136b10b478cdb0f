/*
 * Reads and writes Edith2ConfiglistnotExistFileIds as a JSON object with a single array key.
 * fromJson ignores other keys and builds the object after endObject, failing if the array is
 * missing or null. toJson writes only that one key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Edith2ConfiglistnotExistFileIdsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistnotExistFileIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notExistFileIds")

  /**
   * Delegates the array to Moshi's array adapter for String elements, so an empty JSON array
   * yields an empty Array rather than an error.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "notExistFileIds")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistnotExistFileIds")
      append(')') }

  public override fun fromJson(reader: JsonReader): Edith2ConfiglistnotExistFileIds {
    var notExistFileIds: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Since options holds one name, selectName can only return 0 or -1 here. A repeated key
        // replaces the earlier array.
        0 -> notExistFileIds = arrayOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notExistFileIds", "notExistFileIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Edith2ConfiglistnotExistFileIds(
        notExistFileIds = notExistFileIds ?: throw Util.missingProperty("notExistFileIds",
            "notExistFileIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Edith2ConfiglistnotExistFileIds?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notExistFileIds")
    arrayOfStringAdapter.toJson(writer, value.notExistFileIds)
    writer.endObject()
  }
}

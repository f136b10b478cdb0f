/*
 * Converts InlineObject11 to and from a JSON object with the keys "key" and "value", using Moshi.
 * Both fields are required, so fromJson calls the primary constructor directly, with no mask and
 * no reflection.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InlineObject11JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject11>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("InlineObject11").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject11 {
        var key: String? = null
        var value: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // An explicit null throws unexpectedNull here, while an absent key throws
                // missingProperty after the loop; both errors report the property as "value_"
                // alongside the JSON key "value".
                1 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"key":"a","value":3,"x":[1]} skips x and yields InlineObject11(key = "a",
        // value = 3), while {"key":"a"} throws for the missing value.
        return InlineObject11(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value ?: throw Util.missingProperty("value_", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value: InlineObject11?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value?.key)
        writer.name("value")
        intAdapter.toJson(writer, value?.value)
        writer.endObject()
    }
}

/*
 * Reads and writes Edith2PasserMediaResult as a JSON object with key and value, passing the value
 * field to Moshi's adapter for Edith2PasserMediaValue. Only bits 0 and 1 of the mask are used. The
 * constructor is looked up once and kept in constructorRef for later calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2PasserMediaResultJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2PasserMediaResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "key")
    /**
     * This is resolved in the constructor, so building this adapter also requires Moshi to provide
     * an adapter for Edith2PasserMediaValue.
     */
    private val nullableEdith2PasserMediaValueAdapter: JsonAdapter<Edith2PasserMediaValue?> =
            moshi.adapter(Edith2PasserMediaValue::class.java, emptySet(), "value")
    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaResult>? = null

    override fun toString(): String {
        return buildString(45) {
            append(
                    "GeneratedJsonAdapter(").append("Edith2PasserMediaResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Edith2PasserMediaResult? {
        var key: String? = null
        var value: Edith2PasserMediaValue? = null
        // For example, input with only a value key clears just bit 1 and leaves 0xfffffffe, so key
        // takes its default of null while value holds the parsed object.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    value = nullableEdith2PasserMediaValueAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the data class properties in order, followed by the mask Int
        // and the marker. A mismatch makes this lookup throw NoSuchMethodException.
        val localConstructor: Constructor<Edith2PasserMediaResult> = this.constructorRef
                ?: Edith2PasserMediaResult::class.java.getDeclaredConstructor(
                        String::class.java,
                        Edith2PasserMediaValue::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                key,
                value,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Edith2PasserMediaResult?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in this order. Whether a null property appears as null or
        // is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableEdith2PasserMediaValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

/*
 * Converts SyscoreSystemTime to and from a JSON object with the single required key "t", a
 * BigDecimal that is read and written by the adapter Moshi supplies for that type. Unlike the
 * other model adapters, it calls the primary constructor directly, because t has no default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SyscoreSystemTimeJsonAdapter(moshi: Moshi) : JsonAdapter<SyscoreSystemTime>() {

    private val options: JsonReader.Options = JsonReader.Options.of("t")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "t")

    /**
     * A capacity of 39 is 21 prefix characters, 17 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SyscoreSystemTime").append(')')
    }

    override fun fromJson(reader: JsonReader): SyscoreSystemTime {
        var t: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for "t" fails here at once, before the end of the object is
                // reached.
                0 -> t = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "t", "t", reader)
            }
        }
        reader.endObject()
        // A missing "t" is detected only after the whole object is read; if "t" appears twice, the
        // last value wins.
        return SyscoreSystemTime(
            t = t ?: throw Util.missingProperty("t", "t", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SyscoreSystemTime?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        bigDecimalAdapter.toJson(writer, value.t)
        writer.endObject()
    }
}

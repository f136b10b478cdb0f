/*
 * Converts the status-and-result response to and from JSON with Moshi. fromJson matches keys by
 * their position in the options table and delegates each value to the adapter for that field. It
 * records which fields appeared in a bitmask, then builds the object through the data class's
 * defaults constructor, which is found by reflection once and then cached. toJson writes both
 * names in a fixed order and hands each value to the same field adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2PasserMediaAiPassersegResJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2PasserMediaAiPassersegRes>() {
    /**
     * The indices here must match the when branches in fromJson: 0 is status and 1 is result, so
     * reordering one requires reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "status")

    private val nullableArrayOfEdith2PasserMediaResultAdapter:
            JsonAdapter<Array<Edith2PasserMediaResult>?> =
            moshi.adapter(Types.arrayOf(Edith2PasserMediaResult::class.java), emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaAiPassersegRes>? = null

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("Edith2PasserMediaAiPassersegRes").append(')') }

    override fun fromJson(reader: JsonReader): Edith2PasserMediaAiPassersegRes {
        var status: BigDecimal? = null
        var result: Array<Edith2PasserMediaResult>? = null
        // Each set bit marks a parameter that was not read and should take its default; -1 starts
        // with every parameter defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableBigDecimalAdapter.fromJson(reader)
                    // Clears bit 0, so status comes from the JSON even when the value read is
                    // null; if only status is present, mask0 ends as -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result = nullableArrayOfEdith2PasserMediaResultAdapter.fromJson(reader)
                    // Clears bit 1 for result; with both keys present mask0 ends as -4, and with
                    // neither it stays -1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes an unrecognised key and its whole value, nested objects included,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Edith2PasserMediaAiPassersegRes> =
                constructorRef ?:
                Edith2PasserMediaAiPassersegRes::class.java.getDeclaredConstructor(
                        BigDecimal::class.java,
                        Array<Edith2PasserMediaResult>::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
        // The final null fills the marker parameter that tells the defaults constructor apart from
        // the primary one.
        return localConstructor.newInstance(
                status,
                result,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2PasserMediaAiPassersegRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableBigDecimalAdapter.toJson(writer, value.status)
        writer.name("result")
        nullableArrayOfEdith2PasserMediaResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}

/*
 * Reads and writes the two-array feature object as JSON with Moshi. fromJson reads each known key
 * through one shared array adapter and records which keys were seen in a bitmask. It then calls
 * the data class's defaults constructor, which is found by reflection on first use and cached.
 * toJson writes both keys in a fixed order.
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

class Edith2PasserMediaFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2PasserMediaFeature>() {
    /**
     * Position in this table is the index that selectName returns: 0 for int32_array, 1 for
     * fp64_array.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

    /**
     * One adapter serves both fields because both have the type Array<BigDecimal>.
     */
    private val nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?> =
            moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet(), "int32Array")

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaFeature>? = null

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("Edith2PasserMediaFeature").append(')') }

    override fun fromJson(reader: JsonReader): Edith2PasserMediaFeature {
        var int32Array: Array<BigDecimal>? = null
        var fp64Array: Array<BigDecimal>? = null
        // A set bit means the parameter keeps its default; -1 means no field has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    int32Array = nullableArrayOfBigDecimalAdapter.fromJson(reader)
                    // Clearing bit 0 marks int32Array as supplied even if its JSON value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fp64Array = nullableArrayOfBigDecimalAdapter.fromJson(reader)
                    // Clears bit 1; if both arrays are read, mask0 becomes -4 and no default is
                    // applied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned when the JSON has extra keys.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Edith2PasserMediaFeature> = constructorRef ?:
                Edith2PasserMediaFeature::class.java.getDeclaredConstructor(
                        Array<BigDecimal>::class.java,
                        Array<BigDecimal>::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
        // A fresh constructor lookup happens only while constructorRef is still null; the null
        // argument fills the marker slot.
        return localConstructor.newInstance(
                int32Array,
                fp64Array,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2PasserMediaFeature?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("int32_array")
        nullableArrayOfBigDecimalAdapter.toJson(writer, value.int32Array)
        writer.name("fp64_array")
        nullableArrayOfBigDecimalAdapter.toJson(writer, value.fp64Array)
        writer.endObject()
    }
}

/*
 * Converts the two-array feature object to and from JSON. fromJson reads the keys in any order and
 * passes each array value to one shared BigDecimal-array adapter. It records the keys it saw in a
 * bitmask before calling the defaults constructor, which is looked up once and cached. toJson
 * always writes both keys, int32_array first.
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

internal class Edith2MainObjectSegFeatureJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2MainObjectSegFeature>() {

    private val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

    /**
     * One adapter instance serves both arrays, since both fields have the same type.
     */
    private val nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?> =
            moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet(), "int32Array")

    @Volatile
    private var constructorRef: Constructor<Edith2MainObjectSegFeature>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Edith2MainObjectSegFeature").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2MainObjectSegFeature {
        var result0: Array<BigDecimal>? = null
        var result1: Array<BigDecimal>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // int32_array (kotlin.Array<java.math.BigDecimal>)
                    result0 = nullableArrayOfBigDecimalAdapter.fromJson(reader)
                    // Bit 0 tracks int32_array and bit 1 tracks fp64_array. For
                    // {"fp64_array":[1.5]} the mask ends as 0xfffffffd, so bit 0 stays set and
                    // int32Array takes its null default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // fp64_array (kotlin.Array<java.math.BigDecimal>)
                    result1 = nullableArrayOfBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
                Edith2MainObjectSegFeature::class.java.getDeclaredConstructor(Array<BigDecimal>::class.java, Array<BigDecimal>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask and the trailing null fill the extra parameters of the defaults constructor; a
        // repeated key leaves its last value in result0 or result1.
        return localConstructor.newInstance(
            result0,
            result1,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2MainObjectSegFeature?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("int32_array")
        // Null fields are still passed to the array adapter, which decides how a null is written.
        nullableArrayOfBigDecimalAdapter.toJson(writer, value.int32Array)
        writer.name("fp64_array")
        nullableArrayOfBigDecimalAdapter.toJson(writer, value.fp64Array)
        writer.endObject()
    }
}

/*
 * Converts ApiSnsV1MediaAiPhoto3dRequestsFeature to and from a JSON object with the keys
 * int32_array and fp64_array. fromJson reads fields in any order, skips unknown names and records
 * which keys appeared in a bitmask. It then builds the object through Kotlin's synthetic defaults
 * constructor, found by reflection and cached. toJson writes both keys in a fixed order.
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

class ApiSnsV1MediaAiPhoto3dRequestsFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "int32_array",
        "fp64_array"
    )

    /**
     * Both fields have the same type, so this one adapter reads and writes each of them, and
     * either may be null.
     */
    private val nullableArrayOfBigDecimalAdapter: JsonAdapter<kotlin.Array<java.math.BigDecimal>?> = moshi.adapter(Types.arrayOf(java.math.BigDecimal::class.java), emptySet(), "int32Array")

    /**
     * Filled on the first fromJson call; concurrent first calls may each look the constructor up,
     * but every call stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsFeature>? = null

    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsFeature").append(')') }

    override fun fromJson(reader: JsonReader): ApiSnsV1MediaAiPhoto3dRequestsFeature {
        var int32Array: kotlin.Array<java.math.BigDecimal>? = null
        var fp64Array: kotlin.Array<java.math.BigDecimal>? = null
        // Every bit starts set, meaning "use the default"; bit 0 tracks int32_array and bit 1
        // tracks fp64_array, and a bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    int32Array = nullableArrayOfBigDecimalAdapter.fromJson(reader)
                    // Clears bit 0, so an object with only int32_array leaves mask0 as -2, and
                    // fp64Array falls back to its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fp64Array = nullableArrayOfBigDecimalAdapter.fromJson(reader)
                    // Clears bit 1; if both keys appear, mask0 ends as -4 and neither parameter
                    // takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list matches the synthetic constructor: the two arrays, the Int mask and
        // the DefaultConstructorMarker.
        val localConstructor: Constructor<ApiSnsV1MediaAiPhoto3dRequestsFeature> = this.constructorRef ?:
            ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java.getDeclaredConstructor(Array<BigDecimal>::class.java, Array<BigDecimal>::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, which is not used as a value.
        return localConstructor.newInstance(
            int32Array,
            fp64Array,
            mask0,
            null
        )
    }

    /**
     * Both keys are written on every call, and a null array is passed on to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: ApiSnsV1MediaAiPhoto3dRequestsFeature?) {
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

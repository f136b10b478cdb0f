/*
 * Converts SyscorePlatformFeatureFlagMap to and from a JSON object whose "ios" and "android" keys
 * each hold an object mapping flag names to exp/value entries. One map adapter serves both keys.
 * fromJson tracks the keys it has seen in a bitmask and creates the result through a cached
 * reflective constructor, while toJson writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyscorePlatformFeatureFlagMapJsonAdapter(moshi: Moshi) : JsonAdapter<SyscorePlatformFeatureFlagMap>() {
    @Volatile
    private var constructorRef: Constructor<SyscorePlatformFeatureFlagMap>? = null

    /**
     * Positions 0 and 1 are what selectName returns; they pick both the branch and the mask bit
     * that is cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ios", "android")

    /**
     * Shared by both platforms because their types are identical. Each map value is decoded and
     * encoded by the adapter Moshi supplies for SyscorePlatformFeatureFlagExpIntValue. "ios" is
     * only the field name passed to this lookup, yet android uses the same adapter.
     */
    private val nullableMapOfStringSyscorePlatformFeatureFlagExpIntValueAdapter:
        JsonAdapter<Map<String, SyscorePlatformFeatureFlagExpIntValue>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            SyscorePlatformFeatureFlagExpIntValue::class.java),
        emptySet(), "ios")

    /**
     * A capacity of 51 equals 21 prefix characters, 29 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("SyscorePlatformFeatureFlagMap")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SyscorePlatformFeatureFlagMap {
        reader.beginObject()
        var ios: Map<String, SyscorePlatformFeatureFlagExpIntValue>? = null
        var android: Map<String, SyscorePlatformFeatureFlagExpIntValue>? = null
        // Set bits mean defaulted fields. If only "android" arrives, -1 and 0xfffffffd gives -3,
        // which leaves bit 0 set, so ios takes its default of null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, such as other platforms, are skipped with their values so that
                    // parsing stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null also clears the bit, so null is passed directly; the result
                    // is the same null here because the default is null.
                    ios = nullableMapOfStringSyscorePlatformFeatureFlagExpIntValueAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    android = nullableMapOfStringSyscorePlatformFeatureFlagExpIntValueAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Always build through the synthetic defaults constructor, passing the mask of absent fields
        val localConstructor = this.constructorRef ?:
            SyscorePlatformFeatureFlagMap::class.java.getDeclaredConstructor(
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments must follow the parameter order of the lookup: ios, android, the mask,
        // then null for the marker parameter.
        return localConstructor.newInstance(
            ios,
            android,
            mask,
            null
        )
    }

    /**
     * Both keys are written even when their maps are null; the nullable adapter handles the null
     * value.
     */
    override fun toJson(writer: JsonWriter, value: SyscorePlatformFeatureFlagMap?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ios")
        nullableMapOfStringSyscorePlatformFeatureFlagExpIntValueAdapter.toJson(writer, value.ios)
        writer.name("android")
        nullableMapOfStringSyscorePlatformFeatureFlagExpIntValueAdapter.toJson(writer, value.android)
        writer.endObject()
    }
}

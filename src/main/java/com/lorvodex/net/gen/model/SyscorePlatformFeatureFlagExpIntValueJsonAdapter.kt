/*
 * Converts SyscorePlatformFeatureFlagExpIntValue to and from a JSON object with the keys "exp" and
 * "value", handing each field to a nullable adapter taken from the Moshi instance. Reading records
 * in a bitmask which keys appeared and builds the object through a reflectively found constructor
 * that is cached after the first read. Writing always emits both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyscorePlatformFeatureFlagExpIntValueJsonAdapter(moshi: Moshi) : JsonAdapter<SyscorePlatformFeatureFlagExpIntValue>() {
    /**
     * Volatile so that a constructor found on one thread is seen by other threads; if two first
     * reads run at once, each may look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<SyscorePlatformFeatureFlagExpIntValue>? = null

    /**
     * The order matters: selectName returns 0 for "exp" and 1 for "value", and these indexes pick
     * both the branch and the mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exp", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exp")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    /**
     * A capacity of 59 is the exact length of the text: 21 characters of prefix, 37 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SyscorePlatformFeatureFlagExpIntValue").append(')')
    }

    override fun fromJson(reader: JsonReader): SyscorePlatformFeatureFlagExpIntValue {
        reader.beginObject()
        var exp: String? = null
        var value: Int? = null
        // Each set bit marks a field that takes its default, so starting at -1 defaults every
        // field until its key is seen. For {"value": 3}, only bit 1 is cleared, giving -3, so exp
        // keeps its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so that the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed on as given
                    // rather than as the default.
                    exp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Always build through the synthetic defaults constructor, passing the mask of absent fields
        val localConstructor = this.constructorRef ?:
            SyscorePlatformFeatureFlagExpIntValue::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            exp,
            value,
            mask,
            null
        )
    }

    /**
     * Null fields still go to the nullable adapters after their key, so how null appears is left
     * to those adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value: SyscorePlatformFeatureFlagExpIntValue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exp")
        nullableStringAdapter.toJson(writer, value.exp)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}

/*
 * Converts Edith2ConfiglistBatchAdjustsRes to and from a JSON object whose only known key is
 * "adjust_configs", handing the array itself to a Moshi adapter for Edith2ConfiglistAdjustConfig.
 * Reading records in a bit mask whether the key appeared, then builds the result through Kotlin's
 * default-arguments constructor, found by reflection and cached, so the property's own default
 * applies when the key is absent. Writing always emits the key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistBatchAdjustsResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2ConfiglistBatchAdjustsRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adjust_configs")

    @Suppress("UNCHECKED_CAST")
    private val nullableArrayOfEdith2ConfiglistAdjustConfigAdapter:
            JsonAdapter<Array<Edith2ConfiglistAdjustConfig>?> =
        moshi.adapter<Array<Edith2ConfiglistAdjustConfig>?>(Types.arrayOf(Edith2ConfiglistAdjustConfig::class.java),
            emptySet(), "adjustConfigs")

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistBatchAdjustsRes>? = null

    /**
     * The capacity 53 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 31
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistBatchAdjustsRes").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistBatchAdjustsRes {
        var adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null
        // All bits set means every parameter takes its default; clearing bit 0 turns -1 into -2,
        // which tells the constructor adjustConfigs was supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adjustConfigs = nullableArrayOfEdith2ConfiglistAdjustConfigAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs once per adapter; the volatile field publishes it to other
        // threads, and a race only repeats the lookup.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor =
                Edith2ConfiglistBatchAdjustsRes::class.java.getDeclaredConstructor(Array<Edith2ConfiglistAdjustConfig>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // The trailing null fills the constructor-marker parameter.
        val result = localConstructor.newInstance(adjustConfigs, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistBatchAdjustsRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when adjustConfigs is null.
        writer.name("adjust_configs")
        nullableArrayOfEdith2ConfiglistAdjustConfigAdapter.toJson(writer, value.adjustConfigs)
        writer.endObject()
    }
}

/*
 * Converts Edith2ConfiglistAdjustConfig to and from a JSON object with nine keys, each read as a
 * BigDecimal or a String. fromJson matches each key by its position in options, reads the value
 * through one of two shared nullable adapters and clears one bit per key seen. The bitmask is then
 * passed to the class's defaults constructor, which is found once by reflection and cached. toJson
 * writes the nine keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

@Suppress("unused", "DeprecatedCallableAddReplaceWith")
class Edith2ConfiglistAdjustConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistAdjustConfig>() {
    /**
     * A name's index here is both its branch in fromJson and its bit in mask0 (index n clears 1
     * shl n). Adding or reordering keys means changing options, the when branches, the constructor
     * types, the newInstance arguments and toJson together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight", "icon_url",
            "resource_url", "resource_md5", "tier_sort", "min_value", "max_value")
    /**
     * This one adapter serves all five BigDecimal properties; "id" only names the property in
     * Moshi's lookup error messages.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two threads may both
     * look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistAdjustConfig>? = null

    /**
     * The capacity 50 is the exact text length: 21 characters of prefix, 28 of class name and 1
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("Edith2ConfiglistAdjustConfig")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistAdjustConfig {
        return reader.run {
            var id: BigDecimal? = null
            var name: String? = null
            var weight: BigDecimal? = null
            var iconUrl: String? = null
            var resourceUrl: String? = null
            var resourceMd5: String? = null
            var tierSort: BigDecimal? = null
            var minValue: BigDecimal? = null
            var maxValue: BigDecimal? = null
            // All bits set means every parameter takes its default. Reading a key clears its bit
            // even when the JSON value is null. Example: if only "id" and "weight" are read, -1
            // and ~1 and ~4 gives -6.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        id = nullableBigDecimalAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        name = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        weight = nullableBigDecimalAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        iconUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        resourceUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        resourceMd5 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        tierSort = nullableBigDecimalAdapter.fromJson(this)
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        minValue = nullableBigDecimalAdapter.fromJson(this)
                        mask0 = mask0 and 128.inv()
                    }
                    8 -> {
                        maxValue = nullableBigDecimalAdapter.fromJson(this)
                        mask0 = mask0 and 256.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Skipping the value as well leaves the reader on the next name; a nested
                        // object or array is skipped whole.
                        skipValue()
                    }
                }
            }
            endObject()
            // The signature is the nine property types, then Int for the mask, then the marker
            // type. If the data class constructor changes, this list must change too, or
            // getDeclaredConstructor throws.
            val localConstructor = constructorRef
                    ?: Edith2ConfiglistAdjustConfig::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java,
                            BigDecimal::class.java, String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
                            BigDecimal::class.java, BigDecimal::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // The trailing null fills the marker parameter, which only serves to select this
            // constructor.
            localConstructor.newInstance(id, name, weight, iconUrl, resourceUrl, resourceMd5, tierSort, minValue, maxValue, mask0, null)
        }
    }

    /**
     * A null value is rejected, so callers that need nulls wrap this adapter with nullSafe(); null
     * properties go to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistAdjustConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableBigDecimalAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("weight")
        nullableBigDecimalAdapter.toJson(writer, value.weight)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value.resourceUrl)
        writer.name("resource_md5")
        nullableStringAdapter.toJson(writer, value.resourceMd5)
        writer.name("tier_sort")
        nullableBigDecimalAdapter.toJson(writer, value.tierSort)
        writer.name("min_value")
        nullableBigDecimalAdapter.toJson(writer, value.minValue)
        writer.name("max_value")
        nullableBigDecimalAdapter.toJson(writer, value.maxValue)
        writer.endObject()
    }
}

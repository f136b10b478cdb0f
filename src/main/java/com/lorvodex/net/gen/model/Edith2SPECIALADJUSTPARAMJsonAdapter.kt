/*
 * Converts Edith2SPECIALADJUSTPARAM to and from JSON objects for Moshi. fromJson reads keys in any
 * order into locals and marks in a bit mask which ones appeared. It then builds the object through
 * the class's default-argument constructor, which is looked up once by reflection and cached.
 * toJson writes all five keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SPECIALADJUSTPARAMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2SPECIALADJUSTPARAM>() {

    /**
     * selectName returns a key's index in this list, so the order must match branches 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "en_name",
        "cn_name",
        "default_value",
        "min_value",
        "max_value"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "enName")
    /**
     * Boxed Double, so a JSON null reads back as null; this one adapter serves all three numeric
     * fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "defaultValue")

    /**
     * Volatile, so a cached constructor is seen by other threads; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2SPECIALADJUSTPARAM>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Edith2SPECIALADJUSTPARAM)"

    override fun fromJson(reader: JsonReader): Edith2SPECIALADJUSTPARAM {
        var enName: String? = null
        var cnName: String? = null
        var defaultValue: Double? = null
        var minValue: Double? = null
        var maxValue: Double? = null
        // All bits set means every parameter takes its default, and each key read clears its bit.
        // Example: if only cn_name is present, the mask ends as 0xfffffffd, so the other four
        // fields get their null defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key (-1) is skipped along with its value; a repeated key is read again
            // and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    cnName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    defaultValue = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    minValue = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    maxValue = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Kotlin's synthetic constructor takes the five values, the mask and a marker (passed as
        // null); a set bit makes it use the declared default instead of the passed value.
        val localConstructor: Constructor<Edith2SPECIALADJUSTPARAM> =
            constructorRef ?: Edith2SPECIALADJUSTPARAM::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            enName,
            cnName,
            defaultValue,
            minValue,
            maxValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2SPECIALADJUSTPARAM?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("en_name")
        nullableStringAdapter.toJson(writer, value.enName)
        writer.name("cn_name")
        nullableStringAdapter.toJson(writer, value.cnName)
        writer.name("default_value")
        nullableDoubleAdapter.toJson(writer, value.defaultValue)
        writer.name("min_value")
        nullableDoubleAdapter.toJson(writer, value.minValue)
        writer.name("max_value")
        nullableDoubleAdapter.toJson(writer, value.maxValue)
        writer.endObject()
    }
}

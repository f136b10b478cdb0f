/*
 * Converts JarvisCapaFilterDTO to and from JSON for Moshi. fromJson accepts keys in any order and
 * matches each against options by index. It stores each value in a local and clears that
 * property's bit in mask0, then builds the object through the Kotlin defaults constructor, found
 * by reflection and cached in constructorRef. toJson writes the same ten keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaFilterDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaFilterDTO>() {
    /**
     * This order fixes the indices selectName returns in fromJson: id is 0 and source_type is 9,
     * and option n owns bit n of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cn_name",
            "en_name", "icon_url", "filter_url", "md5", "strength", "maxStrength",
            "corner_icon", "source_type")

    /**
     * One adapter instance serves all seven String properties, both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Moshi has no built-in BigDecimal adapter, so building this adapter fails unless the given
     * Moshi instance has one registered.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "strength")

    /**
     * javaObjectType asks for the boxed Integer adapter, so sourceType can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "sourceType")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaFilterDTO>? = null

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JarvisCapaFilterDTO").append(')')
    }

    public override fun fromJson(reader: JsonReader): JarvisCapaFilterDTO {
        var id: String? = null
        var cnName: String? = null
        var enName: String? = null
        var iconUrl: String? = null
        var filterUrl: String? = null
        var md5: String? = null
        var strength: BigDecimal? = null
        var maxStrength: BigDecimal? = null
        var cornerIcon: String? = null
        var sourceType: Int? = null
        // Every bit starts set, meaning use the declared default for that parameter; a cleared bit
        // means the key was present, even if its value was null. Example: JSON with only id and
        // md5 clears bits 0 and 5, leaving mask0 as 0xffffffde.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matching name in options, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; each later branch clears bit n for option n.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cnName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    enName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    filterUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    strength = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    maxStrength = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    cornerIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    sourceType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader continues at the next token.
        reader.endObject()
        // The defaults constructor takes the ten values, then an Int mask and a marker. Any
        // parameter whose mask bit is set receives its declared default instead of the value
        // passed.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<JarvisCapaFilterDTO> = this.constructorRef ?:
                JarvisCapaFilterDTO::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, BigDecimal::class.java, BigDecimal::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caching skips the reflective lookup on later calls.
                    this.constructorRef = it
                }
        // The trailing null fills the marker slot. Because every default here is null, a set bit
        // and a passed null give the same result.
        return localConstructor.newInstance(
            id,
            cnName,
            enName,
            iconUrl,
            filterUrl,
            md5,
            strength,
            maxStrength,
            cornerIcon,
            sourceType,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: JarvisCapaFilterDTO?) {
        // Null is refused here; callers that need null support wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, and null properties are still passed to their
        // adapters.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("cn_name")
        nullableStringAdapter.toJson(writer, value.cnName)
        writer.name("en_name")
        nullableStringAdapter.toJson(writer, value.enName)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("filter_url")
        nullableStringAdapter.toJson(writer, value.filterUrl)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.name("strength")
        nullableBigDecimalAdapter.toJson(writer, value.strength)
        writer.name("maxStrength")
        nullableBigDecimalAdapter.toJson(writer, value.maxStrength)
        writer.name("corner_icon")
        nullableStringAdapter.toJson(writer, value.cornerIcon)
        writer.name("source_type")
        nullableIntAdapter.toJson(writer, value.sourceType)
        writer.endObject()
    }
}

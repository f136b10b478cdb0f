/*
 * Converts Edith2ConfiglistTabGuideDTO objects to and from JSON objects. fromJson walks the
 * object's keys and matches each one against the options list. It reads each value with one of
 * four delegate adapters fetched from Moshi when the adapter is built, and records in a bitmask
 * which keys were present. It then builds the DTO through the Kotlin defaults constructor and
 * caches that reflective lookup in constructorRef. toJson writes all seven keys in a fixed order
 * and passes null property values to the delegates.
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

class Edith2ConfiglistTabGuideDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ConfiglistTabGuideDTO>() {
    /**
     * Option indexes 0 to 6 follow this key order. The when branches and the mask bits below
     * depend on it, so reordering keys means reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight",
        "page_type", "show_position", "only_once", "tab_guide_configs")

    /**
     * One BigDecimal adapter is shared by id, weight, page_type and show_position.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
            moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * javaObjectType requests the boxed Boolean adapter, so onlyOnce can hold null rather than a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
            moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "onlyOnce")

    private val nullableArrayOfEdith2ConfiglistTabGuideConfigAdapter:
            JsonAdapter<Array<Edith2ConfiglistTabGuideConfig?>?> =
            moshi.adapter(Types.arrayOf(Edith2ConfiglistTabGuideConfig::class.java), emptySet(),
            "tabGuideConfigs")

    /**
     * Volatile lets a constructor found on one thread be seen by others. Two threads may still
     * both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTabGuideDTO>? = null

    override fun fromJson(reader: JsonReader): Edith2ConfiglistTabGuideDTO? {
        reader.beginObject()
        var id: java.math.BigDecimal? = null
        var name: String? = null
        var weight: java.math.BigDecimal? = null
        var pageType: java.math.BigDecimal? = null
        var showPosition: java.math.BigDecimal? = null
        var onlyOnce: kotlin.Boolean? = null
        var tabGuideConfigs: Array<Edith2ConfiglistTabGuideConfig?>? = null
        // Each field read clears its bit, so the constructor keeps the value instead of the default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableBigDecimalAdapter.fromJson(reader)
                    // Clearing a bit marks that field as given. For example, if only id and weight
                    // arrive, bits 0 and 2 are cleared and bits 1, 3, 4, 5 and 6 stay set, so
                    // those five properties take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    weight = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pageType = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    showPosition = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    onlyOnce = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tabGuideConfigs =
                            nullableArrayOfEdith2ConfiglistTabGuideConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unrecognised keys make selectName return -1, and both the name and its value
                    // are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the seven properties in declaration order, then the Int mask, then
        // the marker type. It must match the data class exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = constructorRef ?: Edith2ConfiglistTabGuideDTO::class.java.getDeclaredConstructor (BigDecimal::class.java, String::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, kotlin.Boolean::class.javaObjectType, Array<Edith2ConfiglistTabGuideConfig>::class.java,kotlin.Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        // The trailing null fills the marker slot. For each bit still set in mask0, the
        // constructor uses that property's default (null) instead of the passed argument.
        return localConstructor.newInstance(
                id,
                name,
                weight,
                pageType,
                showPosition,
                onlyOnce,
                tabGuideConfigs,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTabGuideDTO?) {
        // A null DTO is rejected instead of being written as JSON null; wrapping this adapter with
        // nullSafe() allows nulls.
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

        writer.name("page_type")
        nullableBigDecimalAdapter.toJson(writer, value.pageType)

        writer.name("show_position")
        nullableBigDecimalAdapter.toJson(writer, value.showPosition)

        writer.name("only_once")
        nullableBooleanAdapter.toJson(writer, value.onlyOnce)

        writer.name("tab_guide_configs")
        nullableArrayOfEdith2ConfiglistTabGuideConfigAdapter.toJson(writer, value.tabGuideConfigs)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length of the result: 21 characters for the prefix, 27 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("Edith2ConfiglistTabGuideDTO").append(')') }
}

/*
 * Converts Edith2ImageTemplatesResp to and from JSON. fromJson reads the four known keys in any
 * order and skips every other key. It records which keys it saw in a bit mask, then builds the
 * object through the synthetic default-argument constructor, so that keys it never saw take the
 * data class defaults. The reflective constructor lookup is cached on first use and shared by
 * later calls. toJson writes the four keys in a fixed order through the same nested adapters that
 * reading uses.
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

class Edith2ImageTemplatesRespJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ImageTemplatesResp>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * order must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("has_next", "image_templates", "category_id", "version")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNext")

    /**
     * Array<Edith2ImageTemplateInfo> is read as a typed array, and each element goes through
     * Moshi's adapter for Edith2ImageTemplateInfo.
     */
    private val nullableArrayOfEdith2ImageTemplateInfoAdapter: JsonAdapter<Array<Edith2ImageTemplateInfo>?> =
        moshi.adapter(Types.arrayOf(Edith2ImageTemplateInfo::class.java), emptySet(), "imageTemplates")

    /**
     * One BigDecimal adapter serves both categoryId and version.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "categoryId")

    /**
     * The capacity of 46 is the exact length of the resulting text, so the builder never grows.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Edith2ImageTemplatesResp").append(')')
    }

    /**
     * The lookup is cached after the first parse. If two threads race, both may look it up, but
     * each gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplatesResp>? = null

    override fun fromJson(reader: JsonReader): Edith2ImageTemplatesResp {
        var hasNext: Boolean? = null
        var imageTemplates: Array<Edith2ImageTemplateInfo>? = null
        var categoryId: BigDecimal? = null
        var version: BigDecimal? = null
        // A cleared bit marks a property that was read; set bits get their defaults in the synthetic constructor
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
           // selectName returns the position of the key in options, or -1 when the key is not one
           // of the four.
           when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the whole value, nested objects included, leaves
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasNext = nullableBooleanAdapter.fromJson(reader)
                    // Each branch clears its own bit. For example, if only has_next and version
                    // are read, the mask is -1 & 0xfffffffe & 0xfffffff7 = 0xfffffff6. Bits 1 and
                    // 2 stay set, so imageTemplates and categoryId take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    imageTemplates = nullableArrayOfEdith2ImageTemplateInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    categoryId = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    version = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is the four properties, then the Int mask, then the
            // DefaultConstructorMarker that the compiler adds for default arguments.
            localConstructor = Edith2ImageTemplatesResp::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Array<Edith2ImageTemplateInfo>::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter. A value read as JSON null still clears its
        // bit, so it stays null and is not replaced by the default.
        return localConstructor.newInstance(
            hasNext,
            imageTemplates,
            categoryId,
            version,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2ImageTemplatesResp?) {
        // The adapter itself never writes a top-level null, so a null value fails at once.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are always passed to the writer. A null value becomes JSON null or is
        // dropped, depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("has_next")
        nullableBooleanAdapter.toJson(writer, value.hasNext)
        writer.name("image_templates")
        nullableArrayOfEdith2ImageTemplateInfoAdapter.toJson(writer, value.imageTemplates)
        writer.name("category_id")
        nullableBigDecimalAdapter.toJson(writer, value.categoryId)
        writer.name("version")
        nullableBigDecimalAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}

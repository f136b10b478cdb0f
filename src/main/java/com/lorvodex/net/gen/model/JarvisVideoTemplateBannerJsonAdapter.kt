/*
 * Converts JSON banner objects to and from JarvisVideoTemplateBanner. fromJson matches the five
 * keys through options, stores each value and clears a matching bit in mask0, then builds the
 * object through the Kotlin default-arguments constructor, looked up by reflection on first use
 * and cached in constructorRef. Keys not in options are skipped. toJson names the five keys in the
 * same fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisVideoTemplateBannerJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisVideoTemplateBanner>() {

    /**
     * This order defines the index selectName returns for each key and the bit it clears: index n
     * clears bit 1 shl n.
     */
    private val options = JsonReader.Options.of("name", "pic_url", "jump_url", "desc", "weight")

    /**
     * Shared by all four string properties.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),"name")

    /**
     * Looked up once when this adapter is built, so a Moshi instance with no BigDecimal adapter
     * fails here rather than during parsing.
     */
    private val nullableBigDecimalAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(),"weight")

    @Volatile
    private var constructorRef: Constructor<JarvisVideoTemplateBanner>? = null


    override fun fromJson(reader: JsonReader): JarvisVideoTemplateBanner {
        var name: kotlin.String? = null
        var picUrl: kotlin.String? = null
        var jumpUrl: kotlin.String? = null
        var desc: kotlin.String? = null
        var weight: BigDecimal? = null
        // Example: with only name and weight present, mask0 ends as -1 and not 1 and not 0x10 =
        // -18, leaving the bits for picUrl, jumpUrl and desc set so those three take their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    picUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    jumpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008).inv()
                }
                4 -> {
                    // A value the BigDecimal adapter rejects aborts the whole read.
                    weight = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // Types must match the primary constructor in order, then the Int mask and the marker;
            // adding or reordering a property without updating this and the newInstance call makes
            // the lookup fail at runtime.
            constructorRef = JarvisVideoTemplateBanner::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        // The trailing null fills the marker slot, while mask0 tells the constructor which
        // arguments to replace with defaults.
        val localInstance = constructorRef.newInstance(name, picUrl, jumpUrl, desc, weight, mask0, null)
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: JarvisVideoTemplateBanner?) {
        // A null value is rejected here; a nullSafe() wrapper is the way to write it as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values are kept or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("pic_url")
        nullableStringAdapter.toJson(writer, value.picUrl)
        writer.name("jump_url")
        nullableStringAdapter.toJson(writer, value.jumpUrl)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("weight")
        nullableBigDecimalAdapter.toJson(writer, value.weight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JarvisVideoTemplateBanner)"
}

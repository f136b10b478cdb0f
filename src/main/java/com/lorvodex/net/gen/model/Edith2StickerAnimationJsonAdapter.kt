/*
 * Reads and writes Edith2StickerAnimation as a flat JSON object of seven keys. fromJson walks the
 * keys once, routing each through a shared Int, String or Double adapter taken from the Moshi
 * instance, and clears one mask bit per key seen. The mask tells the reflected default-argument
 * constructor, cached in constructorRef, which parameters to fill with defaults. toJson emits all
 * seven keys in the order of options.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2StickerAnimationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2StickerAnimation>() {
    /**
     * Each name's position is the index selectName returns and fixes which mask bit that field
     * clears; for example, default_speed is index 6 and bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight",
            "icon_url", "resource_url", "resource_md5", "default_speed")

    /**
     * One adapter serves both id and weight; the last argument only names the property for Moshi's
     * error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "defaultSpeed")

    /**
     * Set once found and read without locks; concurrent first calls may each do the lookup, but
     * they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2StickerAnimation>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Edith2StickerAnimation").append(')')
        }

    public override fun fromJson(reader: JsonReader): Edith2StickerAnimation {
        var id: Int? = null
        var name: String? = null
        var weight: Int? = null
        var iconUrl: String? = null
        var resourceUrl: String? = null
        var resourceMd5: String? = null
        var defaultSpeed: Double? = null
        // With only name and weight present, the mask becomes -1 and ~0x2 and ~0x4, which is -7,
        // so the other five parameters take their null defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 0x1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x2.inv())
                }
                2 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 0x4.inv())
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x8.inv())
                }
                4 -> {
                    resourceUrl = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x10.inv())
                }
                5 -> {
                    resourceMd5 = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x20.inv())
                }
                6 -> {
                    defaultSpeed = nullableDoubleAdapter.fromJson(reader)
                    mask = (mask and 0x40.inv())
                }
            }
        }
        reader.endObject()
        // The trailing Int and DefaultConstructorMarker parameters select the synthetic
        // constructor Kotlin emits for default arguments; the marker is passed as null.
        val localConstructorRef = constructorRef ?:
                Edith2StickerAnimation::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructorRef.newInstance(
            id,
            name,
            weight,
            iconUrl,
            resourceUrl,
            resourceMd5,
            defaultSpeed,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: Edith2StickerAnimation?): Unit {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is passed to its adapter even when null, in the same key order as options.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("weight")
        nullableIntAdapter.toJson(writer, value.weight)

        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)

        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value.resourceUrl)

        writer.name("resource_md5")
        nullableStringAdapter.toJson(writer, value.resourceMd5)

        writer.name("default_speed")
        nullableDoubleAdapter.toJson(writer, value.defaultSpeed)

        writer.endObject()
    }
}

/*
 * Converts Edith2VideoAnimation to and from JSON with Moshi. Reading walks the object once and
 * maps each recognised key by its index in the options list. Values are read through a shared Int
 * adapter and a shared String adapter, and a bit is cleared in mask0 for each field found. Unknown
 * keys and their values are skipped. The instance is then created through the cached
 * default-arguments constructor, while writing emits all six keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2VideoAnimationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2VideoAnimation>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for id through 5 for
     * resource_md5, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight", "icon_url",
            "resource_url", "resource_md5")

    /**
     * The object type matches the nullable Int? properties; this one adapter serves both id and
     * weight, just as the String adapter serves all four string fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")
    @Volatile
    private var constructorRef: Constructor<Edith2VideoAnimation>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Edith2VideoAnimation").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2VideoAnimation {
        var id: Int? = null
        var name: String? = null
        var weight: Int? = null
        var iconUrl: String? = null
        var resourceUrl: String? = null
        var resourceMd5: String? = null
        // Each property owns one bit, from 0 for id to 5 for resourceMd5; a bit still set at the
        // end means that key was absent, so its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value replaces the earlier one; its bit
            // is already clear, so mask0 is unchanged.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Example: JSON with only name and weight clears bits 1 and 2, leaving
                    // 0xfffffff9 (-7), so the constructor fills defaults for the other four
                    // fields.
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }

                2 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }

                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                4 -> {
                    resourceUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }

                5 -> {
                    resourceMd5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup must list the six field types, then the primitive int mask and the marker
        // class, in the same order as the arguments passed to newInstance below.
        val localConstructor: Constructor<Edith2VideoAnimation> = this.constructorRef ?:
        Edith2VideoAnimation::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The marker slot receives null; the mask alone tells the constructor which parameters
        // take their defaults.
        return localConstructor.newInstance(
            id,
            name,
            weight,
            iconUrl,
            resourceUrl,
            resourceMd5,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2VideoAnimation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written even when their values are null; whether those nulls appear in
        // the output depends on the writer's serializeNulls setting.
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
        writer.endObject()
    }
}

/*
 * Converts JarvisCapaIdeaUserInfoImageTemplateUserInfo to and from JSON with Moshi. fromJson
 * matches each key to an index in options, clears a bit in mask0 for every field it reads and
 * skips unknown keys. It then builds the object through the Kotlin defaults constructor, which is
 * looked up once by reflection and kept in constructorRef. toJson writes both keys in a fixed
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaIdeaUserInfoImageTemplateUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaIdeaUserInfoImageTemplateUserInfo>() {
    /**
     * These indices are the when branches in fromJson: 0 is creations and 1 is use_count, so this
     * order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creations", "use_count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "creations")

    /**
     * Volatile so that other threads see the cached constructor; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaIdeaUserInfoImageTemplateUserInfo>? = null

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("JarvisCapaIdeaUserInfoImageTemplateUserInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisCapaIdeaUserInfoImageTemplateUserInfo {
        var creations: String? = null
        var useCount: String? = null
        // A set bit means the field takes its default. For example, if only use_count is read, -1
        // and 0xfffffffd leaves bit 0 set, so creations defaults to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creations = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    useCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<JarvisCapaIdeaUserInfoImageTemplateUserInfo> =
            this.constructorRef ?:
            JarvisCapaIdeaUserInfoImageTemplateUserInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask and a null marker argument tell the defaults constructor which parameters to
        // replace with their defaults.
        return localConstructor.newInstance(
            creations,
            useCount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaIdeaUserInfoImageTemplateUserInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creations")
        nullableStringAdapter.toJson(writer, value.creations)
        writer.name("use_count")
        nullableStringAdapter.toJson(writer, value.useCount)
        writer.endObject()
    }
}

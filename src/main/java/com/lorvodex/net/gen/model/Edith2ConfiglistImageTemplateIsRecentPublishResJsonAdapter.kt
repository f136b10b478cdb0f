/*
 * Converts between JSON objects and Edith2ConfiglistImageTemplateIsRecentPublishRes. fromJson
 * reads recent_published through a nullable Boolean adapter and skips every other key. It then
 * builds the object through the Kotlin default-argument constructor, so a missing key keeps the
 * declared default. toJson always writes the key, even when the flag is null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistImageTemplateIsRecentPublishResJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ConfiglistImageTemplateIsRecentPublishRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recent_published")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistImageTemplateIsRecentPublishRes>? = null

    override fun fromJson(reader: JsonReader):
            Edith2ConfiglistImageTemplateIsRecentPublishRes {
        // Bitmask for the default-argument constructor, where a set bit means the parameter takes
        // its default; -1 starts with every parameter defaulted.
        var mask0 = -1
        var recentPublished: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recentPublished = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 0 marks the key as present, so an explicit JSON null is passed
                    // through instead of being defaulted; for example, -1 becomes -2.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup is cached in the volatile field, and concurrent first calls only
        // repeat the same lookup.
        val localConstructor: Constructor<Edith2ConfiglistImageTemplateIsRecentPublishRes> =
                this.constructorRef ?:
                Edith2ConfiglistImageTemplateIsRecentPublishRes::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker parameter that separates this constructor from the
        // public one.
        return localConstructor.newInstance(
                recentPublished,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: Edith2ConfiglistImageTemplateIsRecentPublishRes?) {
        // Null is rejected rather than written, so callers must wrap the adapter with nullSafe to
        // emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recent_published")
        nullableBooleanAdapter.toJson(writer, value_.recentPublished)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(69) {
            append("GeneratedJsonAdapter(").append("Edith2ConfiglistImageTemplateIsRecentPublishRes").append(')')
        }
    }

    init {
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "recentPublished")
    }
}

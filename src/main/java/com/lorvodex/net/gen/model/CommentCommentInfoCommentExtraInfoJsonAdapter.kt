/*
 * Reads and writes CommentCommentInfoCommentExtraInfo as a JSON object, passing each value to a
 * nullable Int or Double adapter taken from the supplied Moshi. Reading notes in a bitmask which
 * keys appeared, then builds the object through a cached reflective constructor so that any key
 * left out takes the class default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentCommentInfoCommentExtraInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentCommentInfoCommentExtraInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unfriend_score", "static_score")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "unfriendScore")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "staticScore")

    @Volatile
    private var constructorRef: Constructor<CommentCommentInfoCommentExtraInfo>? = null

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("CommentCommentInfoCommentExtraInfo")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CommentCommentInfoCommentExtraInfo {
        var unfriendScore: Int? = null
        var staticScore: Double? = null
        // Each set bit marks a parameter that should use its declared default, so starting from
        // all bits set means every field defaults unless its key is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unfriendScore = nullableIntAdapter.fromJson(reader)
                    // Clears bit 0 for unfriendScore. For example, if only static_score appears,
                    // the mask ends as 0xfffffffd: bit 0 stays set, so unfriendScore takes its
                    // default of null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    staticScore = nullableDoubleAdapter.fromJson(reader)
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
        // The constructor that takes the mask and marker is looked up only on the first read, then
        // cached; if two threads race here, the lookup just runs twice.
        val localConstructor: Constructor<CommentCommentInfoCommentExtraInfo> = this.constructorRef ?:
                CommentCommentInfoCommentExtraInfo::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                java.lang.Double::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing null fills the marker slot; the mask picks which parameters take their
        // defaults.
        return localConstructor.newInstance(unfriendScore, staticScore, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentInfoCommentExtraInfo?) {
        if (value == null) {
            // Only a non-null object can be written; nullSafe() wraps this adapter to allow null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unfriend_score")
        nullableIntAdapter.toJson(writer, value.unfriendScore)
        writer.name("static_score")
        nullableDoubleAdapter.toJson(writer, value.staticScore)
        writer.endObject()
    }
}

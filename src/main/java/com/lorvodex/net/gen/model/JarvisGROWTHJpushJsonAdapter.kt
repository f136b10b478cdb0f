/*
 * Converts JarvisGROWTHJpush, a title, a message and a nested extras object, to and from JSON with
 * Moshi. fromJson uses the same bitmask and cached defaults-constructor scheme as the extras
 * adapter, with three keys on bits 0 to 2, and passes the extras object to a child adapter
 * obtained from the same Moshi instance. toJson writes the three keys in order and nests extras
 * through that child adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisGROWTHJpushJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisGROWTHJpush>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "extras")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "title")

    private val nullableJarvisGROWTHJpushExtrasAdapter: JsonAdapter<JarvisGROWTHJpushExtras?> =
            moshi.adapter(JarvisGROWTHJpushExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<JarvisGROWTHJpush>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("JarvisGROWTHJpush").append(')') }

    override fun fromJson(reader: JsonReader): JarvisGROWTHJpush? {
        var title: kotlin.String? = null
        var message: kotlin.String? = null
        var extras: JarvisGROWTHJpushExtras? = null
        // Starts all-ones; for input carrying only message, only bit 1 clears, leaving 0xfffffffd,
        // so title and extras take the class defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped whole, including any nested objects or arrays under
                    // them.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extras = nullableJarvisGROWTHJpushExtrasAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Parameters match the three properties plus the mask and marker of the defaults
        // constructor; the lookup runs once and is cached in constructorRef.
        val localConstructor = constructorRef ?: JarvisGROWTHJpush::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, JarvisGROWTHJpushExtras::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                title,
                message,
                extras,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisGROWTHJpush?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("extras")
        // The child adapter writes the nested object, using the extras adapter's fixed key order.
        nullableJarvisGROWTHJpushExtrasAdapter.toJson(writer, value.extras)
        writer.endObject()
    }
}

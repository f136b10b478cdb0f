/*
 * Converts JarvisCapaBgm objects to and from JSON objects with snake_case keys using Moshi.
 * fromJson matches each key by its index in the options table, keeps each value in a local
 * variable, and builds the object only after the closing brace is read. toJson writes all seven
 * keys in a fixed order. Both directions share one String adapter for six fields and one
 * BigDecimal adapter for the duration, both taken from the Moshi instance at construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class JarvisCapaBgmJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaBgm>() {
    /**
     * The position of each name here is the index that selectName returns, which the when branches
     * in fromJson rely on, so reordering this list without renumbering those branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("music_id", "name",
            "music_duration", "md5sum", "url", "img", "singer")

    /**
     * This single adapter serves all six string fields, in both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "musicId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "musicDuration")

    /**
     * The capacity of 35 is the exact length of the result: "GeneratedJsonAdapter(" has 21
     * characters, "JarvisCapaBgm" has 13 and ")" has 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JarvisCapaBgm").append(')') }

    public override fun fromJson(reader: JsonReader): JarvisCapaBgm {
        reader.beginObject()
        var musicId: String? = null
        var name: String? = null
        var musicDuration: BigDecimal? = null
        var md5sum: String? = null
        var url: String? = null
        var img: String? = null
        var singer: String? = null
        // Keys may come in any order; if a key is repeated, its last value overwrites the earlier
        // one. An explicit JSON null throws unexpectedNull at once, while a key that is absent is
        // reported only after the loop.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    musicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "musicId", "music_id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    musicDuration = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "musicDuration", "music_duration", reader)
                }
                3 -> {
                    md5sum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5sum",
                            "md5sum", reader)
                }
                4 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                5 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img",
                            reader)
                }
                6 -> {
                    singer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singer",
                            "singer", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is consumed so that the next hasNext and selectName
                    // calls start at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent field throws missingProperty, checked in argument order, so if several keys
        // are absent only musicId's absence (or the first absent one) is reported.
        return JarvisCapaBgm(
            musicId = musicId ?: throw Util.missingProperty("musicId", "music_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            musicDuration = musicDuration ?: throw Util.missingProperty("musicDuration",
                    "music_duration", reader),
            md5sum = md5sum ?: throw Util.missingProperty("md5sum", "md5sum", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            singer = singer ?: throw Util.missingProperty("singer", "singer", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: JarvisCapaBgm?) {
        // Null cannot be written directly; callers that need JSON null must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("music_id")
        stringAdapter.toJson(writer, value.musicId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("music_duration")
        bigDecimalAdapter.toJson(writer, value.musicDuration)
        writer.name("md5sum")
        stringAdapter.toJson(writer, value.md5sum)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("singer")
        stringAdapter.toJson(writer, value.singer)
        writer.endObject()
    }
}

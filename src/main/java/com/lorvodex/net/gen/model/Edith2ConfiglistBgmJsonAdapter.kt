/*
 * Reads and writes Edith2ConfiglistBgm as a JSON object with seven keys. fromJson matches each key
 * by its position in options, reads the value through a shared String adapter or a BigDecimal
 * adapter, and throws at once on an explicit null. Once the object ends, any key never seen raises
 * a missing-property error, so all seven are required. Unknown keys are skipped, and a key that
 * repeats overwrites its earlier value. toJson writes all seven keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class Edith2ConfiglistBgmJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2ConfiglistBgm>() {
    /**
     * Each name's index here is its case number in fromJson's when, so the list and the cases must
     * be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("music_id", "name",
        "music_duration", "md5sum", "url", "img", "singer")

    /**
     * This one adapter serves all six String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "musicId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "musicDuration")

    /**
     * The capacity 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistBgm").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistBgm {
        // The locals start as null so a key that never appears can be detected after the loop.
        var musicId: String? = null
        var name: String? = null
        var musicDuration: BigDecimal? = null
        var md5sum: String? = null
        var url: String? = null
        var img: String? = null
        var singer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This catches a present key whose value is null; a key that is absent is caught
                // only when the object is built.
                0 -> musicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("musicId",
                        "music_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> musicDuration = bigDecimalAdapter.fromJson(reader) ?:
                     throw Util.unexpectedNull("musicDuration", "music_duration", reader)
                3 -> md5sum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5sum",
                        "md5sum", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                5 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img",
                        reader)
                6 -> singer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singer",
                        "singer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws for the first required key that was never read, naming both the
        // property and its JSON key.
        return Edith2ConfiglistBgm(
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

    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistBgm?) {
        // A null value is rejected here instead of being written as JSON null.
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

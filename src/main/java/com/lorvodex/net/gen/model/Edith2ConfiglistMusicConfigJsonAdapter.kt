/*
 * Converts between JSON objects and Edith2ConfiglistMusicConfig, whose four string fields are all
 * required. fromJson matches each key by its index in the name list and rejects explicit nulls as
 * soon as they are read. It skips unknown keys and, once the object closes, rejects any required
 * key that never appeared. toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Edith2ConfiglistMusicConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ConfiglistMusicConfig>() {
    /**
     * The position of each name here is the index selectName returns, which the when branches in
     * fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cd_color", "singer", "performer", "cd_icon")
    /**
     * One non-null String adapter is shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String>

    override fun fromJson(reader: JsonReader): Edith2ConfiglistMusicConfig {
        var cdColor: String? = null
        var singer: String? = null
        var performer: String? = null
        var cdIcon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cdColor = stringAdapter.fromJson(reader)
                    // A present key with a JSON null fails here through unexpectedNull, apart from
                    // the missing-key checks after the loop, and the other three branches follow
                    // the same rule.
                    if (cdColor == null) {
                        throw Util.unexpectedNull("cdColor", "cd_color", reader)
                    }
                }
                1 -> {
                    singer = stringAdapter.fromJson(reader)
                    if (singer == null) {
                        throw Util.unexpectedNull("singer", "singer", reader)
                    }
                }
                2 -> {
                    performer = stringAdapter.fromJson(reader)
                    if (performer == null) {
                        throw Util.unexpectedNull("performer", "performer", reader)
                    }
                }
                3 -> {
                    cdIcon = stringAdapter.fromJson(reader)
                    if (cdIcon == null) {
                        throw Util.unexpectedNull("cdIcon", "cd_icon", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, so a body such as {"cd_color":"red"}
        // fails on singer, the first absent field in this order.
        if (cdColor == null) {
            throw Util.missingProperty("cdColor", "cd_color", reader)
        }
        if (singer == null) {
            throw Util.missingProperty("singer", "singer", reader)
        }
        if (performer == null) {
            throw Util.missingProperty("performer", "performer", reader)
        }
        if (cdIcon == null) {
            throw Util.missingProperty("cdIcon", "cd_icon", reader)
        }
        // Each local is non-null here, because every null case has already thrown above.
        return Edith2ConfiglistMusicConfig(
                cdColor = cdColor,
                singer = singer,
                performer = performer,
                cdIcon = cdIcon
        )
    }

    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistMusicConfig?) {
        // Null is rejected rather than written, so callers wanting JSON null must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cd_color")
        stringAdapter.toJson(writer, value_.cdColor)
        writer.name("singer")
        stringAdapter.toJson(writer, value_.singer)
        writer.name("performer")
        stringAdapter.toJson(writer, value_.performer)
        writer.name("cd_icon")
        stringAdapter.toJson(writer, value_.cdIcon)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("Edith2ConfiglistMusicConfig").append(')')
        }
    }

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "cdColor")
    }
}

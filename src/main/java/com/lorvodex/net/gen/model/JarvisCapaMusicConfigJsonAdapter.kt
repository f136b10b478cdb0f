/*
 * Converts JarvisCapaMusicConfig to and from a JSON object whose four keys are all required and
 * non-null. One String adapter taken from Moshi serves every field in both directions. fromJson
 * matches each key against a cached options table and fills a local per field, then builds the
 * object after endObject.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JarvisCapaMusicConfigJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaMusicConfig>() {
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cdColor")

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaMusicConfig)"

    /**
     * Keys are written in this fixed order whatever order they were read in, and a null top-level
     * value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: JarvisCapaMusicConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cd_color")
        stringAdapter.toJson(writer, value.cdColor)
        writer.name("singer")
        stringAdapter.toJson(writer, value.singer)
        writer.name("performer")
        stringAdapter.toJson(writer, value.performer)
        writer.name("cd_icon")
        stringAdapter.toJson(writer, value.cdIcon)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JarvisCapaMusicConfig {
        // Each local stays null until its key is read, which is how a missing key is caught after
        // the loop.
        var cdColor:String? = null
        var singer:String? = null
        var performer:String? = null
        var cdIcon:String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options, so 0 is cd_color and 3 is cd_icon;
            // reordering that list alone would send values to the wrong fields.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once, apart from the missing-key check below.
                    cdColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdColor", "cd_color", reader)
                }
                1 -> {
                    singer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singer", "singer", reader)
                }
                2 -> {
                    performer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("performer", "performer", reader)
                }
                3 -> {
                    cdIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdIcon", "cd_icon", reader)
                }
                -1 -> {
                    // An unknown key such as "extra" gives -1 and is dropped with its whole value,
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For a repeated key the last value read wins; a key never seen throws here, naming the
        // property and its JSON key.
        return JarvisCapaMusicConfig(
                cdColor = cdColor ?: throw Util.missingProperty("cdColor", "cd_color", reader),
                singer = singer ?: throw Util.missingProperty("singer", "singer", reader),
                performer = performer ?: throw Util.missingProperty("performer", "performer", reader),
                cdIcon = cdIcon ?: throw Util.missingProperty("cdIcon", "cd_icon", reader)
        )
    }

    private var _options:JsonReader.Options? = null

    /**
     * Built on first access and kept in _options for later reads.
     */
    private val options: JsonReader.Options
        get() {
            if (_options == null) {
                _options = JsonReader.Options.of(
                        "cd_color",
                        "singer",
                        "performer",
                        "cd_icon"
                )
            }
            return _options!!
        }
}

/*
 * Converts between JSON objects and JarvisUserAuthorityRefreshSessionResult, where the single key
 * new_sid is required and must be a non-null string. fromJson walks the object's keys against
 * options, skipping any others, and fails if new_sid is null or absent; toJson writes that one key
 * back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JarvisUserAuthorityRefreshSessionResultJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisUserAuthorityRefreshSessionResult>() {

    private val options = JsonReader.Options.of("new_sid")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),"newSid")

    override fun fromJson(reader: JsonReader): JarvisUserAuthorityRefreshSessionResult {
        var newSid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If new_sid appears more than once, the last value wins; a JSON null fails at once
            // with an error naming both newSid and new_sid.
            when (reader.selectName(options)) {
                0 -> {
                    newSid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newSid", "new_sid", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the closing brace, so an absent new_sid is reported here with the
        // reader's current path.
        return JarvisUserAuthorityRefreshSessionResult(
                newSid = newSid ?: throw Util.missingProperty("newSid", "new_sid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisUserAuthorityRefreshSessionResult?) {
        // A null value is rejected here; the message points to nullSafe(), which wraps the adapter
        // so a null value is written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_sid")
        stringAdapter.toJson(writer, value.newSid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JarvisUserAuthorityRefreshSessionResult)"
}

/*
 * Converts the photo-3d request body to and from a JSON object whose only known key is "requests",
 * and hands that key's value to a nested adapter obtained from Moshi. fromJson walks the object's
 * keys, skips any it does not know, and fails when "requests" is JSON null or absent. toJson
 * rejects a null body and always writes the single key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

@Suppress("NAME_SHADOWING", "DEPRECATION")
class Edith2ApiSnsV1MediaAiPhoto3dPostRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    private val apiSnsV1MediaAiPhoto3dRequestsAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequests> =
        moshi.adapter(ApiSnsV1MediaAiPhoto3dRequests::class.java, emptySet(), "requests")

    override fun toString(): String =
        "GeneratedJsonAdapter(Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody)"
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody {
        var requests: ApiSnsV1MediaAiPhoto3dRequests? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requests = apiSnsV1MediaAiPhoto3dRequestsAdapter.fromJson(reader)
                    // An explicit JSON null fails right here, so the error for a null value
                    // differs from the missing-property error raised after the loop.
                    requests ?: throw Util.unexpectedNull("requests", "requests", reader)
                }
                -1 -> {
                    // selectName returns -1 for any name not in options; both the name and its
                    // value must be consumed, or the next hasNext/selectName would be misaligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Still null here only if the key never appeared, since a null value already threw inside
        // the loop.
        return Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody(requests = requests
            ?: throw Util.missingProperty("requests", "requests", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requests")
        apiSnsV1MediaAiPhoto3dRequestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }
}

/*
 * Converts ApiMediaV1MediaAiPassersegRequests to and from JSON with Moshi. fromJson scans the
 * object's keys once, matching each through the options index, passing values to the string and
 * array adapters and skipping unknown keys. Both fields are required: a JSON null raises
 * unexpectedNull during the scan, and an absent key raises missingProperty after endObject. No
 * parameter has a default, so it calls the constructor directly and needs no mask or reflection.
 * toJson writes id and then requests.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiMediaV1MediaAiPassersegRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMediaV1MediaAiPassersegRequests>() {
    /**
     * selectName returns positions in this list, so 0 must stay id and 1 must stay requests to
     * match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "requests")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val arrayOfApiMediaV1MediaAiPassersegRequestsRequestsAdapter: JsonAdapter<Array<ApiMediaV1MediaAiPassersegRequestsRequests>> = moshi.adapter(Types.arrayOf(ApiMediaV1MediaAiPassersegRequestsRequests::class.java), emptySet(), "requests")

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiPassersegRequests").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiMediaV1MediaAiPassersegRequests {
        var id: String? = null
        var requests: Array<ApiMediaV1MediaAiPassersegRequestsRequests>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null array fails here rather than being turned into an empty array.
                1 ->
                    requests = arrayOfApiMediaV1MediaAiPassersegRequestsRequestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests", "requests", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiMediaV1MediaAiPassersegRequests(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiMediaV1MediaAiPassersegRequests?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("requests")
        arrayOfApiMediaV1MediaAiPassersegRequestsRequestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }
}

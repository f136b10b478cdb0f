/*
 * Converts JSON objects with "id" and "requests" keys to and from
 * ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests using Moshi's streaming reader and writer.
 * fromJson matches each key against the options table and hands its value to one of two adapters,
 * a string adapter and an array adapter, both built once when this adapter is constructed. It
 * throws if either key is absent or its value is null. toJson writes both keys in a fixed order
 * through the same two adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests>() {

    /**
     * Key order here fixes the indices selectName returns: "id" is 0, "requests" is 1, and any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "requests")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Array elements are decoded by whatever adapter this Moshi instance supplies for the element
     * type.
     */
    private val arrayOfApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsAdapter: JsonAdapter<Array<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>> = moshi.adapter<Array<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>>(
        Types.arrayOf(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests::class.java), emptySet(),
        "requests"
    )

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests").append(')')
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests {
        var idValue: String? = null
        var requestsValue: Array<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // after endObject, when the object is built.
                    idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    requestsValue = arrayOfApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("requests", "requests", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue drops its whole
                    // value, nested objects included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests(
            id = idValue ?: throw Util.missingProperty("id", "id", reader),
            requests = requestsValue
                ?: throw Util.missingProperty("requests", "requests", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("requests")
        arrayOfApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }
}

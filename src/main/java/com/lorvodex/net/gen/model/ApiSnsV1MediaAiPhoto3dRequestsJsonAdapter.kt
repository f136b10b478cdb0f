/*
 * Converts ApiSnsV1MediaAiPhoto3dRequests to and from a JSON object with a required id string and
 * a required requests array. fromJson accepts the keys in any order and skips unknown names. An
 * explicit JSON null is rejected as soon as it is read, and a missing key is rejected after the
 * object ends. The constructor is called directly because neither property has a default. toJson
 * always writes id first, then requests.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiSnsV1MediaAiPhoto3dRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnsV1MediaAiPhoto3dRequests>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "requests"
    )

    /**
     * The adapter's type is non-null String, so a JSON null comes back as Kotlin null and is
     * handled by the throw below.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "id")

    /**
     * Each element is read by whatever adapter Moshi has registered for
     * ApiSnsV1MediaAiPhoto3dRequestsRequests.
     */
    private val arrayOfApiSnsV1MediaAiPhoto3dRequestsRequestsAdapter: JsonAdapter<kotlin.Array<com.lorvodex.net.gen.model.ApiSnsV1MediaAiPhoto3dRequestsRequests>> = moshi.adapter(Types.arrayOf(com.lorvodex.net.gen.model.ApiSnsV1MediaAiPhoto3dRequestsRequests::class.java), emptySet(), "requests")

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequests").append(')') }

    override fun fromJson(reader: JsonReader): ApiSnsV1MediaAiPhoto3dRequests {
        var id: kotlin.String? = null
        var requests: kotlin.Array<com.lorvodex.net.gen.model.ApiSnsV1MediaAiPhoto3dRequestsRequests>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here with unexpectedNull, while a
                    // missing key fails later with missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // An empty JSON array is accepted; only null or an absent key is rejected.
                    requests = arrayOfApiSnsV1MediaAiPhoto3dRequestsRequestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests", "requests", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with either variable still null means its key never appeared, for
        // example {"id":"a"} fails on requests.
        return ApiSnsV1MediaAiPhoto3dRequests(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
        )
    }

    /**
     * A null value is refused instead of being written as JSON null; the message points callers to
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ApiSnsV1MediaAiPhoto3dRequests?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("requests")
        arrayOfApiSnsV1MediaAiPhoto3dRequestsRequestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }
}

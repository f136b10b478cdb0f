/*
 * Converts SearchRecommendGuessResponse to and from a JSON object with the keys title,
 * word_request_id and queries. fromJson reads each key into a nullable local, picking the branch
 * by the key's position in options. It builds the response only after the object closes, so a key
 * that is missing or holds null aborts with a JsonDataException. toJson writes the three keys in a
 * fixed order through the same two delegate adapters, which the constructor obtains from the Moshi
 * instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class SearchRecommendGuessResponse (
 *     var title: kotlin.String,
 *     var wordRequestId: kotlin.String,
 *     var queries: kotlin.Array<com.lorvodex.net.gen.model.SearchRecommendGuessQuery>
 * )
 * ```
 */
@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class SearchRecommendGuessResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SearchRecommendGuessResponse>() {

    /**
     * The index of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order and must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "word_request_id",
            "queries")

    /**
     * One String adapter serves both title and word_request_id; the last argument only names the
     * property for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Types.arrayOf builds a Java array type, so queries decodes straight into
     * Array<SearchRecommendGuessQuery>.
     */
    private val arrayOfSearchRecommendGuessQueryAdapter:
            JsonAdapter<Array<SearchRecommendGuessQuery>> =
            moshi.adapter(Types.arrayOf(SearchRecommendGuessQuery::class.java), emptySet(), "queries")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SearchRecommendGuessResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchRecommendGuessResponse {
        var title: kotlin.String? = null
        var wordRequestId: kotlin.String? = null
        var queries: kotlin.Array<com.lorvodex.net.gen.model.SearchRecommendGuessQuery>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins; an explicit JSON null is rejected here, before the missing-key checks below.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title",
                        reader)
                1 -> wordRequestId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("wordRequestId", "word_request_id", reader)
                2 -> queries = arrayOfSearchRecommendGuessQueryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("queries", "queries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping the value as well leaves the reader on the next key, even when the
                    // value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are still null here, and each error carries both the Kotlin
        // name and the JSON name, e.g. an absent word_request_id reports wordRequestId.
        return SearchRecommendGuessResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                wordRequestId = wordRequestId ?: throw Util.missingProperty("wordRequestId",
                        "word_request_id", reader),
                queries = queries ?: throw Util.missingProperty("queries", "queries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchRecommendGuessResponse?) {
        // A null response is refused rather than written as JSON null; callers needing that wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("word_request_id")
        stringAdapter.toJson(writer, value.wordRequestId)
        writer.name("queries")
        arrayOfSearchRecommendGuessQueryAdapter.toJson(writer, value.queries)
        writer.endObject()
    }
}

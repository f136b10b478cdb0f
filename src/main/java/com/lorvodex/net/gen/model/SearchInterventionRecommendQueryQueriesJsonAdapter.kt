/*
 * Converts between a JSON object and SearchInterventionRecommendQueryQueries, whose five string
 * properties are all required and non-null. Reading matches each key against a fixed option table
 * and decodes its value with one shared String adapter into a local. The model is built only after
 * the object closes, so a missing key is reported once the whole object has been consumed. Writing
 * emits the five keys in a fixed order using the same adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
public class SearchInterventionRecommendQueryQueriesJsonAdapter(moshi: Moshi) :
        JsonAdapter<SearchInterventionRecommendQueryQueries>() {
    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this exact order, and any reordering or insertion must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "name",
        "search_word",
        "link",
        "hash_key"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * The capacity 61 is the exact length of the result: 21 characters, plus 39 for the class
     * name, plus 1.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("SearchInterventionRecommendQueryQueries")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): SearchInterventionRecommendQueryQueries {
        reader.beginObject()
        var title: String? = null
        var name: String? = null
        var searchWord: String? = null
        var link: String? = null
        var hashKey: String? = null
        while (reader.hasNext()) {
            // selectName yields -1 for any key not in options, and a key seen twice overwrites the
            // earlier value. An explicit JSON null for a known key fails at once instead of
            // counting as absent.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> searchWord = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("searchWord", "search_word", reader)
                3 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                4 -> hashKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hashKey", "hash_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, and the error names both
        // the Kotlin and the JSON name.
        return SearchInterventionRecommendQueryQueries(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                searchWord = searchWord ?: throw Util.missingProperty("searchWord", "search_word", reader),
                link = link ?: throw Util.missingProperty("link", "link", reader),
                hashKey = hashKey ?: throw Util.missingProperty("hashKey", "hash_key", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: SearchInterventionRecommendQueryQueries?) {
        // A null model is refused rather than written as JSON null, and wrapping the adapter with
        // nullSafe() lets nulls through.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("search_word")
        stringAdapter.toJson(writer, value.searchWord)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("hash_key")
        stringAdapter.toJson(writer, value.hashKey)
        writer.endObject()
    }
}

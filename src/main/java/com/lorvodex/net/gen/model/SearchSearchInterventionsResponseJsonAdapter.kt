/*
 * Converts SearchSearchInterventionsResponse to and from a JSON object whose only key,
 * recommend_query, is optional. fromJson records in a bitmask whether the key appeared. It then
 * builds the object through Kotlin's default-argument constructor, which it looks up by reflection
 * once and caches in constructorRef. toJson always writes the recommend_query name and passes the
 * property, null or not, to the delegate adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * /* 推荐query */
 * data class SearchSearchInterventionsResponse (
 *     var recommendQuery: com.lorvodex.net.gen.model.SearchInterventionRecommendQuery? = null
 * )
 * ```
 */
@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class SearchSearchInterventionsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SearchSearchInterventionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("recommend_query")

    /**
     * Nullable delegate, so an explicit JSON null is accepted and stored instead of raising an
     * error.
     */
    private val nullableSearchInterventionRecommendQueryAdapter:
            JsonAdapter<SearchInterventionRecommendQuery?> =
            moshi.adapter(SearchInterventionRecommendQuery::class.java, emptySet(), "recommendQuery")

    /**
     * Volatile makes a constructor stored by one thread visible to others; two threads racing here
     * both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchSearchInterventionsResponse>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("SearchSearchInterventionsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchSearchInterventionsResponse {
        var recommendQuery: com.lorvodex.net.gen.model.SearchInterventionRecommendQuery? = null
        // All bits start set, meaning every parameter takes its default; clearing bit 0 marks
        // recommendQuery as supplied. For example, if the key is present the mask becomes -2
        // (0xfffffffe), so the constructor keeps the read value even when it is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommendQuery = nullableSearchInterventionRecommendQueryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup lists the property type, then the int mask, then the marker class; the
        // trailing null passed below fills the marker slot.
        val localConstructor: Constructor<SearchSearchInterventionsResponse> =
                this.constructorRef ?: SearchSearchInterventionsResponse::class.java.getDeclaredConstructor(com.lorvodex.net.gen.model.SearchInterventionRecommendQuery::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                recommendQuery,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchSearchInterventionsResponse?) {
        // A null response is refused rather than written; wrapping with nullSafe() covers that
        // case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommend_query")
        nullableSearchInterventionRecommendQueryAdapter.toJson(writer, value.recommendQuery)
        writer.endObject()
    }
}

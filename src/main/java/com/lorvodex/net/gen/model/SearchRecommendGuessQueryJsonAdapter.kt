/*
 * Converts between JSON and SearchRecommendGuessQuery, where name and link are required non-null
 * strings and search_word is optional and nullable. Reading gathers values into locals and a bit
 * mask, then builds the model through the Kotlin default-argument constructor, which is looked up
 * by reflection and cached, so an absent search_word keeps the model's default. Writing always
 * emits all three keys, with search_word written as null when unset.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
public class SearchRecommendGuessQueryJsonAdapter(moshi: Moshi) : JsonAdapter<SearchRecommendGuessQuery>()
        {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "link",
        "search_word"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * This adapter accepts JSON null, so an explicit null for search_word is stored rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "searchWord"
    )

    /**
     * Set on the first read and marked volatile so other threads see the stored reference.
     * Concurrent first reads may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchRecommendGuessQuery>? = null

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SearchRecommendGuessQuery")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): SearchRecommendGuessQuery {
        // All bits start set, which means every parameter takes its default. The constructor
        // consults only the bits of parameters that have defaults.
        var _mask0 = 0xffffffff.toInt()
        reader.beginObject()
        var name: String? = null
        var link: String? = null
        var searchWord: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
                        reader)
                2 -> {
                    searchWord = nullableStringAdapter.fromJson(reader)
                    // This clears bit 2 (value 4), which belongs to the third parameter, so the
                    // value read is used instead of the default, even when it is null. For
                    // example, -1 and 0xfffffffb gives -5.
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the three properties, then the int mask and the marker type that
        // the default-argument constructor expects. The marker is passed as null.
        val localConstructor: Constructor<SearchRecommendGuessQuery> = this.constructorRef ?:
                SearchRecommendGuessQuery::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            link ?: throw Util.missingProperty("link", "link", reader),
            searchWord,
            _mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: SearchRecommendGuessQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("search_word")
        nullableStringAdapter.toJson(writer, value.searchWord)
        writer.endObject()
    }
}

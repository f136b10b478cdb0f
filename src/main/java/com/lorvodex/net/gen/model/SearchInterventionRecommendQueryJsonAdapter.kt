/*
 * Converts SearchInterventionRecommendQuery objects to and from JSON that has a required
 * word_request_id string and an optional queries array. fromJson reads keys in any order and
 * clears bit 1 of mask0 only when queries is present, so an absent queries falls back to its
 * default of null. wordRequestId has no default, so a JSON null or a missing key for it raises an
 * error instead of building an object. The reflective constructor with defaults is cached in
 * constructorRef after its first lookup.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
public class SearchInterventionRecommendQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchInterventionRecommendQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("word_request_id", "queries")

  /**
   * This is the non-null adapter. A JSON null for word_request_id yields null, and the code at the
   * call site turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "wordRequestId")

  private val nullableArrayOfSearchInterventionRecommendQueryQueriesAdapter:
      JsonAdapter<Array<SearchInterventionRecommendQueryQueries>?> =
      moshi.adapter(Types.arrayOf(SearchInterventionRecommendQueryQueries::class.java),
      emptySet(), "queries")

  @Volatile
  private var constructorRef: Constructor<SearchInterventionRecommendQuery>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchInterventionRecommendQuery)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SearchInterventionRecommendQuery? {
    var wordRequestId: String? = null
    var queries: Array<SearchInterventionRecommendQueryQueries>? = null
    // Bit 0 is never cleared because wordRequestId has no default, so the constructor ignores that
    // bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails at once, and the error names both the Kotlin property and the
          // JSON key.
          wordRequestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordRequestId",
              "word_request_id", reader)
        }
        1 -> {
          queries = nullableArrayOfSearchInterventionRecommendQueryQueriesAdapter.fromJson(reader)
          // Absent and explicit-null queries both produce null; only the bit differs.
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val constructorRef =
        this.constructorRef
            ?: SearchInterventionRecommendQuery::class.java.getDeclaredConstructor(String::class.java,
	            Array<SearchInterventionRecommendQueryQueries>::class.java,
	            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
	    }
    return constructorRef.newInstance(
	    wordRequestId ?: throw Util.missingProperty("wordRequestId", "word_request_id", reader),
	    queries, 
	    mask0, 
	    null
	    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SearchInterventionRecommendQuery?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("word_request_id")
    stringAdapter.toJson(writer, value_.wordRequestId)

    writer.name("queries")
    nullableArrayOfSearchInterventionRecommendQueryQueriesAdapter.toJson(writer, value_.queries)

    writer.endObject()
  }
}

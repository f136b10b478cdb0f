/*
 * Converts the topic-suggestion request body to and from a JSON object with keys title, desc and
 * file_ids. fromJson accepts those keys in any order and skips unknown keys. It also records which
 * of the three keys appeared, then builds the object through the Kotlin defaults constructor, so
 * absent keys take the class's declared defaults. toJson always writes all three keys, null values
 * included.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBodyJsonAdapter(moshi: Moshi) :
	JsonAdapter<Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody>() {
	/**
	 * The order of these names fixes the indices that selectName returns below: 0 for title, 1 for
	 * desc, 2 for file_ids.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "file_ids")


	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")


	private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
		moshi.adapter(Types.arrayOf(String::class.java), emptySet(),
			"fileIds")

	/**
	 * The reflective constructor lookup is cached after the first decode; volatile makes a stored
	 * value visible to other threads.
	 */
	@Volatile
	private var constructorRef:
	Constructor<Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody>? = null

	override fun toString(): String = buildString(73) {
		append("GeneratedJsonAdapter(").append("Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody").append(')') }

	override fun fromJson(reader: JsonReader): Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody {
		var title: String? = null
		var desc: String? = null
		var fileIds: Array<String>? = null
		// All bits start set, and reading a key clears its bit: title bit 0, desc bit 1, file_ids
		// bit 2. For example, if only desc is present, the mask is -1 and 0xfffffffd, so bits 0
		// and 2 stay set and title and fileIds get defaults. An explicit JSON null still clears
		// the bit, so the null is kept instead of the default.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					title = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					desc = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					fileIds = nullableArrayOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The parameter list with a trailing Int mask and DEFAULT_CONSTRUCTOR_MARKER selects the
		// synthetic constructor that applies defaults for set mask bits; the marker argument is
		// passed as null.
		val localConstructor = constructorRef ?: Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, Array<String>::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			constructorRef = it
		}
		return localConstructor.newInstance(
			title,
			desc,
			fileIds,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter,
			value_: Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody?) {
		if (value_ == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		nullableStringAdapter.toJson(writer, value_.title)
		writer.name("desc")
		nullableStringAdapter.toJson(writer, value_.desc)
		writer.name("file_ids")
		nullableArrayOfStringAdapter.toJson(writer, value_.fileIds)
		writer.endObject()
	}
}

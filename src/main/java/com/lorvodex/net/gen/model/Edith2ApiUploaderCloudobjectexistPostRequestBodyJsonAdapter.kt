/*
 * Converts the cloud-object-exist request body to and from JSON. Its single field is required and
 * non-null, so fromJson needs no presence mask and no reflection. It fails on an explicit null or
 * a missing key and otherwise calls the constructor directly. toJson writes the one key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Edith2ApiUploaderCloudobjectexistPostRequestBodyJsonAdapter(moshi: Moshi) :
	JsonAdapter<Edith2ApiUploaderCloudobjectexistPostRequestBody>() {
	private val options: JsonReader.Options = JsonReader.Options.of("cloudObjects")


	private val arrayOfEdith2cloudObjectAdapter: JsonAdapter<Array<Edith2cloudObject>> =
		moshi.adapter(Types.arrayOf(Edith2cloudObject::class.java), emptySet(),
			"cloudObjects")

	override fun toString(): String = buildString(70) {
		append("GeneratedJsonAdapter(").append("Edith2ApiUploaderCloudobjectexistPostRequestBody").append(')') }

	override fun fromJson(reader: JsonReader): Edith2ApiUploaderCloudobjectexistPostRequestBody {
		var cloudObjects: Array<Edith2cloudObject>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null is rejected here. If the key repeats, the last value
					// wins.
					cloudObjects = arrayOfEdith2cloudObjectAdapter.fromJson(
						reader)
							?:
						throw Util.unexpectedNull("cloudObjects", "cloudObjects", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The key is checked only after the whole object has been read, so unknown keys before or
		// after it are skipped first.
		return Edith2ApiUploaderCloudobjectexistPostRequestBody(
			cloudObjects = cloudObjects ?: throw Util.missingProperty("cloudObjects", "cloudObjects", reader)
		)
	}

	override fun toJson(writer: JsonWriter,
			value_: Edith2ApiUploaderCloudobjectexistPostRequestBody?) {
		if (value_ == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("cloudObjects")
		arrayOfEdith2cloudObjectAdapter.toJson(writer, value_.cloudObjects)
		writer.endObject()
	}
}

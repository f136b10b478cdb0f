/*
 * Converts ApiSnsInspirationGenerateCvOriginImages to and from a JSON object with keys file_id,
 * extra_cv_json and uni_key, all read and written through one shared nullable String adapter.
 * fromJson tracks which keys were present in a bitmask, then builds the object via the class's
 * reflective default-argument constructor, looked up on first use and cached in a volatile field.
 * toJson rejects a null value and writes the three keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSnsInspirationGenerateCvOriginImagesJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiSnsInspirationGenerateCvOriginImages>() {

    /**
     * The position of each name here is the index selectName returns, which must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_id",
            "extra_cv_json", "uni_key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fileId")

    @Volatile
    private var constructorRef: Constructor<ApiSnsInspirationGenerateCvOriginImages>? = null

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ApiSnsInspirationGenerateCvOriginImages")
            .append(')') }

    override fun fromJson(reader: JsonReader): ApiSnsInspirationGenerateCvOriginImages {
        var fileId: String? = null
        var extraCvJson: String? = null
        var uniKey: String? = null
        // Starts as all ones so every parameter takes its default, and reading extra_cv_json alone
        // clears bit 1, giving 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extraCvJson = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    uniKey = nullableStringAdapter.fromJson(reader)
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
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            val constructor =
                    ApiSnsInspirationGenerateCvOriginImages::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            // The trailing null fills the marker parameter that sets the default-argument
            // constructor apart from the plain one.
            constructor.newInstance(fileId, extraCvJson, uniKey, mask0, null)
        } else {
            localConstructor.newInstance(fileId, extraCvJson, uniKey,
                        mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSnsInspirationGenerateCvOriginImages?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("extra_cv_json")
        nullableStringAdapter.toJson(writer, value.extraCvJson)
        writer.name("uni_key")
        nullableStringAdapter.toJson(writer, value.uniKey)
        writer.endObject()
    }
}

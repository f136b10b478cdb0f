/*
 * Converts the resume request body to and from JSON, where both keys are required strings.
 * fromJson fills two nullable locals while scanning the object and checks them only after
 * endObject. The result is built with the plain constructor because neither field has a default,
 * and toJson writes both keys in the same fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Edith2ApiSnsV1VideoTemplateUserResumePostRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "resume")

    /**
     * Both fields are strings, so this single adapter reads and writes userId and resume.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody {
        var userId: String? = null
        var resume: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails right away, while a key that is absent is caught
                    // after the loop; a repeated key keeps its last value.
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                }
                1 -> {
                    // resume
                    resume = stringAdapter.fromJson(reader)
                    if (resume == null) {
                        throw Util.unexpectedNull("resume", "resume", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, because an explicit null
        // would already have thrown.
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }
        if (resume == null) {
            throw Util.missingProperty("resume", "resume", reader)
        }
        return Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody(userId, resume)
    }

    override fun toJson(writer: JsonWriter, value: Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("resume")
        stringAdapter.toJson(writer, value.resume)
        writer.endObject()
    }
}

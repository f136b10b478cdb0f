/*
 * Converts the image-template request body to and from JSON with Moshi. fromJson matches each key
 * against options, reads its value through a delegate adapter and records in mask0 which defaulted
 * fields appeared. It then builds the object through the data class's synthetic defaults
 * constructor, which is looked up once and cached in constructorRef. toJson writes both keys in a
 * fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommend_images", "source")

    private val arrayOfApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesAdapter:
            JsonAdapter<Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>> =
            moshi.adapter(Types.arrayOf(ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages::class.java), kotlin.collections.emptySet(),
            "recommendImages")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "source")

    /**
     * Cached reflective constructor; two threads may both look it up, but each stores an
     * equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody>? = null

    override fun toString(): String = buildString(86) {
            append("GeneratedJsonAdapter").append('(').append("Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader):
            Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody {
        var recommendImages: Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>? =
                null
        var source: Int? = null
        // A set bit tells the defaults constructor to use that parameter's default; -1 starts
        // every field as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a missing key is only caught at
                // newInstance.
                0 -> recommendImages =
                        arrayOfApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recommendImages", "recommend_images",
                            reader)
                1 -> {
                    source = nullableIntAdapter.fromJson(reader)
                    // Clears bit 1 to mark source as read, e.g. -1 and 0xfffffffd gives -3; bit 0
                    // is never cleared because recommendImages has no default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both name and value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef.let {
            it ?: Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody::class.java.getDeclaredConstructor(Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        }
        return localConstructor.newInstance(
            recommendImages ?: throw Util.missingProperty("recommendImages",
                    "recommend_images", reader),
            source,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter,
            value: Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommend_images")
        arrayOfApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesAdapter.toJson(writer,
                value.recommendImages)
        writer.name("source")
        // When source is null, whether the pair is written depends on the writer's serializeNulls
        // setting.
        nullableIntAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}

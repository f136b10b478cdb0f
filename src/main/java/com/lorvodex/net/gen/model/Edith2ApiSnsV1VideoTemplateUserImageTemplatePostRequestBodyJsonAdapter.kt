/*
 * Converts the image-template request body to and from a JSON object with three optional keys.
 * fromJson reads keys in any order, records in a bit mask which keys it saw, and builds the object
 * through a cached reflective constructor so that absent keys keep their Kotlin defaults. toJson
 * writes all three keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody>() {
    /**
     * selectName returns the position of a key in this list, so cases 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "image_template_id", "page_size")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> = moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "imageTemplateId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pageSize")

    /**
     * The constructor is looked up on the first parse and cached here; being volatile, the stored
     * reference is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody>? = null

    /**
     * The capacity of 81 is 21 characters of prefix, 59 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody {
        var userId: String? = null
        var imageTemplateId: java.math.BigDecimal? = null
        var pageSize: Int? = null
        // A set bit tells the constructor to use that parameter's default; all bits start set, so
        // a key that never appears keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; if only user_id is present, mask0 ends at -2, leaving bits 1
                    // and 2 set so the other two fields take their defaults.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    // imageTemplateId
                    imageTemplateId = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    // pageSize
                    pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The argument types are the three fields, an Int mask and the marker, matching Kotlin's
        // synthetic default-argument constructor; a change to the fields must be mirrored here, in
        // options and in the masks.
        val localConstructor: Constructor<Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody> = constructorRef ?: Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody::class.java.getDeclaredConstructor(String::class.java, java.math.BigDecimal::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
            userId,
            imageTemplateId,
            pageSize,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written, even for null fields; whether a null pair shows up in the output
        // depends on the writer's serializeNulls setting.
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("image_template_id")
        nullableBigDecimalAdapter.toJson(writer, value.imageTemplateId)
        writer.name("page_size")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }
}

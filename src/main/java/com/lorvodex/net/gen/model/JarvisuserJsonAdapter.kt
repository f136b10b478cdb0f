/*
 * Converts between JSON objects and Jarvisuser values with Moshi. fromJson reads keys in any order
 * into local variables and tracks in a bit mask which optional fields were present. It then builds
 * the object through Kotlin's synthetic default-argument constructor, which it finds by reflection
 * once and caches. toJson writes the four keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisuserJsonAdapter(moshi: Moshi) : JsonAdapter<Jarvisuser>() {
    /**
     * Key names in this order; selectName returns the matching index, 0 to 3, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images",
            "red_official_verified", "user_id", "nick_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "images")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "redOfficialVerified")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Cached synthetic constructor, filled on the first fromJson; volatile so other threads see it
     * once set, and two threads racing here just look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<Jarvisuser>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Jarvisuser").append(')')
    }

    override fun fromJson(reader: JsonReader): Jarvisuser {
        reader.beginObject()
        var images: String? = null
        var redOfficialVerified: Boolean? = null
        var userId: String? = null
        var nickName: String? = null
        // All bits start set, meaning every defaulted parameter takes its default; reading user_id
        // clears bit 2 and nick_name bit 3, matching their parameter positions. For JSON with only
        // images, red_official_verified and user_id, mask ends as 0xfffffffb, so nickName falls
        // back to its default null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so extra fields in the input do
                    // not stop parsing.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for images fails at once; an absent key fails only after the
                    // whole object is read, in the missingProperty checks.
                    images = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                            "images", reader)
                }
                1 -> {
                    val tmp = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("redOfficialVerified", "red_official_verified",
                            reader)
                    redOfficialVerified = tmp
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // Clear this parameter's bit so its default value is not applied
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    // Clear this parameter's bit so its default value is not applied
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Jarvisuser>? = this.constructorRef

        val constructor = localConstructor
        if (constructor != null) return constructor.newInstance(
                images ?: throw Util.missingProperty("images", "images", reader),
                 redOfficialVerified ?: throw Util.missingProperty("redOfficialVerified",
                        "red_official_verified", reader),
                 userId,
                 nickName,
                 mask,
                 null)

        else {
              // The parameter list matches the constructor Kotlin generates for default arguments:
              // the four fields, the int mask and a marker passed as null.
              return Jarvisuser::class.java.getDeclaredConstructor(kotlin.String::class.java,
            kotlin.Boolean::class.javaPrimitiveType, kotlin.String::class.java,
            kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                it }.newInstance(
                 images ?: throw Util.missingProperty("images", "images", reader),
                 redOfficialVerified ?: throw Util.missingProperty("redOfficialVerified",
                        "red_official_verified", reader),
                 userId,
                 nickName,
                 mask,
                 null)

        }
    }

    override fun toJson(writer: JsonWriter, value: Jarvisuser?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        stringAdapter.toJson(writer, value.images)
        writer.name("red_official_verified")
        booleanAdapter.toJson(writer, value.redOfficialVerified)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("nick_name")
        nullableStringAdapter.toJson(writer, value.nickName)
        writer.endObject()
    }
}

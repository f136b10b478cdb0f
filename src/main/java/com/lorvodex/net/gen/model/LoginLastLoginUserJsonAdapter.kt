/*
 * Converts between JSON objects and LoginLastLoginUser values with Moshi, in the same way as the
 * Jarvisuser adapter but with all three fields optional. fromJson records in a bit mask which keys
 * appeared. It passes that mask to the synthetic default-argument constructor, which is looked up
 * once and cached. toJson writes userId, nickname and avatar in that order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginLastLoginUserJsonAdapter(moshi: Moshi) : JsonAdapter<LoginLastLoginUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname",
            "avatar")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<LoginLastLoginUser>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoginLastLoginUser").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginLastLoginUser {
        reader.beginObject()
        var userId: String? = null
        var nickname: String? = null
        var avatar: String? = null
        // Bits 0, 1 and 2 belong to userId, nickname and avatar. An empty object {} leaves mask at
        // -1, so all three take their default null; {"avatar":"a"} yields 0xfffffffb and only
        // avatar is taken from the JSON.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here: a JSON null is stored as null, and a repeated
                    // key overwrites the earlier value.
                    userId = nullableStringAdapter.fromJson(reader)
                    // Clear this parameter's bit so its default value is not applied
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    // Clear this parameter's bit so its default value is not applied
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // Clear this parameter's bit so its default value is not applied
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LoginLastLoginUser>? = this.constructorRef

        val constructor = localConstructor
        if (constructor != null) return constructor.newInstance(
                 userId,
                 nickname,
                 avatar,
                 mask,
                 null)

        else {
              // Reflection runs only until constructorRef is set; later reads reuse the cached
              // constructor in the branch above.
              return LoginLastLoginUser::class.java.getDeclaredConstructor(kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java,
            kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                it }.newInstance(
                 userId,
                 nickname,
                 avatar,
                 mask,
                 null)

        }
    }

    override fun toJson(writer: JsonWriter, value: LoginLastLoginUser?) {
        // A null value is rejected rather than written as JSON null; callers that need null must
        // wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}

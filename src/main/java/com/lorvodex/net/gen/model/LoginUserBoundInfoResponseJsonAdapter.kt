/*
 * Converts LoginUserBoundInfoResponse to and from JSON with Moshi. fromJson reads the three keys
 * and passes both nested user objects to the adapter Moshi supplies for LoginUserBoundInfo. It
 * records which keys appeared in a bit mask, and the cached synthetic constructor fills absent
 * ones with defaults. toJson writes the three keys in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginUserBoundInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginUserBoundInfoResponse>() {
    /**
     * Index i here is the when branch in fromJson, bit i of the mask and constructor argument i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_now", "user_bound",
        "success")

    /**
     * One adapter serves both user_now and user_bound; each nested object is parsed by whatever
     * Moshi registers for LoginUserBoundInfo.
     */
    private val nullableLoginUserBoundInfoAdapter: JsonAdapter<LoginUserBoundInfo?> =
        moshi.adapter(LoginUserBoundInfo::class.java, emptySet(), "userNow")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    // Cached synthetic constructor that applies Kotlin default values for fields absent from the mask
    @Volatile
    private var constructorRef: Constructor<LoginUserBoundInfoResponse>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("LoginUserBoundInfoResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): LoginUserBoundInfoResponse {
        // Since every default in LoginUserBoundInfoResponse is null, a missing key and a key
        // holding JSON null give the same result. Example: with only success present, the mask is
        // 0xfffffffb, so userNow and userBound take their null defaults.
        var mask = -1
        reader.beginObject()
        var userNow: LoginUserBoundInfo? = null
        var userBound: LoginUserBoundInfo? = null
        var success: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userNow = nullableLoginUserBoundInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userBound = nullableLoginUserBoundInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // On first use this finds the constructor taking two LoginUserBoundInfo parameters, a
        // boxed Boolean, the Int mask and the marker, then caches it; the parameter list must
        // follow the data class's property order.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LoginUserBoundInfoResponse> = this.constructorRef
            ?: LoginUserBoundInfoResponse::class.java.getDeclaredConstructor(LoginUserBoundInfo::class.java,
                LoginUserBoundInfo::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(userNow, userBound, success, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LoginUserBoundInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_now")
        nullableLoginUserBoundInfoAdapter.toJson(writer, value.userNow)
        writer.name("user_bound")
        nullableLoginUserBoundInfoAdapter.toJson(writer, value.userBound)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}

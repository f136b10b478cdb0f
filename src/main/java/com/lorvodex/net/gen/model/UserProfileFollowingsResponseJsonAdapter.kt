/*
 * Converts UserProfileFollowingsResponse to and from a JSON object with keys cursor, has_more,
 * topic_board_entry and users, passing each value to a Moshi adapter for its type. fromJson reads
 * keys in any order into locals and records which were present in a bitmask. It then builds the
 * object through Kotlin's defaults constructor, so absent keys get the class's default values.
 * toJson writes all four keys in a fixed order. The constructor is found by reflection once and
 * cached in a field that later calls reuse.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserProfileFollowingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileFollowingsResponse>() {
    /**
     * Index order here must match the branch numbers in fromJson: selectName gives 0 for cursor
     * through 3 for users, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "has_more", "topic_board_entry", "users")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cursor")

    /**
     * Serves both has_more and topic_board_entry.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

    private val nullableArrayOfUserProfileFollowUserInfoAdapter: JsonAdapter<Array<UserProfileFollowUserInfo>?> =
        moshi.adapter(Types.arrayOf(UserProfileFollowUserInfo::class.java), emptySet(), "users")

    @Volatile
    private var constructorRef: Constructor<UserProfileFollowingsResponse>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UserProfileFollowingsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfileFollowingsResponse {
        var cursor: String? = null
        var hasMore: Boolean? = null
        var topicBoardEntry: Boolean? = null
        var users: Array<UserProfileFollowUserInfo>? = null
        // All bits set means every parameter takes its default, and each key read clears its bit;
        // input with only cursor and users gives -1 & ~1 & ~8 = 0xFFFFFFF6, so hasMore and
        // topicBoardEntry fall back to defaults. An explicit JSON null still clears the bit and
        // passes null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hasMore = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    topicBoardEntry = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    users = nullableArrayOfUserProfileFollowUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Consuming both the name and the value of an unknown key keeps the loop
                    // aligned; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UserProfileFollowingsResponse> = this.constructorRef ?:
        UserProfileFollowingsResponse::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Array<UserProfileFollowUserInfo>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(cursor, hasMore, topicBoardEntry, users, mask0, null)
    }

    override fun toJson(writer: JsonWriter, `value`: UserProfileFollowingsResponse?): Unit {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, `value`.cursor)
        writer.name("has_more")
        nullableBooleanAdapter.toJson(writer, `value`.hasMore)
        writer.name("topic_board_entry")
        nullableBooleanAdapter.toJson(writer, `value`.topicBoardEntry)
        writer.name("users")
        nullableArrayOfUserProfileFollowUserInfoAdapter.toJson(writer, `value`.users)
        writer.endObject()
    }
}

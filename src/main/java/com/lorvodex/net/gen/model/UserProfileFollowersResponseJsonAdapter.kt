/*
 * Reads and writes UserProfileFollowersResponse as JSON. Each key is matched by its index in
 * options, stored in a local, and marked as read by clearing its bit in mask0. The class's
 * defaults constructor, cached in constructorRef, fills in any keys that were absent. Every
 * property defaults to null, so a missing key and an explicit null give the same result.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileFollowersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileFollowersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cursor", "has_more", "users")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cursor")

  /**
   * javaObjectType asks for the boxed Boolean, so has_more can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasMore")

  /**
   * Types.arrayOf builds the array type, so Moshi reads users element by element with its adapter
   * for UserProfileFollowUserInfo.
   */
  private val nullableArrayOfUserProfileFollowUserInfoAdapter: JsonAdapter<Array<UserProfileFollowUserInfo>?> =
      moshi.adapter(Types.arrayOf(UserProfileFollowUserInfo::class.java), emptySet(), "users")

  @Volatile
  private var constructorRef: Constructor<UserProfileFollowersResponse>? = null

  /**
   * 50 is the length of GeneratedJsonAdapter(UserProfileFollowersResponse): 21 + 28 + 1.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserProfileFollowersResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserProfileFollowersResponse {
    // Only the low three bits reach a parameter; reading cursor and users but not has_more leaves
    // mask0 = 0xfffffffa, so hasMore takes its null default.
    var mask0 = -1
    var cursor: String? = null
    var hasMore: Boolean? = null
    var users: Array<UserProfileFollowUserInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cursor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasMore = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          users = nullableArrayOfUserProfileFollowUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor uses mask0 to fill in fields missing from the JSON
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The middle type must equal the users property's array type exactly, or the lookup throws
      // NoSuchMethodException.
      localConstructor = UserProfileFollowersResponse::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaObjectType, Array<UserProfileFollowUserInfo>::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
      cursor,
      hasMore,
      users,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: UserProfileFollowersResponse?) {
    // A null response is refused here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    nullableStringAdapter.toJson(writer, value.cursor)

    writer.name("has_more")
    nullableBooleanAdapter.toJson(writer, value.hasMore)

    writer.name("users")
    nullableArrayOfUserProfileFollowUserInfoAdapter.toJson(writer, value.users)

    writer.endObject()
  }
}

/*
 * Converts UserProfileFollowUserInfo to and from JSON with Moshi. fromJson matches each key by its
 * index in options, keeps the value in a local and clears that key's bit in mask0. It then passes
 * the values and the mask to the class's defaults constructor, which is found once by reflection
 * and cached in constructorRef. toJson writes the ten properties back under the same names. The
 * key order in options, the mask bits and the constructor parameters must stay in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileFollowUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileFollowUserInfo>() {
  /**
   * A key's position here is the number selectName returns in fromJson, so reordering keys means
   * reordering the when branches and mask bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userid", "nickname", "desc",
      "images", "fstatus", "red_official_verify_type", "fans", "likes", "ndiscovery", "live")

  /**
   * All five string properties share this one adapter, and nullableIntAdapter likewise serves all
   * four Int properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "redOfficialVerifyType")

  private val nullableUserProfileUserLiveInfoAdapter: JsonAdapter<UserProfileUserLiveInfo?> =
      moshi.adapter(UserProfileUserLiveInfo::class.java, emptySet(), "live")

  @Volatile
  private var constructorRef: Constructor<UserProfileFollowUserInfo>? = null

  /**
   * 47 is the exact length of GeneratedJsonAdapter(UserProfileFollowUserInfo): 21 + 25 + 1.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UserProfileFollowUserInfo").append(')') }

  override fun fromJson(reader: JsonReader): UserProfileFollowUserInfo {
    // All bits start set, meaning every parameter takes its default; JSON holding only userid and
    // fans ends with mask0 = 0xffffffbe (bits 0 and 6 cleared).
    var mask0 = -1
    var userid: String? = null
    var nickname: String? = null
    var desc: String? = null
    var images: String? = null
    var fstatus: String? = null
    var redOfficialVerifyType: Int? = null
    var fans: Int? = null
    var likes: Int? = null
    var ndiscovery: Int? = null
    var live: UserProfileUserLiveInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra server fields do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userid = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default; a repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          images = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          fstatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          fans = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          likes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          ndiscovery = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          live = nullableUserProfileUserLiveInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor uses mask0 to fill in fields missing from the JSON
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // These types must match the primary constructor followed by the Int mask and the marker; if
      // the properties change, this lookup throws NoSuchMethodException.
      localConstructor = UserProfileFollowUserInfo::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, UserProfileUserLiveInfo::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The trailing null only fills the marker slot.
    return localConstructor.newInstance(
      userid,
      nickname,
      desc,
      images,
      fstatus,
      redOfficialVerifyType,
      fans,
      likes,
      ndiscovery,
      live,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: UserProfileFollowUserInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed whatever order the keys were read in; whether null properties appear
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("userid")
    nullableStringAdapter.toJson(writer, value.userid)

    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)

    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)

    writer.name("images")
    nullableStringAdapter.toJson(writer, value.images)

    writer.name("fstatus")
    nullableStringAdapter.toJson(writer, value.fstatus)

    writer.name("red_official_verify_type")
    nullableIntAdapter.toJson(writer, value.redOfficialVerifyType)

    writer.name("fans")
    nullableIntAdapter.toJson(writer, value.fans)

    writer.name("likes")
    nullableIntAdapter.toJson(writer, value.likes)

    writer.name("ndiscovery")
    nullableIntAdapter.toJson(writer, value.ndiscovery)

    writer.name("live")
    nullableUserProfileUserLiveInfoAdapter.toJson(writer, value.live)

    writer.endObject()
  }
}

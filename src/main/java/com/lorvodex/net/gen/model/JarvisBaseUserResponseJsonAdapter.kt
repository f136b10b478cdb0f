/*
 * Converts JarvisBaseUserResponse to and from JSON through Moshi. Reading walks the object once
 * and sends each known key to a delegate adapter chosen by value type. An int bitmask records
 * which of the fifteen properties were seen, and the object is then built by the data class's
 * default-argument constructor, found by reflection on first use and cached. Writing emits all
 * fifteen keys in one fixed order. The order of names in options, the when branch indexes and the
 * mask bits must stay aligned.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class JarvisBaseUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisBaseUserResponse>() {
  /**
   * selectName returns a name's index in this list, so the position of each key fixes both its
   * when branch in fromJson and its bit in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc", "image",
      "image_size_large", "followed", "red_official_verified", "red_official_verify_type",
      "show_red_official_verify_icon", "group_id", "red_id", "live", "userid", "nickname", "images")

  /**
   * One String adapter serves all eleven string properties; the last argument only names the
   * property in Moshi's messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "followed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "redOfficialVerifyType")

  /**
   * Nested user status objects are parsed by whatever adapter Moshi has for
   * JarvisLiveUserStatusResp.
   */
  private val nullableJarvisLiveUserStatusRespAdapter:
      JsonAdapter<JarvisLiveUserStatusResp?> = moshi.adapter(JarvisLiveUserStatusResp::class.java,
      emptySet(), "live")

  @Volatile
  private var constructorRef: Constructor<JarvisBaseUserResponse>? = null

  /**
   * The capacity 44 equals the output length: 21 characters for "GeneratedJsonAdapter(", 22 for
   * the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JarvisBaseUserResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisBaseUserResponse {
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var image: String? = null
    var imageSizeLarge: String? = null
    var followed: Boolean? = null
    var redOfficialVerified: Boolean? = null
    var redOfficialVerifyType: Int? = null
    var showRedOfficialVerifyIcon: Boolean? = null
    var groupId: String? = null
    var redId: String? = null
    var live: JarvisLiveUserStatusResp? = null
    var userid: String? = null
    var nickname: String? = null
    var images: String? = null
    // All 32 bits start set; each read property clears its own bit, so a bit still set tells the
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key runs its branch again, so the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks id as supplied. For example, reading only "id" and "followed"
          // clears bits 0 and 5, leaving mask0 = 0xffffffde, which is -34.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          imageSizeLarge = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          followed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          groupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          redId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          live = nullableJarvisLiveUserStatusRespAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          userid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          images = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched key's name and value are both consumed, so any nested object or array
          // under it is skipped whole.
          reader.skipValue()
        }
      }
    }
    // endObject fails if the reader is not at the closing brace, so a malformed object raises an
    // error before anything is built.
    reader.endObject()
    // Kotlin's default-argument constructor takes the fifteen values, then the int mask, then a
    // marker parameter.
    val localConstructor: Constructor<JarvisBaseUserResponse> = constructorRef ?:
        JarvisBaseUserResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
        Boolean::class.javaObjectType,
        String::class.java, String::class.java, JarvisLiveUserStatusResp::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // A JSON null clears the bit just like a present value, so null is passed explicitly; as every
    // default is null, the result is the same either way.
    return localConstructor.newInstance(
        id,
        name,
        desc,
        image,
        imageSizeLarge,
        followed,
        redOfficialVerified,
        redOfficialVerifyType,
        showRedOfficialVerifyIcon,
        groupId,
        redId,
        live,
        userid,
        nickname,
        images,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisBaseUserResponse?) {
    // Only non-null values are accepted; callers wanting a null written must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("image_size_large")
    nullableStringAdapter.toJson(writer, value.imageSizeLarge)
    writer.name("followed")
    nullableBooleanAdapter.toJson(writer, value.followed)
    writer.name("red_official_verified")
    nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
    writer.name("red_official_verify_type")
    nullableIntAdapter.toJson(writer, value.redOfficialVerifyType)
    writer.name("show_red_official_verify_icon")
    nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
    writer.name("group_id")
    nullableStringAdapter.toJson(writer, value.groupId)
    writer.name("red_id")
    nullableStringAdapter.toJson(writer, value.redId)
    writer.name("live")
    nullableJarvisLiveUserStatusRespAdapter.toJson(writer, value.live)
    writer.name("userid")
    nullableStringAdapter.toJson(writer, value.userid)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("images")
    nullableStringAdapter.toJson(writer, value.images)
    // Keys come out in declaration order, not in the order they were read.
    writer.endObject()
  }
}

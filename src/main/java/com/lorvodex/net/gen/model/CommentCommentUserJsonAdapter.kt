/*
 * Converts JSON objects to CommentCommentUser and back with Moshi, mapping sixteen snake_case keys
 * onto Kotlin properties. fromJson matches each key against an index table and hands each value to
 * a per-type adapter. It records in a bit mask which optional keys appeared, then builds the
 * object through a cached reflective constructor that takes that mask plus a marker. toJson writes
 * the same keys in table order, and level is the only key that must be present on read.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentCommentUserJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentUser>() {
  /**
   * Positions in this list are the indices selectName returns and fromJson's when branches match.
   * The list order must stay aligned with those branches, because inserting a key shifts every
   * later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "id", "name", "desc",
      "image", "image_size_large", "followed", "group_id", "red_id", "userid", "nickname", "images",
      "red_official_verify_type", "show_red_official_verify_icon", "red_official_verified", "live")

  /**
   * Level is non-null in the model, so fromJson checks this adapter's result for null itself
   * rather than going through a nullable adapter.
   */
  private val commentCommentUserLevelAdapter: JsonAdapter<CommentCommentUserLevel> =
      moshi.adapter(CommentCommentUserLevel::class.java, emptySet(), "level")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "followed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "redOfficialVerifyType")

  private val nullableCommentCommentUserLiveAdapter: JsonAdapter<CommentCommentUserLive?> =
      moshi.adapter(CommentCommentUserLive::class.java, emptySet(), "live")

  // Cached defaults constructor (fields + bit mask + marker), looked up on first use.
  @Volatile
  private var constructorRef: Constructor<CommentCommentUser>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommentCommentUser").append(')') }

  override fun fromJson(reader: JsonReader): CommentCommentUser {
    var level: CommentCommentUserLevel? = null
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var image: String? = null
    var imageSizeLarge: String? = null
    var followed: Boolean? = null
    var groupId: String? = null
    var redId: String? = null
    var userid: String? = null
    var nickname: String? = null
    var images: String? = null
    var redOfficialVerifyType: Int? = null
    var showRedOfficialVerifyIcon: Boolean? = null
    var redOfficialVerified: Boolean? = null
    var live: CommentCommentUserLive? = null
    // Every bit starts set, and each optional key found clears the bit at its option index: id
    // clears bit 1 via 0xfffffffd, live clears bit 15 via 0xffff7fff. Bit 0 belongs to level and
    // is never cleared. A set bit tells the constructor to use the property's default, so an
    // absent key keeps its default while a key present with null overrides it. Example: JSON with
    // only level, id and live gives -1 and not 0x2 and not 0x8000.
    var mask0 = -1
    reader.beginObject()
    // A key repeated in the input is read again, and the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for level fails here with unexpectedNull; an absent level fails later
        // with missingProperty, while the constructor arguments are built.
        0 -> {
          // level was not nullable
          level = commentCommentUserLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
              "level", reader)
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb).toInt()
        }
        3 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffff7).toInt()
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffef).toInt()
        }
        5 -> {
          imageSizeLarge = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffdf).toInt()
        }
        6 -> {
          followed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffbf).toInt()
        }
        7 -> {
          groupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffff7f).toInt()
        }
        8 -> {
          redId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffeff).toInt()
        }
        9 -> {
          userid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffdff).toInt()
        }
        10 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffbff).toInt()
        }
        11 -> {
          images = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffff7ff).toInt()
        }
        12 -> {
          redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffefff).toInt()
        }
        13 -> {
          showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffdfff).toInt()
        }
        14 -> {
          redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffbfff).toInt()
        }
        15 -> {
          live = nullableCommentCommentUserLiveAdapter.fromJson(reader)
          mask0 = mask0 and (0xffff7fff).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // is left at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first call looks up the synthetic constructor, whose extra parameters are the int mask
    // and the marker type; later calls reuse it. Concurrent first calls may each do the lookup and
    // store equal results.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        CommentCommentUser::class.java.getDeclaredConstructor(CommentCommentUserLevel::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        CommentCommentUserLive::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }
    // Arguments must follow the parameter order of the lookup above, and the trailing null fills
    // the marker slot.
    return localConstructor.newInstance(
        level ?: throw Util.missingProperty("level", "level", reader),
        id, 
        name, 
        desc, 
        image, 
        imageSizeLarge, 
        followed, 
        groupId, 
        redId, 
        userid, 
        nickname, 
        images, 
        redOfficialVerifyType, 
        showRedOfficialVerifyIcon, 
        redOfficialVerified, 
        live, 
        mask0,
        null
    )
  }

  /**
   * Every key is always written in options order, level first. Null values are passed to their
   * adapters, and whether they appear in the output depends on the writer's null-serialization
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: CommentCommentUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    commentCommentUserLevelAdapter.toJson(writer, value.level)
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
    writer.name("group_id")
    nullableStringAdapter.toJson(writer, value.groupId)
    writer.name("red_id")
    nullableStringAdapter.toJson(writer, value.redId)
    writer.name("userid")
    nullableStringAdapter.toJson(writer, value.userid)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("images")
    nullableStringAdapter.toJson(writer, value.images)
    writer.name("red_official_verify_type")
    nullableIntAdapter.toJson(writer, value.redOfficialVerifyType)
    writer.name("show_red_official_verify_icon")
    nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
    writer.name("red_official_verified")
    nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
    writer.name("live")
    nullableCommentCommentUserLiveAdapter.toJson(writer, value.live)
    writer.endObject()
  }
}

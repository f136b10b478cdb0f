/*
 * Converts CommentCommentInfo to and from a JSON object whose keys are snake_case using Moshi.
 * Reading matches each key against a fixed options table and decodes its value with a delegate
 * adapter chosen by type. It also records in a bitmask which optional keys appeared. It then
 * builds the object through a cached reflective constructor that takes that mask, so absent
 * properties keep their declared defaults. Writing emits all 25 keys in one fixed order, handing
 * each property, null or not, to its delegate adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CommentCommentInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentCommentInfo>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so the when
   * branches 0 to 24 depend on this order. Inserting or reordering names silently routes values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content",
      "friend_liked_msg", "show_tags", "at_users", "id", "hash_tags", "like_count", "liked",
      "note_id", "priority_sub_comment_user", "priority_sub_comments", "score", "status",
      "sub_comment_count", "sub_comments", "time", "user", "target_comment", "track_id",
      "show_type", "tags_type", "ip_location", "comment_extra_info", "comment_type", "pictures")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * Non-null element and array type: a JSON null for show_tags reaches the null check in fromJson
   * and throws.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "showTags")

  private val nullableArrayOfCommentCommentUserAdapter: JsonAdapter<Array<CommentCommentUser>?> =
      moshi.adapter(Types.arrayOf(CommentCommentUser::class.java), emptySet(), "atUsers")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableArrayOfCommentHashTagAdapter: JsonAdapter<Array<CommentHashTag>?> =
      moshi.adapter(Types.arrayOf(CommentHashTag::class.java), emptySet(), "hashTags")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likeCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "liked")

  /**
   * Used for both prioritySubComments and subComments. Its element type is CommentCommentInfo
   * itself, so nested comments are decoded recursively by this same adapter's logic.
   */
  private val nullableArrayOfCommentCommentInfoAdapter: JsonAdapter<Array<CommentCommentInfo>?> =
      moshi.adapter(Types.arrayOf(CommentCommentInfo::class.java), emptySet(), "prioritySubComments")

  private val nullableCommentCommentUserAdapter: JsonAdapter<CommentCommentUser?> =
      moshi.adapter(CommentCommentUser::class.java, emptySet(), "user")

  private val nullableCommentCommentInfoTargetCommentAdapter: JsonAdapter<CommentCommentInfoTargetComment?> =
      moshi.adapter(CommentCommentInfoTargetComment::class.java, emptySet(), "targetComment")

  private val nullableArrayOfCommentCommentInfoTagsTypeAdapter:
      JsonAdapter<Array<CommentCommentInfoTagsType>?> =
      moshi.adapter(Types.arrayOf(CommentCommentInfoTagsType::class.java), emptySet(), "tagsType")

  private val nullableCommentCommentInfoCommentExtraInfoAdapter:
      JsonAdapter<CommentCommentInfoCommentExtraInfo?> =
      moshi.adapter(CommentCommentInfoCommentExtraInfo::class.java, emptySet(), "commentExtraInfo")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "commentType")

  private val nullableArrayOfCommentCommentInfoPicturesAdapter: JsonAdapter<Array<CommentCommentInfoPictures>?> =
      moshi.adapter(Types.arrayOf(CommentCommentInfoPictures::class.java), emptySet(), "pictures")

  /**
   * Filled lazily on the first fromJson call and reused afterwards. If two threads race, both look
   * up the same constructor and either result is valid, so the unsynchronized write is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<CommentCommentInfo>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommentCommentInfo").append(')')
    }

  /**
   * Required properties (content, friendLikedMsg, showTags) throw when missing or null. Every
   * other property is taken as read, or left to its default when its key never appears.
   */
  override fun fromJson(reader: JsonReader): CommentCommentInfo {
    var content: String? = null
    var friendLikedMsg: String? = null
    var showTags: Array<String>? = null
    var atUsers: Array<CommentCommentUser>? = null
    var id: String? = null
    var hashTags: Array<CommentHashTag>? = null
    var likeCount: Int? = null
    var liked: Boolean? = null
    var noteId: String? = null
    var prioritySubCommentUser: String? = null
    var prioritySubComments: Array<CommentCommentInfo>? = null
    var score: Int? = null
    var status: Int? = null
    var subCommentCount: Int? = null
    var subComments: Array<CommentCommentInfo>? = null
    var time: String? = null
    var user: CommentCommentUser? = null
    var targetComment: CommentCommentInfoTargetComment? = null
    var trackId: String? = null
    var showType: String? = null
    var tagsType: Array<CommentCommentInfoTagsType>? = null
    var ipLocation: String? = null
    var commentExtraInfo: CommentCommentInfoCommentExtraInfo? = null
    var commentType: BigDecimal? = null
    var pictures: Array<CommentCommentInfoPictures>? = null
    // Starts with all bits set, meaning "use the default" for every parameter. Each optional key
    // that is seen clears the bit at its constructor position. For example, at_users is parameter
    // 3, so 0xfffffff7 is ~(1 shl 3). Input with only content, friend_liked_msg, show_tags and id
    // ends with mask0 = 0xffffffef. Bits 0 to 2 are never cleared because those properties have no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value. A JSON null throws, naming both the
          // Kotlin property and the JSON key.
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
              reader)
        }
        1 -> {
          friendLikedMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendLikedMsg",
              "friend_liked_msg", reader)
        }
        2 -> {
          showTags = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTags", "show_tags", reader)
        }
        3 -> {
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // property's default with null rather than keeping the default.
          atUsers = nullableArrayOfCommentCommentUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          hashTags = nullableArrayOfCommentHashTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          likeCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          liked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          noteId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          prioritySubCommentUser = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          prioritySubComments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          score = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          subCommentCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          subComments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          user = nullableCommentCommentUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          targetComment = nullableCommentCommentInfoTargetCommentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          trackId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          showType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          tagsType = nullableArrayOfCommentCommentInfoTagsTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          ipLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          commentExtraInfo = nullableCommentCommentInfoCommentExtraInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          commentType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          pictures = nullableArrayOfCommentCommentInfoPicturesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, including whole nested objects or arrays, are consumed
          // and ignored, so extra server fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the Kotlin default-arguments constructor: the 25 property types in declaration
    // order, then the Int bitmask, then the marker type. The parameter list must stay in step with
    // the class's properties and with the argument list below.
    val localConstructor: Constructor<CommentCommentInfo> = constructorRef ?:
        CommentCommentInfo::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Array<String>::class.java, Array<CommentCommentUser>::class.java,
        String::class.java, Array<CommentHashTag>::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, Array<CommentCommentInfo>::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Array<CommentCommentInfo>::class.java, String::class.java,
        CommentCommentUser::class.java, CommentCommentInfoTargetComment::class.java,
        String::class.java, String::class.java, Array<CommentCommentInfoTagsType>::class.java,
        String::class.java, CommentCommentInfoCommentExtraInfo::class.java, BigDecimal::class.java,
        Array<CommentCommentInfoPictures>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Required properties are checked only here, after the whole object is read. A missing key
    // throws missingProperty, while a null value already threw earlier. Arguments follow the
    // constructor signature exactly, ending with the mask and a null for the marker parameter.
    return localConstructor.newInstance(content ?: throw Util.missingProperty("content", "content",
        reader), friendLikedMsg ?: throw Util.missingProperty("friendLikedMsg", "friend_liked_msg",
        reader),
        showTags ?: throw Util.missingProperty("showTags", "show_tags", reader), atUsers, id,
        hashTags, likeCount, liked, noteId, prioritySubCommentUser, prioritySubComments, score,
        status, subCommentCount, subComments, time, user, targetComment, trackId, showType,
        tagsType, ipLocation, commentExtraInfo, commentType, pictures, mask0, null)
  }

  /**
   * The delegate adapters determine how each property's value is written, including null ones.
   */
  override fun toJson(writer: JsonWriter, value: CommentCommentInfo?) {
    if (value == null) {
      // This adapter does not accept a null top-level value. Callers needing that must wrap it
      // with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written in the same order as the options table. Whether null properties
    // actually appear in the output is left to the writer and the delegate adapters.
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("friend_liked_msg")
    stringAdapter.toJson(writer, value.friendLikedMsg)
    writer.name("show_tags")
    arrayOfStringAdapter.toJson(writer, value.showTags)
    writer.name("at_users")
    nullableArrayOfCommentCommentUserAdapter.toJson(writer, value.atUsers)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("hash_tags")
    nullableArrayOfCommentHashTagAdapter.toJson(writer, value.hashTags)
    writer.name("like_count")
    nullableIntAdapter.toJson(writer, value.likeCount)
    writer.name("liked")
    nullableBooleanAdapter.toJson(writer, value.liked)
    writer.name("note_id")
    nullableStringAdapter.toJson(writer, value.noteId)
    writer.name("priority_sub_comment_user")
    nullableStringAdapter.toJson(writer, value.prioritySubCommentUser)
    writer.name("priority_sub_comments")
    nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.prioritySubComments)
    writer.name("score")
    nullableIntAdapter.toJson(writer, value.score)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("sub_comment_count")
    nullableIntAdapter.toJson(writer, value.subCommentCount)
    writer.name("sub_comments")
    nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.subComments)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("user")
    nullableCommentCommentUserAdapter.toJson(writer, value.user)
    writer.name("target_comment")
    nullableCommentCommentInfoTargetCommentAdapter.toJson(writer, value.targetComment)
    writer.name("track_id")
    nullableStringAdapter.toJson(writer, value.trackId)
    writer.name("show_type")
    nullableStringAdapter.toJson(writer, value.showType)
    writer.name("tags_type")
    nullableArrayOfCommentCommentInfoTagsTypeAdapter.toJson(writer, value.tagsType)
    writer.name("ip_location")
    nullableStringAdapter.toJson(writer, value.ipLocation)
    writer.name("comment_extra_info")
    nullableCommentCommentInfoCommentExtraInfoAdapter.toJson(writer, value.commentExtraInfo)
    writer.name("comment_type")
    nullableBigDecimalAdapter.toJson(writer, value.commentType)
    writer.name("pictures")
    nullableArrayOfCommentCommentInfoPicturesAdapter.toJson(writer, value.pictures)
    writer.endObject()
  }
}

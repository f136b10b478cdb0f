/*
 * Converts Edith2ConfiglistUserInfo to and from JSON, using one shared string adapter for the four
 * required text fields and a nullable integer adapter for attention_relation. fromJson reads keys
 * in any order. It rejects an explicit null for a required field at once, but reports an absent
 * one only after the object ends. Only attention_relation has a default, so its bit is the only
 * one in the mask that is ever cleared before the cached reflective constructor fills in defaults.
 * toJson always writes all five keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class Edith2ConfiglistUserInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ConfiglistUserInfo>() {
  /**
   * Indices 0 to 4 follow this order and choose the when branches below; unknown keys give -1 and
   * are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "user_image", "nickname", "use_button", "attention_relation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attentionRelation")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistUserInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistUserInfo)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistUserInfo {
    var userId: String? = null
    var userImage: String? = null
    var nickname: String? = null
    var useButton: String? = null
    var attentionRelation: Int? = null
    // A cleared bit tells the default constructor that the value was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null here throws unexpectedNull immediately, while a missing key is only
        // caught when the object is constructed.
        0 -> {
          // user_id
          userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user_id", reader)
        }
        1 -> {
          // user_image
          userImage = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userImage",
              "user_image", reader)
        }
        2 -> {
          // nickname
          nickname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
        }
        3 -> {
          // use_button
          useButton = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useButton",
              "use_button", reader)
        }
        4 -> {
          // attention_relation
          attentionRelation = this.nullableIntAdapter.fromJson(reader)
          // Bit 4 (value 16) matches the fifth constructor parameter; reading this key turns -1
          // into -17, and an explicit JSON null is stored as null.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list mirrors the primary constructor, with attentionRelation boxed because it
    // is nullable, then adds the primitive int mask and the marker type.
    val localConstructor: Constructor<Edith2ConfiglistUserInfo> =
        this.constructorRef ?:
            Edith2ConfiglistUserInfo::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
      this.constructorRef = it
    }
    // Required fields are checked in parameter order, so if several are absent the error names
    // userId first.
    return localConstructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "user_id", reader),
        userImage ?: throw Util.missingProperty("userImage", "user_image", reader),
        nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        useButton ?: throw Util.missingProperty("useButton", "use_button", reader),
        attentionRelation,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistUserInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    this.stringAdapter.toJson(writer, value.userId)
    writer.name("user_image")
    this.stringAdapter.toJson(writer, value.userImage)
    writer.name("nickname")
    this.stringAdapter.toJson(writer, value.nickname)
    writer.name("use_button")
    this.stringAdapter.toJson(writer, value.useButton)
    writer.name("attention_relation")
    this.nullableIntAdapter.toJson(writer, value.attentionRelation)
    writer.endObject()
  }
}

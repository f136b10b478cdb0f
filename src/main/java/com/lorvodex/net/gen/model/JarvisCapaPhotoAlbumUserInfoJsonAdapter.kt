/*
 * Converts JarvisCapaPhotoAlbumUserInfo to and from a JSON object with four snake_case keys, all
 * read and written through one shared nullable String adapter. fromJson records in a bit mask
 * which keys appeared and passes it to the Kotlin defaults constructor, which is looked up by
 * reflection once and then cached.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaPhotoAlbumUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaPhotoAlbumUserInfo>() {
  /**
   * The order of these names fixes the indices that selectName returns, so the when branches and
   * the mask bits below must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_image",
      "nickname", "use_button")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaPhotoAlbumUserInfo>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPhotoAlbumUserInfo").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisCapaPhotoAlbumUserInfo {
    var userId: String? = null
    var userImage: String? = null
    var nickname: String? = null
    var useButton: String? = null
    // Every bit starts set, which means that parameter takes its default, and each key read clears
    // its own bit. Reading only user_id and nickname leaves 0xfffffffa, so bits 1 and 3 stay set
    // for userImage and useButton.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          useButton = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef ?:
        JarvisCapaPhotoAlbumUserInfo::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructorRef.newInstance(userId, userImage, nickname, useButton, mask0,
        null)
  }

  /**
   * Every key is named even when its field is null; whether the null pair shows up in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: JarvisCapaPhotoAlbumUserInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("user_image")
    nullableStringAdapter.toJson(writer, value.userImage)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("use_button")
    nullableStringAdapter.toJson(writer, value.useButton)
    writer.endObject()
  }
}

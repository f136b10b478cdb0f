/*
 * Reads and writes JarvisCapaOneKeyStyleDTO as a JSON object through Moshi, giving each of its six
 * properties to a nested adapter built once in the constructor. fromJson matches keys against a
 * fixed options table and notes in a bit mask which properties appeared. It then builds the object
 * through Kotlin's default-argument constructor, so missing properties keep their defaults. toJson
 * writes all six keys in table order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaOneKeyStyleDTOJsonAdapter public constructor(
  moshi: Moshi,
) : JsonAdapter<JarvisCapaOneKeyStyleDTO>() {
  /**
   * The order of these keys sets the selectName index (0 to 5) and the mask bit for each property
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_hash_list", "music_info",
      "image", "name", "desc", "id")

  private val nullableArrayOfJarvisCapaCardHashDTOAdapter:
      JsonAdapter<Array<JarvisCapaCardHashDTO>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaCardHashDTO::class.java), emptySet(),
      "cardHashList")

  private val nullableJarvisCapaOneKeyMusicDTOAdapter: JsonAdapter<JarvisCapaOneKeyMusicDTO?> =
      moshi.adapter(JarvisCapaOneKeyMusicDTO::class.java, emptySet(), "musicInfo")

  /**
   * One adapter serves image, name and desc.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "image")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaOneKeyStyleDTO>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisCapaOneKeyStyleDTO").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaOneKeyStyleDTO {
    var cardHashList: Array<JarvisCapaCardHashDTO>? = null
    var musicInfo: JarvisCapaOneKeyMusicDTO? = null
    var image: String? = null
    var name: String? = null
    var desc: String? = null
    var id: Int? = null
    // All bits start set, and each key read clears its own bit, from bit 0 for card_hash_list to
    // bit 5 for id. An explicit JSON null still clears the bit, so null replaces the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          cardHashList = this.nullableArrayOfJarvisCapaCardHashDTOAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          musicInfo = this.nullableJarvisCapaOneKeyMusicDTOAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          image = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          desc = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          id = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters mirror the six properties, then the primitive mask and the marker, which
    // newInstance fills with null.
    val localConstructor: Constructor<JarvisCapaOneKeyStyleDTO> = this.constructorRef ?:
        JarvisCapaOneKeyStyleDTO::class.java.getDeclaredConstructor(Array<JarvisCapaCardHashDTO>::class.java,
        JarvisCapaOneKeyMusicDTO::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: if only name and id are present, the mask is -1 & 0xfffffff7 & 0xffffffdf =
    // 0xffffffd7, so the other four properties take their defaults.
    return localConstructor.newInstance(cardHashList, musicInfo, image, name, desc, id, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaOneKeyStyleDTO?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to their adapters; whether the key then appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("card_hash_list")
    this.nullableArrayOfJarvisCapaCardHashDTOAdapter.toJson(writer, value.cardHashList)
    writer.name("music_info")
    this.nullableJarvisCapaOneKeyMusicDTOAdapter.toJson(writer, value.musicInfo)
    writer.name("image")
    this.nullableStringAdapter.toJson(writer, value.image)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("desc")
    this.nullableStringAdapter.toJson(writer, value.desc)
    writer.name("id")
    this.nullableIntAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}

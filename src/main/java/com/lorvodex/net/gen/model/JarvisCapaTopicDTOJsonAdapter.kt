/*
 * Converts JarvisCapaTopicDTO to and from JSON with Moshi, treating all four string properties as
 * optional. fromJson records which keys were present in a bit mask. It hands that mask to the
 * Kotlin default-arguments constructor, found by reflection and cached, so absent properties take
 * their declared defaults. toJson writes the four keys in the options order, passing any null
 * property to the nullable adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JarvisCapaTopicDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaTopicDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link", "page_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaTopicDTO>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTopicDTO").append(')') }

  public override fun fromJson(reader: JsonReader): JarvisCapaTopicDTO {
    var id: String? = null
    var name: String? = null
    var link: String? = null
    var pageId: String? = null
    // Starting at -1 sets every bit, and a set bit n tells the constructor to use parameter n's
    // default; each matched key clears its own bit, so seeing id and link gives -1 and ~1 and ~4,
    // which is -6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          pageId = nullableStringAdapter.fromJson(reader)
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
    // The constructor taking the four strings, the int mask and a marker parameter is looked up
    // once and kept in the volatile field; concurrent first calls may each look it up, which only
    // repeats the lookup.
    val localConstructor: Constructor<JarvisCapaTopicDTO> = this.constructorRef ?:
        JarvisCapaTopicDTO::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; since every default here is null, an absent
    // key and an explicit JSON null end up the same.
    return localConstructor.newInstance(
        id,
        name,
        link,
        pageId,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: JarvisCapaTopicDTO?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, `value`.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.name("link")
    nullableStringAdapter.toJson(writer, `value`.link)
    writer.name("page_id")
    nullableStringAdapter.toJson(writer, `value`.pageId)
    writer.endObject()
  }
}

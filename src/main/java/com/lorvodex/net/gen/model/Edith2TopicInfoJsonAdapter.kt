/*
 * Converts Edith2TopicInfo to and from a JSON object with keys id, link, name and pageId, all read
 * and written through one nullable string adapter. fromJson gathers values into locals and records
 * in a bit mask which keys appeared. It then calls the class's defaults constructor, which is
 * cached after first use. toJson writes the four keys in that fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TopicInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2TopicInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "pageId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Edith2TopicInfo>? = null

  override fun toString(): String {
    return buildString(37) {
            append("GeneratedJsonAdapter(").append("Edith2TopicInfo").append(')')
        }
  }

  override fun fromJson(reader: JsonReader): Edith2TopicInfo {

    var id: String? = null
    var link: String? = null
    var name: String? = null
    var pageId: String? = null
    // Each set bit means "use the default", and key i clears bit i. For input {"link":"x"} only
    // bit 1 is cleared, giving 0xfffffffd, so link comes from the argument while id, name and
    // pageId fall back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
        // A repeated key is read again and overwrites the earlier value; an unknown key is skipped
        // together with its whole value, nested or not.
        when (reader.selectName(options)) {
        0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
                    name = nullableStringAdapter.fromJson(reader)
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
    // The lookup signature must match four String parameters followed by the Int mask and the
    // marker, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<Edith2TopicInfo> = this.constructorRef ?:
        Edith2TopicInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        link,
        name,
        pageId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2TopicInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("pageId")
    nullableStringAdapter.toJson(writer, value.pageId)
    writer.endObject()
  }
}

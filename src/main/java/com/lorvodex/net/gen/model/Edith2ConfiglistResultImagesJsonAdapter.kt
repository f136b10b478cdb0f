/*
 * Converts Edith2ConfiglistResultImages to and from a JSON object. fromJson reads each known key
 * through shared nullable String and String-array adapters and marks the fields it has seen in a
 * bit mask. It then calls the class's defaults constructor, found by reflection once and cached,
 * so absent fields keep their declared defaults. toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistResultImagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistResultImages>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("origin_file_id", "cv_result_url",
      "uni_key", "cv_texts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "originFileId")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "cvTexts")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistResultImages>? = null

  public override fun toString(): String = buildString(50) {append("GeneratedJsonAdapter(" +
      "Edith2ConfiglistResultImages)")}

  public override fun fromJson(reader: JsonReader): Edith2ConfiglistResultImages {
    var originFileId: String? = null
    var cvResultUrl: String? = null
    var uniKey: String? = null
    var cvTexts: Array<String>? = null
    // Starts with every bit set, and each key read clears its bit, from bit 0 for origin_file_id
    // to bit 3 for cv_texts. A bit still set tells the constructor to use that parameter's
    // default; for example, JSON with only uni_key and cv_texts leaves 0xfffffff3, so originFileId
    // and cvResultUrl take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // origin_file_id
          originFileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // cv_result_url
          cvResultUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // uni_key
          uniKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // cv_texts
          cvTexts = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys that are not in options are skipped along with their values, so extra fields in
          // the JSON do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Always go through the synthetic defaults constructor so unset fields get their defaults.
    @Suppress("UNCHECKED_CAST") // Will not return null.
    val localConstructor: Constructor<Edith2ConfiglistResultImages> = this.constructorRef ?:
        Edith2ConfiglistResultImages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Array<String>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
          this.constructorRef = it
        }
    // The trailing null fills the marker parameter that only the defaults constructor takes.
    return localConstructor.newInstance(originFileId, cvResultUrl, uniKey, cvTexts, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: Edith2ConfiglistResultImages?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin_file_id")
    // Null fields are passed to the adapter too; whether their keys appear in the output depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.originFileId)
    writer.name("cv_result_url")
    nullableStringAdapter.toJson(writer, value.cvResultUrl)
    writer.name("uni_key")
    nullableStringAdapter.toJson(writer, value.uniKey)
    writer.name("cv_texts")
    nullableArrayOfStringAdapter.toJson(writer, value.cvTexts)
    writer.endObject()
  }
}

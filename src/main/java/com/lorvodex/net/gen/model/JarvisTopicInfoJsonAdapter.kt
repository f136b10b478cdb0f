/*
 * Maps JarvisTopicInfo to and from a JSON object with five keys: four strings share one String
 * adapter, and discuss_num goes through a BigDecimal adapter that Moshi must be able to supply.
 * fromJson reads the keys in any order, skips unknown ones and clears one mask bit per key it
 * finds. It then hands the values and the mask to a reflected default-arguments constructor, which
 * is cached after the first parse. toJson writes all five keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class JarvisTopicInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisTopicInfo>() {
  /**
   * selectName returns the position in this list, so id through discuss_num map to branches 0 to
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "link",
      "discuss_num")

  /**
   * This one adapter serves id, name, image and link.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The adapter is resolved while this object is being built, so a Moshi with no BigDecimal
   * adapter fails at construction rather than during parsing.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "discussNum")

  @Volatile
  private var constructorRef: Constructor<JarvisTopicInfo>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JarvisTopicInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): JarvisTopicInfo {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var link: String? = null
    var discussNum: BigDecimal? = null
    // Bits still set mark parameters that take their default value.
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
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          discussNum = nullableBigDecimalAdapter.fromJson(reader)
          // Each branch clears its own bit, from bit 0 for id up to bit 4 here. For example, input
          // with only id and discuss_num gives -1 & ~1 & ~16 = 0xffffffee. Bits 1 to 3 remain set,
          // so name, image and link default to null.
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
    // The parameter types must match the data class properties in declaration order, followed by
    // the int mask and the marker.
    val localConstructor: Constructor<JarvisTopicInfo> = this.constructorRef ?:
        JarvisTopicInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, BigDecimal::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        id,
        name,
        image,
        link,
        discussNum,
        mask0,
        null)
  }

  /**
   * A null value is rejected, so callers that need to write null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: JarvisTopicInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("discuss_num")
    nullableBigDecimalAdapter.toJson(writer, value.discussNum)
    writer.endObject()
  }
}

/*
 * Reads and writes ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages as a JSON object
 * with the keys file_id, height and width, all optional and nullable. fromJson records in a
 * bitmask which keys appeared, then builds the object through a reflective constructor cached
 * after its first use. Keys that are absent get the data class defaults, while keys present with a
 * null value set the property to null. toJson writes all three keys in order, using the same
 * adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file_id", "height", "width")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fileId")

  /**
   * A single BigDecimal adapter serves both height and width.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "height")

  @Volatile
  private var constructorRef:
      Constructor<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>? = null

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages").append(')')
    }

  override
      fun fromJson(reader: JsonReader): ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages {
    var fileId: String? = null
    var height: BigDecimal? = null
    var width: BigDecimal? = null
    // Bits 0, 1 and 2 belong to fileId, height and width; any bit still set after the loop makes
    // the constructor use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          height = nullableBigDecimalAdapter.fromJson(reader)
          // Clears bit 1; for JSON holding only height, mask0 becomes 0xfffffffd, so fileId and
          // width keep their defaults.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          width = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor:
        Constructor<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages> =
        this.constructorRef ?:
        ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages::class.java.getDeclaredConstructor(String::class.java,
        BigDecimal::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // The final null fills the marker parameter of the synthetic constructor.
    return localConstructor.newInstance(
        fileId,
        height,
        width,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_id")
    nullableStringAdapter.toJson(writer, value.fileId)
    writer.name("height")
    nullableBigDecimalAdapter.toJson(writer, value.height)
    writer.name("width")
    nullableBigDecimalAdapter.toJson(writer, value.width)
    writer.endObject()
  }
}

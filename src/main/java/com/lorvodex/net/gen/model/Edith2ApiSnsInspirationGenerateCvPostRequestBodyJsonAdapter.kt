/*
 * Maps JSON objects holding origin_images and cv_type to
 * Edith2ApiSnsInspirationGenerateCvPostRequestBody and back, handing each value to a nullable
 * adapter taken from the supplied Moshi. When reading, names may come in any order and unknown
 * ones are dropped. A bit mask records which known names were seen, and the object is built
 * through the Kotlin default-arguments constructor, looked up by reflection on first use. When
 * writing, both names are emitted in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ApiSnsInspirationGenerateCvPostRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ApiSnsInspirationGenerateCvPostRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("origin_images", "cv_type")

  private val nullableArrayOfApiSnsInspirationGenerateCvOriginImagesAdapter: JsonAdapter<Array<ApiSnsInspirationGenerateCvOriginImages>?> = moshi.adapter<Array<ApiSnsInspirationGenerateCvOriginImages>?>(Types.arrayOf(ApiSnsInspirationGenerateCvOriginImages::class.java),
      emptySet(), "originImages")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "cvType")

  @Volatile
  private var constructorRef: Constructor<Edith2ApiSnsInspirationGenerateCvPostRequestBody>? = null

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("Edith2ApiSnsInspirationGenerateCvPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiSnsInspirationGenerateCvPostRequestBody {
    var originImages: Array<ApiSnsInspirationGenerateCvOriginImages>? = null
    var cvType: BigDecimal? = null
    // Starts with every bit set, so each constructor argument uses its default until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          originImages = this.nullableArrayOfApiSnsInspirationGenerateCvOriginImagesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cvType = this.nullableBigDecimalAdapter.fromJson(reader)
          // If only origin_images is present, mask0 becomes -1 and 0xfffffffe = -2, which leaves
          // bit 1 set so cvType gets its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflective lookup runs only while the field is null, and @Volatile makes the cached
    // constructor visible to other threads.
    val constructorRef = this.constructorRef ?:
        Edith2ApiSnsInspirationGenerateCvPostRequestBody::class.java.getDeclaredConstructor(Array<ApiSnsInspirationGenerateCvOriginImages>::class.java,
        BigDecimal::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return constructorRef.newInstance(originImages, cvType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiSnsInspirationGenerateCvPostRequestBody?) {
    if (value == null) {
      // A null object is rejected here; wrapping the adapter with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin_images")
    this.nullableArrayOfApiSnsInspirationGenerateCvOriginImagesAdapter.toJson(writer, value.originImages)
    writer.name("cv_type")
    this.nullableBigDecimalAdapter.toJson(writer, value.cvType)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects with the keys cv_origin_medias and effect_id and
 * Edith2ApiSnsInspirationEffectCvPostRequestBody, passing each field's value to a nullable adapter
 * obtained from the given Moshi. fromJson accepts the keys in any order and records which ones
 * appeared in a bit mask. It then builds the object through the Kotlin default-arguments
 * constructor, which is found by reflection once and then cached. toJson writes both keys in a
 * fixed order.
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

class Edith2ApiSnsInspirationEffectCvPostRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ApiSnsInspirationEffectCvPostRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cv_origin_medias", "effect_id")

  private val nullableArrayOfApiSnsInspirationEffectCvCvOriginMediasAdapter: JsonAdapter<Array<ApiSnsInspirationEffectCvCvOriginMedias>?> = moshi.adapter<Array<ApiSnsInspirationEffectCvCvOriginMedias>?>(Types.arrayOf(ApiSnsInspirationEffectCvCvOriginMedias::class.java),
      emptySet(), "cvOriginMedias")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "effectId")

  @Volatile
  private var constructorRef: Constructor<Edith2ApiSnsInspirationEffectCvPostRequestBody>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("Edith2ApiSnsInspirationEffectCvPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiSnsInspirationEffectCvPostRequestBody {
    var cvOriginMedias: Array<ApiSnsInspirationEffectCvCvOriginMedias>? = null
    var effectId: BigDecimal? = null
    // Each set bit marks a constructor argument that takes its default value; bit 0 is
    // cvOriginMedias and bit 1 is effectId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          cvOriginMedias = this.nullableArrayOfApiSnsInspirationEffectCvCvOriginMediasAdapter.fromJson(reader)
          // Clearing bit 0 keeps an explicit value, even a JSON null; if only effect_id arrives,
          // mask0 ends as -3, so cvOriginMedias takes its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          effectId = this.nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, even past nested
          // objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val constructorRef = this.constructorRef ?:
        Edith2ApiSnsInspirationEffectCvPostRequestBody::class.java.getDeclaredConstructor(Array<ApiSnsInspirationEffectCvCvOriginMedias>::class.java,
        BigDecimal::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The trailing null fills the marker parameter that the synthetic constructor requires.
    return constructorRef.newInstance(cvOriginMedias, effectId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiSnsInspirationEffectCvPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cv_origin_medias")
    this.nullableArrayOfApiSnsInspirationEffectCvCvOriginMediasAdapter.toJson(writer, value.cvOriginMedias)
    writer.name("effect_id")
    this.nullableBigDecimalAdapter.toJson(writer, value.effectId)
    writer.endObject()
  }
}

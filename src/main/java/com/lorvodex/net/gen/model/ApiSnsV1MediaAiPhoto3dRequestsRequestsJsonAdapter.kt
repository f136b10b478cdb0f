/*
 * Converts ApiSnsV1MediaAiPhoto3dRequestsRequests to and from a JSON object with the keys id,
 * media, medias and feature, passing each value to an adapter taken from the Moshi instance at
 * construction. fromJson reads the values into locals and records in a bitmask which optional keys
 * it saw. It then builds the object through a cached reflective constructor, which applies Kotlin
 * defaults for the optional keys that were absent. id and media are required: an explicit null
 * fails at once, while a missing key fails only after the whole object has been read. toJson
 * writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiSnsV1MediaAiPhoto3dRequestsRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsRequests>() {
  /**
   * selectName returns the index of the matching key in this list, so the order here must stay in
   * step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "media", "medias", "feature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val apiSnsV1MediaAiPhoto3dRequestsMediaAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsMedia>
      = moshi.adapter(ApiSnsV1MediaAiPhoto3dRequestsMedia::class.java, emptySet(), "media")

  private val nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter:
      JsonAdapter<Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>?> =
      moshi.adapter(Types.arrayOf(ApiSnsV1MediaAiPhoto3dRequestsMedias::class.java), emptySet(),
      "medias")

  private val nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter:
      JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?> =
      moshi.adapter(ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, emptySet(), "feature")

  /**
   * Holds the synthetic default-argument constructor after its first lookup; it is volatile so
   * that a reference stored by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsRequests>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsRequests").append(')')
    }

  override fun fromJson(reader: JsonReader): ApiSnsV1MediaAiPhoto3dRequestsRequests {
    var id: String? = null
    var media: ApiSnsV1MediaAiPhoto3dRequestsMedia? = null
    var medias: Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null
    var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
    // Each set bit tells the synthetic constructor to use the declared default for the parameter
    // at that position; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          media = apiSnsV1MediaAiPhoto3dRequestsMediaAdapter.fromJson(reader)
          if (media == null) {
            throw Util.unexpectedNull("media", "media", reader)
          }
        }
        2 -> {
          medias =
              nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter.fromJson(reader)
          // Clears bit 2, which belongs to medias as the third parameter; for JSON holding only
          // id, media and medias, mask0 ends as 0xfffffffb, so only feature takes its default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          feature = nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter.fromJson(reader)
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
    val localConstructor: Constructor<ApiSnsV1MediaAiPhoto3dRequestsRequests> =
        this.constructorRef ?:
        ApiSnsV1MediaAiPhoto3dRequestsRequests::class.java.getDeclaredConstructor(String::class.java,
        ApiSnsV1MediaAiPhoto3dRequestsMedia::class.java,
        Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>::class.java,
        ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // The trailing null fills the marker parameter that the synthetic constructor requires.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        media ?: throw Util.missingProperty("media", "media", reader),
        medias,
        feature,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSnsV1MediaAiPhoto3dRequestsRequests?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("media")
    apiSnsV1MediaAiPhoto3dRequestsMediaAdapter.toJson(writer, value.media)
    writer.name("medias")
    nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter.toJson(writer, value.medias)
    writer.name("feature")
    nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter.toJson(writer, value.feature)
    writer.endObject()
  }
}

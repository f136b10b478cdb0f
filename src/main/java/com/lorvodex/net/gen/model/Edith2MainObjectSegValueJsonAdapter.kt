/*
 * Converts Edith2MainObjectSegValue to and from a JSON object with four optional keys, each
 * handled by its own Moshi adapter. While reading, fromJson keeps every key it finds and clears
 * that key's bit in a mask. It then creates the object through Kotlin's synthetic
 * default-arguments constructor, which it looks up once and caches. Keys that were absent keep
 * their bits set, so those properties take the class's own defaults. toJson writes all four keys
 * in the same order, including those whose value is null.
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

class Edith2MainObjectSegValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2MainObjectSegValue>() {
  /**
   * The position of each name in this list is the index that selectName returns, and it must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "media", "medias",
      "feature")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "status")

  private val nullableEdith2MainObjectSegMediaAdapter: JsonAdapter<Edith2MainObjectSegMedia?> =
      moshi.adapter(Edith2MainObjectSegMedia::class.java, emptySet(), "media")

  private val nullableArrayOfEdith2MainObjectSegMediasAdapter: JsonAdapter<Array<Edith2MainObjectSegMedias>?>
      = moshi.adapter(Types.arrayOf(Edith2MainObjectSegMedias::class.java), emptySet(), "medias")

  private val nullableEdith2MainObjectSegFeatureAdapter: JsonAdapter<Edith2MainObjectSegFeature?> =
      moshi.adapter(Edith2MainObjectSegFeature::class.java, emptySet(), "feature")

  /**
   * Filled the first time fromJson runs and reused after that; if two threads race on the first
   * call, each looks up and stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegValue>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegValue").append(')') }

  override fun fromJson(reader: JsonReader): Edith2MainObjectSegValue {
    var status: BigDecimal? = null
    var media: Edith2MainObjectSegMedia? = null
    var medias: Array<Edith2MainObjectSegMedias>? = null
    var feature: Edith2MainObjectSegFeature? = null
    // Bit i stays set while key i is absent, and a set bit tells the synthetic constructor to use
    // that parameter's default. For example, if only media and feature appear, mask0 is -1 and ~2
    // and ~8, which is 0xFFFFFFF5, so status and medias fall back to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so it overrides the default instead of
          // using it.
          status = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          media = nullableEdith2MainObjectSegMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          medias = nullableArrayOfEdith2MainObjectSegMediasAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          feature = nullableEdith2MainObjectSegFeatureAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // selectName returns -1 for names not in options, and both the name and its whole value
          // are consumed so that reading stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Edith2MainObjectSegValue> = this.constructorRef ?:
        Edith2MainObjectSegValue::class.java.getDeclaredConstructor(BigDecimal::class.java,
        Edith2MainObjectSegMedia::class.java, Array<Edith2MainObjectSegMedias>::class.java,
        Edith2MainObjectSegFeature::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The last two arguments fill the synthetic constructor's mask and marker slots; the marker is
    // always passed as null.
    return localConstructor.newInstance(status, media, medias, feature, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2MainObjectSegValue?) {
    // Null is rejected here; a nullable result needs the adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableBigDecimalAdapter.toJson(writer, value.status)
    writer.name("media")
    nullableEdith2MainObjectSegMediaAdapter.toJson(writer, value.media)
    writer.name("medias")
    nullableArrayOfEdith2MainObjectSegMediasAdapter.toJson(writer, value.medias)
    writer.name("feature")
    nullableEdith2MainObjectSegFeatureAdapter.toJson(writer, value.feature)
    writer.endObject()
  }
}

/*
 * Converts Edith2ConfiglistEffectFont to and from JSON objects with Moshi. fromJson reads each key
 * into a local variable. It requires id, name, source_package_url and source_package_md5, and
 * treats the two play fields as optional. It then builds the object through a cached reflective
 * constructor, whose bit mask tells it which optional fields were absent. toJson writes all six
 * keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ConfiglistEffectFontJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistEffectFont>() {
  /**
   * selectName returns the index of the matched name in this list, so the branches of the when in
   * fromJson must stay aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "source_package_url",
      "source_package_md5", "play_start_time", "play_duration")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "playStartTime")

  /**
   * The constructor is looked up on the first decode and reused after that; concurrent first calls
   * may each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistEffectFont>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistEffectFont").append(')')
    }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistEffectFont {
    // If bit i is set, constructor parameter i takes its Kotlin default; starting at -1 marks
    // every parameter as defaulted until its key is read.
    var _mask = -1
    var id: BigDecimal? = null
    var name: String? = null
    var sourcePackageUrl: String? = null
    var sourcePackageMd5: String? = null
    var playStartTime: BigDecimal? = null
    var playDuration: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field fails here, while an absent key fails
            // later with missingProperty; if a key repeats, the last value wins.
            id = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        2 -> {
            sourcePackageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcePackageUrl",
                "source_package_url", reader)
        }
        3 -> {
            sourcePackageMd5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcePackageMd5",
                "source_package_md5", reader)
        }
        4 -> {
            playStartTime = nullableBigDecimalAdapter.fromJson(reader)
            // Clearing bit 4 (value 16), the playStartTime parameter, makes a present key override
            // the default even when its value is null; if both play fields appear, the mask ends
            // at -49.
            _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
            playDuration = nullableBigDecimalAdapter.fromJson(reader)
            _mask = _mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        Edith2ConfiglistEffectFont::class.java.getDeclaredConstructor(BigDecimal::class.java,
        String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
        BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The arguments follow the parameter order of the lookup above, and the trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        sourcePackageUrl ?: throw Util.missingProperty("sourcePackageUrl",
            "source_package_url", reader),
        sourcePackageMd5 ?: throw Util.missingProperty("sourcePackageMd5",
            "source_package_md5", reader),
        playStartTime,
        playDuration,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistEffectFont?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each through the adapter that matches its
    // field's nullability.
    writer.beginObject()
    writer.name("id")
    bigDecimalAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("source_package_url")
    stringAdapter.toJson(writer, value.sourcePackageUrl)
    writer.name("source_package_md5")
    stringAdapter.toJson(writer, value.sourcePackageMd5)
    writer.name("play_start_time")
    nullableBigDecimalAdapter.toJson(writer, value.playStartTime)
    writer.name("play_duration")
    nullableBigDecimalAdapter.toJson(writer, value.playDuration)
    writer.endObject()
  }
}

/*
 * Converts JSON objects to JarvisLocationDescInfo and back, mapping fourteen snake_case keys to
 * its properties. Reading walks the object once and sends each recognised key to a nullable
 * adapter shared by all fields of that value type. It records the keys it saw in an int bitmask,
 * then builds the result through a reflectively found constructor that uses that mask to apply
 * defaults for absent keys. Writing emits all fourteen keys in a fixed order. The constructor
 * lookup is cached in a volatile field shared by every call on this adapter instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisLocationDescInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisLocationDescInfo>() {
  /**
   * Order matters here: selectName returns a key's index in this list, and fromJson uses that same
   * index as the when branch and the bit number, so a new key must be appended with a matching
   * branch, bit and constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location_id", "id", "type",
      "name", "subtitle", "image", "link", "followed", "latitude", "longitude", "poi_type",
      "can_score", "topic", "ui_type")

  /**
   * The string adapter is reused for all eight string keys, not just location_id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locationId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "followed")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "latitude")

  private val nullableJarvisTopicInfoAdapter: JsonAdapter<JarvisTopicInfo?> =
      moshi.adapter(JarvisTopicInfo::class.java, emptySet(), "topic")

  @Volatile
  private var constructorRef: Constructor<JarvisLocationDescInfo>? = null

  /**
   * Capacity 44 is exactly the length of the result, GeneratedJsonAdapter(JarvisLocationDescInfo).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JarvisLocationDescInfo").append(')') }

  /**
   * A key that appears twice keeps its last value, and an explicit JSON null still clears the
   * key's bit, so that property receives null rather than its default.
   */
  override fun fromJson(reader: JsonReader): JarvisLocationDescInfo {
    reader.beginObject()
    var locationId: String? = null
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var subtitle: String? = null
    var image: String? = null
    var link: String? = null
    var followed: Boolean? = null
    var latitude: BigDecimal? = null
    var longitude: BigDecimal? = null
    var poiType: BigDecimal? = null
    var canScore: Boolean? = null
    var topic: JarvisTopicInfo? = null
    var uiType: String? = null
    // Each read field clears its bit; fields whose bit stays set get their default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped together with their whole value, so unknown fields
          // never fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          locationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          followed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          latitude = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          longitude = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          poiType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          canScore = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          topic = nullableJarvisTopicInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          uiType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
      }
    }
    // Example: an object holding only location_id and name clears bits 0 and 3, leaving mask0 =
    // -10, so the other twelve parameters take their defaults.
    reader.endObject()
    val localConstructorRef = constructorRef
    // Finds the constructor taking the fourteen fields followed by an int mask and a
    // default-constructor marker; the marker argument is passed as null, and set mask bits select
    // the property default over the passed argument.
    return (localConstructorRef ?: JarvisLocationDescInfo::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType, BigDecimal::class.java,
        BigDecimal::class.java, BigDecimal::class.java, Boolean::class.javaObjectType,
        JarvisTopicInfo::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
        locationId,
        id,
        type,
        name,
        subtitle,
        image,
        link,
        followed,
        latitude,
        longitude,
        poiType,
        canScore,
        topic,
        uiType,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisLocationDescInfo?) {
    // Null input throws here instead of being written, so callers that may pass null need the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including those whose value is null; the nullable adapters decide how
    // a null value is emitted.
    writer.beginObject()
    writer.name("location_id")
    nullableStringAdapter.toJson(writer, value.locationId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("followed")
    nullableBooleanAdapter.toJson(writer, value.followed)
    writer.name("latitude")
    nullableBigDecimalAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableBigDecimalAdapter.toJson(writer, value.longitude)
    writer.name("poi_type")
    nullableBigDecimalAdapter.toJson(writer, value.poiType)
    writer.name("can_score")
    nullableBooleanAdapter.toJson(writer, value.canScore)
    writer.name("topic")
    nullableJarvisTopicInfoAdapter.toJson(writer, value.topic)
    writer.name("ui_type")
    nullableStringAdapter.toJson(writer, value.uiType)
    writer.endObject()
  }
}

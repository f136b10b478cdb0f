/*
 * Reads and writes JarvisCapaPageSuggestRes as a JSON object with four optional array fields,
 * handing each array to a Moshi adapter built for its element type. fromJson matches each key
 * against the options table and records in a bit mask which keys appeared. It then passes the
 * values and the mask to the class's synthetic defaults constructor, which it looks up by
 * reflection once and caches. toJson writes the four keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaPageSuggestResJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaPageSuggestRes>() {

  /**
   * The order here fixes the indices that selectName returns: users is 0, locations 1, goods 2 and
   * live_lessons 3, and the when branches in fromJson depend on these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("users", "locations", "goods",
      "live_lessons")

  private val nullableArrayOfJarvisCapaUserInfoAdapter:
      JsonAdapter<Array<JarvisCapaUserInfo>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaUserInfo::class.java), emptySet(), "users")

  private val nullableArrayOfJarvisCapaLocationInfoAdapter:
      JsonAdapter<Array<JarvisCapaLocationInfo>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaLocationInfo::class.java), emptySet(), "locations")

  private val nullableArrayOfJarvisCapaGoodInfoAdapter:
      JsonAdapter<Array<JarvisCapaGoodInfo>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaGoodInfo::class.java), emptySet(), "goods")

  private val nullableArrayOfJarvisLiveProductInfoAdapter:
      JsonAdapter<Array<JarvisLiveProductInfo>?> =
      moshi.adapter(Types.arrayOf(JarvisLiveProductInfo::class.java), emptySet(), "liveLessons")

  /**
   * Caches the reflective constructor; concurrent first calls may each look it up, and each stores
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaPageSuggestRes>? = null

  /**
   * 46 is the exact length of the result: 21 characters of prefix, 24 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPageSuggestRes").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaPageSuggestRes {

    reader.beginObject()
    // Every bit starts set, which tells the constructor to use that parameter's default; each key
    // that is read clears its bit. With only users and goods present, the mask ends as 0xFFFFFFFA,
    // so bits 1 and 3 keep the defaults for locations and liveLessons. A key present with an
    // explicit null still clears its bit.
    var _mask = -1
    var users: Array<JarvisCapaUserInfo>? = null
    var locations: Array<JarvisCapaLocationInfo>? = null
    var goods: Array<JarvisCapaGoodInfo>? = null
    var liveLessons: Array<JarvisLiveProductInfo>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          users = nullableArrayOfJarvisCapaUserInfoAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          locations = nullableArrayOfJarvisCapaLocationInfoAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          goods = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          liveLessons = nullableArrayOfJarvisLiveProductInfoAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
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
    val localConstructor: Constructor<JarvisCapaPageSuggestRes> = 
        this.constructorRef ?: 
        JarvisCapaPageSuggestRes::class.java.getDeclaredConstructor(
        Array<JarvisCapaUserInfo>::class.java,
        Array<JarvisCapaLocationInfo>::class.java,
        Array<JarvisCapaGoodInfo>::class.java,
        Array<JarvisLiveProductInfo>::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which only serves to tell
    // this constructor's signature apart.
    return localConstructor.newInstance(
        users,
        locations,
        goods,
        liveLessons,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaPageSuggestRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in this fixed order whatever order they were read in.
    writer.name("users")
    nullableArrayOfJarvisCapaUserInfoAdapter.toJson(writer, value.users)
    writer.name("locations")
    nullableArrayOfJarvisCapaLocationInfoAdapter.toJson(writer, value.locations)
    writer.name("goods")
    nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goods)
    writer.name("live_lessons")
    nullableArrayOfJarvisLiveProductInfoAdapter.toJson(writer, value.liveLessons)
    writer.endObject()
  }
}

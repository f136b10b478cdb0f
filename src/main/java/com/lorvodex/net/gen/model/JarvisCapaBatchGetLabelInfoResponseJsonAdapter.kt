/*
 * Reads and writes the label-info response as JSON with Moshi, mapping the keys locations, users
 * and goods to their array properties. fromJson loops over the object's names and passes each
 * array to its own nested adapter. It marks in mask0 which keys appeared, then calls the Kotlin
 * default-argument constructor, which is looked up by reflection once and kept in constructorRef.
 * toJson emits the three keys in a fixed order through the same nested adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaBatchGetLabelInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaBatchGetLabelInfoResponse>() {
  /**
   * The order here fixes the indices matched in fromJson: 0 is locations, 1 is users and 2 is
   * goods.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "users", "goods")

  private val nullableArrayOfJarvisLocationDescInfoAdapter:
      JsonAdapter<Array<JarvisLocationDescInfo>?> =
      moshi.adapter<Array<JarvisLocationDescInfo>?>(Types.arrayOf(JarvisLocationDescInfo::class.java),
      emptySet(), "locations")

  private val nullableArrayOfJarvisCapaUserInfoAdapter:
      JsonAdapter<Array<JarvisCapaUserInfo>?> =
      moshi.adapter<Array<JarvisCapaUserInfo>?>(Types.arrayOf(JarvisCapaUserInfo::class.java),
      emptySet(), "users")

  private val nullableArrayOfJarvisCapaGoodInfoAdapter:
      JsonAdapter<Array<JarvisCapaGoodInfo>?> =
      moshi.adapter<Array<JarvisCapaGoodInfo>?>(Types.arrayOf(JarvisCapaGoodInfo::class.java),
      emptySet(), "goods")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaBatchGetLabelInfoResponse>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("JarvisCapaBatchGetLabelInfoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisCapaBatchGetLabelInfoResponse {
    var locations: Array<JarvisLocationDescInfo>? = null
    var users: Array<JarvisCapaUserInfo>? = null
    var goods: Array<JarvisCapaGoodInfo>? = null
    // Each property read clears its bit, so the constructor keeps the defaults of the others.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          locations = nullableArrayOfJarvisLocationDescInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          users = nullableArrayOfJarvisCapaUserInfoAdapter.fromJson(reader)
          // Example: if only users appears, mask0 ends at 0xfffffffd (-3), so bits 0 and 2 stay
          // set and the constructor uses the defaults for locations and goods.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          goods = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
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
    // The reflective lookup is costly, so the first result is stored and reused. Its parameter
    // list must match the data class's properties in order, followed by the mask and the marker.
    val localConstructor: Constructor<JarvisCapaBatchGetLabelInfoResponse> =
        this.constructorRef ?: JarvisCapaBatchGetLabelInfoResponse::class.java.getDeclaredConstructor(
        Array<JarvisLocationDescInfo>::class.java, Array<JarvisCapaUserInfo>::class.java,
        Array<JarvisCapaGoodInfo>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        locations,
        users,
        goods,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaBatchGetLabelInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    nullableArrayOfJarvisLocationDescInfoAdapter.toJson(writer, value.locations)
    writer.name("users")
    nullableArrayOfJarvisCapaUserInfoAdapter.toJson(writer, value.users)
    writer.name("goods")
    nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goods)
    writer.endObject()
  }
}

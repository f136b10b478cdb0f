/*
 * Converts Edith2VideoAnimationModel to and from a JSON object with the keys "category" and
 * "animations", passing each value to an adapter taken from the Moshi instance. Reading collects
 * both values and a bitmask of which keys appeared. It then builds the object through the Kotlin
 * default-argument constructor, which is found by reflection once and cached. Writing emits both
 * keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2VideoAnimationModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2VideoAnimationModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "animations")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "category")

  private val nullableArrayOfEdith2VideoAnimationAdapter:
      JsonAdapter<Array<Edith2VideoAnimation>?> =
      moshi.adapter(Types.arrayOf(Edith2VideoAnimation::class.java), emptySet(), "animations")

  @Volatile
  private var constructorRef:
      Constructor<Edith2VideoAnimationModel>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Edith2VideoAnimationModel").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2VideoAnimationModel {
    var category: String? = null
    var animations: Array<Edith2VideoAnimation>? = null
    // Each set bit tells the constructor to use the declared default for that parameter: bit 0 is
    // category and bit 1 is animations. Reading only "category" gives -1 and 0xfffffffe, which is
    // -2, so animations keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          category = this.nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          animations = this.nullableArrayOfEdith2VideoAnimationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    // The constructor is looked up on first use. Two threads may both look it up, and each stores
    // an equivalent constructor. The trailing null fills the DefaultConstructorMarker slot.
    val constructorRef = localConstructorRef ?:
        Edith2VideoAnimationModel::class.java.getDeclaredConstructor(String::class.java,
        Array<Edith2VideoAnimation>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructorRef.newInstance(category, animations, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2VideoAnimationModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    this.nullableStringAdapter.toJson(writer, value.category)
    writer.name("animations")
    this.nullableArrayOfEdith2VideoAnimationAdapter.toJson(writer, value.animations)
    writer.endObject()
  }
}

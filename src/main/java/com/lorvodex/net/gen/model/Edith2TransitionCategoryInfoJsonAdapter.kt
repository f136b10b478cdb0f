/*
 * Maps Edith2TransitionCategoryInfo to and from a JSON object with keys name, category_id and
 * transition_info_list. Separate nullable adapters handle the string, the boxed Int and the array
 * of Edith2ConfiglistTransition. fromJson reads keys in any order into locals and a presence mask,
 * then builds the instance through a cached defaults constructor. toJson writes the three keys in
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

class Edith2TransitionCategoryInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2TransitionCategoryInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "category_id",
      "transition_info_list")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "name")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null yields null
   * instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "categoryId")

  /**
   * Each array element is decoded by the adapter Moshi resolves for Edith2ConfiglistTransition.
   */
  private val nullableArrayOfEdith2ConfiglistTransitionAdapter:
      JsonAdapter<Array<Edith2ConfiglistTransition>?> =
      moshi.adapter<Array<Edith2ConfiglistTransition>?>(Types.arrayOf(Edith2ConfiglistTransition::class.java),
      emptySet(), "transitionInfoList")

  @Volatile
  private var constructorRef: Constructor<Edith2TransitionCategoryInfo>? = null

  override fun toString(): String {
    return buildString(50) {
            append("GeneratedJsonAdapter(").append("Edith2TransitionCategoryInfo").append(')')
        }
  }

  override fun fromJson(reader: JsonReader): Edith2TransitionCategoryInfo {

    var name: String? = null
    var categoryId: Int? = null
    var transitionInfoList: Array<Edith2ConfiglistTransition>? = null
    // Bits 0, 1 and 2 stand for name, categoryId and transitionInfoList, and a cleared bit means
    // the key was present. Input with only "category_id" leaves 0xfffffffd, so name and
    // transitionInfoList take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
                    transitionInfoList = nullableArrayOfEdith2ConfiglistTransitionAdapter.fromJson(reader)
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
    // The parameter types must mirror the constructor's own: boxed Integer for categoryId, then
    // the array class, then the primitive mask and the marker. The null passed for the marker in
    // newInstance is what that synthetic parameter expects.
    val localConstructor: Constructor<Edith2TransitionCategoryInfo> = this.constructorRef ?:
        Edith2TransitionCategoryInfo::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Array<Edith2ConfiglistTransition>::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        categoryId,
        transitionInfoList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2TransitionCategoryInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("category_id")
    nullableIntAdapter.toJson(writer, value.categoryId)
    writer.name("transition_info_list")
    nullableArrayOfEdith2ConfiglistTransitionAdapter.toJson(writer, value.transitionInfoList)
    writer.endObject()
  }
}

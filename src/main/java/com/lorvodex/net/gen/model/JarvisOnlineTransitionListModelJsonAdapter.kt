/*
 * Converts JarvisOnlineTransitionListModel to and from a JSON object with the single key
 * "transition_info_list". Reading decodes that key into a nullable transition array, records its
 * presence in a mask and builds the model through the default-argument constructor. Writing always
 * emits the key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisOnlineTransitionListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisOnlineTransitionListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transition_info_list")

  private val nullableArrayOfJarvistransitionInfoAdapter:
      JsonAdapter<Array<JarvistransitionInfo>?> =
      moshi.adapter(Types.arrayOf(JarvistransitionInfo::class.java), emptySet(),
      "transitionInfoList")

  @Volatile
  private var constructorRef: Constructor<JarvisOnlineTransitionListModel>? = null

  override fun fromJson(reader: JsonReader): JarvisOnlineTransitionListModel {
    // Only bit 0 is used, and it is cleared when the key is read. An object without the key
    // therefore passes -1, and the list takes its default of null.
    var mask0 = -1
    reader.beginObject()
    var transitionInfoList: Array<JarvistransitionInfo>? = null
    while (reader.hasNext()) {
      // Any key other than "transition_info_list" gives -1 and is skipped with its value; a
      // repeated key keeps the last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          transitionInfoList = nullableArrayOfJarvistransitionInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Cleared mask bits mark the values that were present; the rest take their defaults.
    val localConstructor: Constructor<JarvisOnlineTransitionListModel> =
        this.constructorRef ?: JarvisOnlineTransitionListModel::class.java
            .getDeclaredConstructor(Array<JarvistransitionInfo>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        transitionInfoList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisOnlineTransitionListModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transition_info_list")
    nullableArrayOfJarvistransitionInfoAdapter.toJson(writer, value.transitionInfoList)
    writer.endObject()
  }

  /**
   * Capacity 53 fits the 21-character prefix, the 31-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("JarvisOnlineTransitionListModel")
      append(')') }
}

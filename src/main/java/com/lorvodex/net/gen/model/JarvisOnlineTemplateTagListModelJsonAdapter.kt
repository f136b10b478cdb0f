/*
 * Converts JarvisOnlineTemplateTagListModel to and from a JSON object with the single key
 * "template_tag_list". Reading decodes that key into a nullable tag array, records its presence in
 * a mask and builds the model through the default-argument constructor. Writing always emits the
 * key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisOnlineTemplateTagListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisOnlineTemplateTagListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template_tag_list")

  private val nullableArrayOfJarvisTemplateTagInfoDTOAdapter:
      JsonAdapter<Array<JarvisTemplateTagInfoDTO>?> =
      moshi.adapter(Types.arrayOf(JarvisTemplateTagInfoDTO::class.java), emptySet(),
      "templateTagList")

  @Volatile
  private var constructorRef: Constructor<JarvisOnlineTemplateTagListModel>? = null

  override fun fromJson(reader: JsonReader): JarvisOnlineTemplateTagListModel {
    // Only bit 0 is used, and it is cleared when the key is read. An object without the key
    // therefore passes -1, and the list takes its default of null.
    var mask0 = -1
    reader.beginObject()
    var templateTagList: Array<JarvisTemplateTagInfoDTO>? = null
    while (reader.hasNext()) {
      // Any key other than "template_tag_list" gives -1 and is skipped with its value; a repeated
      // key keeps the last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          templateTagList = nullableArrayOfJarvisTemplateTagInfoDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Cleared mask bits mark the values that were present; the rest take their defaults.
    val localConstructor: Constructor<JarvisOnlineTemplateTagListModel> =
        this.constructorRef ?: JarvisOnlineTemplateTagListModel::class.java
            .getDeclaredConstructor(Array<JarvisTemplateTagInfoDTO>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        templateTagList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisOnlineTemplateTagListModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template_tag_list")
    nullableArrayOfJarvisTemplateTagInfoDTOAdapter.toJson(writer, value.templateTagList)
    writer.endObject()
  }

  /**
   * Capacity 54 fits the 21-character prefix, the 32-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("JarvisOnlineTemplateTagListModel")
      append(')') }
}

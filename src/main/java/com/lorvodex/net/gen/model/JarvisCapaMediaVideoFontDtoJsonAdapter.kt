/*
 * Converts JarvisCapaMediaVideoFontDto to and from JSON objects with Moshi. fromJson reads keys in
 * any order and hands each value to one of three reused delegate adapters. It records in a bitmask
 * which of the six keys appeared. It then builds the object through the data class's Kotlin
 * defaults constructor, which is looked up once by reflection and cached. toJson writes all six
 * fields back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaMediaVideoFontDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaMediaVideoFontDto>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson: 0 is id and 5 is topics.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "icon", "md5", "type",
        "topics")

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
            moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "url")

    /**
     * Types.arrayOf builds the Array<JarvisCapaTopicDTO> type so that Moshi reads a JSON array
     * into it element by element.
     */
    private val nullableArrayOfJarvisCapaTopicDTOAdapter:
            JsonAdapter<Array<JarvisCapaTopicDTO>?> =
            moshi.adapter(Types.arrayOf(JarvisCapaTopicDTO::class.java), emptySet(), "topics")

    /**
     * This is filled in by the first fromJson call. If two threads race, both do the lookup and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaMediaVideoFontDto>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("JarvisCapaMediaVideoFontDto").append(')') }

    override fun fromJson(reader: JsonReader): JarvisCapaMediaVideoFontDto {
        var id: java.math.BigDecimal? = null

        var url: kotlin.String? = null

        var icon: kotlin.String? = null

        var md5: kotlin.String? = null

        var type: java.math.BigDecimal? = null

        var topics: Array<JarvisCapaTopicDTO>? = null
        // Every bit starts set, which tells the constructor to use that field's default; each key
        // read clears its own bit, from id at bit 0 to topics at bit 5. For example, input with
        // only url and md5 ends with 0xfffffff5, so id, icon, type and topics fall back to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null still clears its bit and passes null
                    // explicitly, which equals the default here. A repeated key overwrites the
                    // earlier value.
                    id = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    topics = nullableArrayOfJarvisCapaTopicDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the six fields, then the Int mask, then the marker type that
            // Kotlin appends to a defaults constructor. Their order must match the property order
            // declared in JarvisCapaMediaVideoFontDto.
            localConstructor = JarvisCapaMediaVideoFontDto::class.java.getDeclaredConstructor(java.math.BigDecimal::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                java.math.BigDecimal::class.java, Array<JarvisCapaTopicDTO>::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(id, url, icon, md5, type, topics, mask0, null)
    }

    /**
     * Every name is written whether its value is null or not. Whether a null field actually
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JarvisCapaMediaVideoFontDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableBigDecimalAdapter.toJson(writer, value.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value.type)
        writer.name("topics")
        nullableArrayOfJarvisCapaTopicDTOAdapter.toJson(writer, value.topics)
        writer.endObject()
    }
}

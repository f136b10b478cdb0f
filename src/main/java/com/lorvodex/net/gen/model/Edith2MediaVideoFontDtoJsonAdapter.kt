/*
 * Maps JSON objects to and from Edith2MediaVideoFontDto with Moshi. It follows the same scheme as
 * the other generated adapters. fromJson matches each key by its index in options, decodes it with
 * the adapter for that field's type, and clears one bit of mask0 per field seen. It then calls the
 * reflected default-argument constructor, cached in constructorRef, so that absent fields take
 * their declared defaults. toJson emits the six properties in declaration order. Options order,
 * when branches, mask bits and constructor argument order must all stay aligned.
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

class Edith2MediaVideoFontDtoJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2MediaVideoFontDto>() {

    /**
     * Indices run id 0, url 1, icon 2, md5 3, type 4, topics 5, and each index selects both a
     * branch and a mask bit (1 shl index).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url",
        "icon",
        "md5",
        "type",
        "topics")

    /**
     * One BigDecimal adapter serves both id and type, and the String adapter below serves url,
     * icon and md5.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "url")

    /**
     * Types.arrayOf builds the array type, so Moshi decodes topics as a JSON array of
     * Edith2ConfiglistTopicDTO objects.
     */
    private val nullableArrayOfEdith2ConfiglistTopicDTOAdapter: JsonAdapter<Array<Edith2ConfiglistTopicDTO>?> = moshi.adapter(Types.arrayOf(Edith2ConfiglistTopicDTO::class.java), emptySet(), "topics")

    @Volatile
    private var constructorRef: Constructor<Edith2MediaVideoFontDto>? = null

    override fun toString(): kotlin.String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Edith2MediaVideoFontDto").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2MediaVideoFontDto {
        var id: BigDecimal? = null
        var url: kotlin.String? = null
        var icon: kotlin.String? = null
        var md5: kotlin.String? = null
        var type: BigDecimal? = null
        var topics: Array<Edith2ConfiglistTopicDTO>? = null

        // A bit left set tells the constructor to use the default for that parameter. If only id
        // and topics arrive, the mask becomes -1 and 0xfffffffe and 0xffffffdf, which clears bits
        // 0 and 5. The other four properties get their defaults, and id and topics take the
        // decoded values, even when those values are JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
                    topics = nullableArrayOfEdith2ConfiglistTopicDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // The parameter list is the six property types plus the Int mask and the
        // default-constructor marker; newInstance passes null for the marker.
        val localConstructor: Constructor<Edith2MediaVideoFontDto> = this.constructorRef ?:
            Edith2MediaVideoFontDto::class.java.getDeclaredConstructor(BigDecimal::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, BigDecimal::class.java, Array<Edith2ConfiglistTopicDTO>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            url,
            icon,
            md5,
            type,
            topics,
            mask0,
            null
        )
    }

    /**
     * Null-valued properties still get their names written, and the writer's serializeNulls
     * setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: Edith2MediaVideoFontDto?) {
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

        // A null topics is handed to the array adapter like the other nullable fields; a non-null
        // array is written element by element.
        writer.name("topics")
        nullableArrayOfEdith2ConfiglistTopicDTOAdapter.toJson(writer, value.topics)

        writer.endObject()
    }
}

/*
 * Converts JSON objects to and from CommentHashTag through Moshi. fromJson reads each known key
 * into a local and records its presence in a bit mask. It then builds the instance through the
 * cached synthetic constructor, so absent keys take their Kotlin defaults. toJson writes all six
 * fields back under the same keys in options order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentHashTagJsonAdapter(moshi: Moshi) : JsonAdapter<CommentHashTag>() {
    /**
     * The index of each name here is the number selectName returns and the bit cleared in mask, so
     * order must match the constructor parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "link",
        "type",
        "goods_id",
        "goods_type"
    )

    /**
     * All six fields are nullable strings, so this one adapter reads and writes every one of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<CommentHashTag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CommentHashTag)"

    override fun fromJson(reader: JsonReader): CommentHashTag {
        reader.beginObject()
        // Every bit starts set, meaning "use default"; reading key i clears bit i. With no known
        // keys the mask stays -1, and with all six it becomes 0xFFFFFFC0.
        var mask = -1
        var id: String? = null
        var name: String? = null
        var link: String? = null
        var type: String? = null
        var goodsId: String? = null
        var goodsType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 passes id as read, including an explicit JSON null; a
                    // repeated key overwrites the earlier value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    goodsId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    goodsType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values are skipped, so extra server fields do
                    // not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CommentHashTag> = this.constructorRef ?:
                CommentHashTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask and a null marker follow the six values, matching the synthetic constructor's
        // signature looked up above.
        return localConstructor.newInstance(
            id,
            name,
            link,
            type,
            goodsId,
            goodsType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentHashTag?): Unit {
        // Only non-null values are accepted; nullSafe wraps the adapter to write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Whether a null field is emitted depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("goods_id")
        nullableStringAdapter.toJson(writer, value.goodsId)
        writer.name("goods_type")
        nullableStringAdapter.toJson(writer, value.goodsType)
        writer.endObject()
    }
}

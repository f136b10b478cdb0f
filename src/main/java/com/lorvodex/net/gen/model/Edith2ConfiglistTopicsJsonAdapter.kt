/*
 * Converts between JSON objects and Edith2ConfiglistTopics for Moshi, treating id, link, name and
 * page_id as nullable strings read and written by one string adapter. fromJson records in a
 * bitmask which keys appeared and builds the object through a reflective constructor cached in
 * constructorRef, while toJson writes the four keys back in fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistTopicsJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistTopics>() {
    /**
     * The position of each key is the index selectName returns, so id is 0 and page_id is 3; the
     * when branches and the mask bits follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "page_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTopics>? = null

    override fun toString(): String {
        // The capacity of 44 is the exact length of the result: 21 characters of prefix, 22 of
        // type name and 1 closing parenthesis.
        return StringBuilder(44).run {
            append("GeneratedJsonAdapter(")
            append("Edith2ConfiglistTopics")
            append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistTopics {
        var id: String? = null
        var link: String? = null
        var name: String? = null
        var page_id: String? = null
        // A set bit tells the default-argument constructor to use that parameter's default, so
        // starting at -1 marks every key absent; reading only name clears bit 2, giving -1 and ~4,
        // which is -5.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // 4294967294 as an Int is -2, which clears bit 0; an explicit JSON null also
                    // clears it, so null is passed rather than the default.
                    _mask = _mask and 4294967294L.toInt()
                }

                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967293L.toInt()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967291L.toInt()
                }

                3 -> {
                    page_id = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967287L.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin's default-argument constructor takes the four strings, then the int mask, then
        // the marker, and is stored so later calls skip the reflective lookup.
        val localConstructor: Constructor<Edith2ConfiglistTopics> = constructorRef ?: Edith2ConfiglistTopics::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(id, link, name, page_id, _mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTopics?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still reach the writer, and its serializeNulls setting decides whether
        // they appear in the output.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("page_id")
        nullableStringAdapter.toJson(writer, value_.pageId)
        writer.endObject()
    }
}

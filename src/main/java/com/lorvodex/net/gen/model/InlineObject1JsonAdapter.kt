/*
 * Converts InlineObject1 to and from a JSON object with one optional integer key, "ruleId", using
 * Moshi. fromJson records in bit 0 of mask0 whether the key appeared. It passes that mask to a
 * defaults constructor found by reflection, so an absent key takes the class default. The
 * constructor is cached in constructorRef after the first lookup. toJson writes the name and then
 * the value; the writer may drop the pair when the value is null and serializeNulls is off.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject1>() {
    @Volatile
    private var constructorRef: Constructor<InlineObject1>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("ruleId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")

    /**
     * 35 is the exact output length: 21 characters of prefix, 13 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InlineObject1").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject1 {
        var ruleId: Int? = null
        // A cleared bit marks the parameter as read; a set bit makes the constructor use its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<InlineObject1> = this.constructorRef
                ?: InlineObject1::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Examples: {"ruleId":5} gives mask0 -2 and ruleId 5; {"ruleId":null} also gives -2 and
        // passes null explicitly; {} leaves mask0 at -1, so the default is used.
        return localConstructor.newInstance(ruleId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: InlineObject1?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value?.ruleId)
        writer.endObject()
    }
}

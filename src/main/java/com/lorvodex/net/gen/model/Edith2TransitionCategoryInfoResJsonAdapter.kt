/*
 * Converts Edith2TransitionCategoryInfoRes to and from JSON with Moshi. Reading matches each key
 * against one prepared name, skips any other key with its value, and hands the array to an adapter
 * obtained from the Moshi instance. A bitmask records whether the key appeared, and the object is
 * built reflectively through the Kotlin default-arguments constructor, whose handle is cached
 * after the first lookup.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2TransitionCategoryInfoResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2TransitionCategoryInfoRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transition_category_info_list")

    /**
     * Types.arrayOf yields an Edith2TransitionCategoryInfo[] type, so Moshi supplies an array
     * adapter that delegates each element to that class's adapter.
     */
    private val nullableArrayOfEdith2TransitionCategoryInfoAdapter: JsonAdapter<Array<Edith2TransitionCategoryInfo>?>
            = moshi.adapter(Types.arrayOf(Edith2TransitionCategoryInfo::class.java), emptySet(),
                "transitionCategoryInfoList")
    @Volatile
    private var constructorRef: Constructor<Edith2TransitionCategoryInfoRes>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Edith2TransitionCategoryInfoRes").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2TransitionCategoryInfoRes {
        var transitionCategoryInfoList: Array<Edith2TransitionCategoryInfo>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transitionCategoryInfoList =
                            nullableArrayOfEdith2TransitionCategoryInfoAdapter.fromJson(reader)
                    // Clearing bit 0 marks the array as present; when the key is absent mask0
                    // stays -1, and the constructor then applies the default null.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor takes the array, the int mask and a marker argument; concurrent first
        // calls may each look it up, but they store the same constructor.
        val localConstructor: Constructor<Edith2TransitionCategoryInfoRes> = this.constructorRef ?:
                Edith2TransitionCategoryInfoRes::class.java.getDeclaredConstructor(Array<Edith2TransitionCategoryInfo>::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            transitionCategoryInfoList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2TransitionCategoryInfoRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written, even when the array is null; whether the null is emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("transition_category_info_list")
        nullableArrayOfEdith2TransitionCategoryInfoAdapter.toJson(writer, value.transitionCategoryInfoList)
        writer.endObject()
    }
}

/*
 * Converts between JSON objects and Edith2TextAnimationCategory, mapping the key category to a
 * nullable string and text_animations to a nullable array. The array's elements are handled by
 * whatever adapter Moshi supplies for Edith2TextAnimation. fromJson records in a bit mask which
 * keys were present and passes it, with the values, to the class's default-argument constructor,
 * found by reflection and cached in constructorRef. toJson always writes both keys, category
 * first.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2TextAnimationCategoryJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2TextAnimationCategory>() {
    @Volatile
    private var constructorRef: Constructor<Edith2TextAnimationCategory>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("category", "text_animations")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "category")

    private val nullableArrayOfEdith2TextAnimationAdapter: JsonAdapter<Array<Edith2TextAnimation>?> =
            moshi.adapter(
                    Types.arrayOf(Edith2TextAnimation::class.java),
                    emptySet(),
                    "textAnimations"
            )

    /**
     * Capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the
     * class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("Edith2TextAnimationCategory").append(')')}

    override fun fromJson(reader: JsonReader): Edith2TextAnimationCategory {
        var category: String? = null
        var textAnimations: Array<Edith2TextAnimation>? = null
        // Bit 0 stands for category and bit 1 for text_animations. For example, an object with
        // only text_animations ends at -1 and 0xfffffffd = -3, so category keeps its default of
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    category = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    textAnimations =
                            this.nullableArrayOfEdith2TextAnimationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading the volatile field once lets concurrent calls share the constructor. Two first
        // calls may both look it up, and the later write just replaces an equal reference.
        val localConstructor: Constructor<Edith2TextAnimationCategory> =
                this.constructorRef ?:
                                Edith2TextAnimationCategory::class.java.getDeclaredConstructor(String::class.java, Array<Edith2TextAnimation>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                                                this.constructorRef = it }
        return localConstructor.newInstance(
                category,
                textAnimations,
                mask0,
                null,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: Edith2TextAnimationCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value.category)
        writer.name("text_animations")
        this.nullableArrayOfEdith2TextAnimationAdapter.toJson(writer, value.textAnimations)
        writer.endObject()
    }
}

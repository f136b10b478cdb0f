/*
 * Converts Edith2StickerAnimationCategory to and from a JSON object with category and
 * sticker_animations keys. fromJson routes each key to a String or array adapter obtained from
 * Moshi at construction and clears one mask bit per key seen. The mask then goes to the reflected
 * default-argument constructor, cached in constructorRef, so absent keys keep their defaults.
 * toJson writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2StickerAnimationCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2StickerAnimationCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category",
            "sticker_animations")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "category")

    private val nullableArrayOfEdith2StickerAnimationAdapter:
            JsonAdapter<Array<Edith2StickerAnimation?>?> =
            moshi.adapter(Types.arrayOf(Edith2StickerAnimation::class.java), emptySet(),
            "stickerAnimations")

    @Volatile
    private var constructorRef: Constructor<Edith2StickerAnimationCategory>? = null

    /**
     * Capacity 52 is the exact length: 21 prefix characters, 30 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("Edith2StickerAnimationCategory").append(')')
        }

    public override fun fromJson(reader: JsonReader): Edith2StickerAnimationCategory {
        var category: String? = null
        var stickerAnimations: Array<Edith2StickerAnimation?>? = null
        // All bits set marks every parameter as defaulted; a body with only category clears 0x1
        // and ends at -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value; a repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x1.inv())
                }
                1 -> {
                    stickerAnimations = nullableArrayOfEdith2StickerAnimationAdapter.fromJson(reader)
                    mask = (mask and 0x2.inv())
                }
            }
        }
        reader.endObject()
        // The array parameter is looked up as Array<Edith2StickerAnimation> because element
        // nullability does not exist at the JVM level.
        val localConstructorRef = constructorRef
            ?: Edith2StickerAnimationCategory::class.java.getDeclaredConstructor(String::class.java,
                Array<Edith2StickerAnimation>::class.java, Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructorRef.newInstance(
            category,
            stickerAnimations,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: Edith2StickerAnimationCategory?):
            Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)

        writer.name("sticker_animations")
        nullableArrayOfEdith2StickerAnimationAdapter.toJson(writer, value.stickerAnimations)

        writer.endObject()
    }
}

/*
 * Converts Edith2BatchSpecialEffectResponse to and from JSON for Moshi. fromJson walks the object
 * once, reads special_effects through an element-typed array adapter and skips every other key. It
 * then builds the result through the synthetic defaults constructor, passing a bit mask of which
 * properties were seen. The constructor is looked up reflectively on first use and cached. toJson
 * writes the single key back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2BatchSpecialEffectResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2BatchSpecialEffectResponse>() {
    /**
     * selectName returns index 0 for special_effects and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("special_effects")

    private val nullableArrayOfEdith2SpecialEffectAdapter:
            JsonAdapter<Array<Edith2SpecialEffect>?> = moshi.adapter(Types.arrayOf(Edith2SpecialEffect::class.java),
            emptySet(), "specialEffects")

    @Volatile
    private var constructorRef: Constructor<Edith2BatchSpecialEffectResponse>? = null

    override fun toString(): kotlin.String = buildString(54) {
            append("GeneratedJsonAdapter(").append("Edith2BatchSpecialEffectResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): Edith2BatchSpecialEffectResponse {
        var specialEffects: Array<Edith2SpecialEffect>? = null
        // Each set bit tells the defaults constructor to use the declared default, and bit 0 is
        // specialEffects. If the key appears, mask0 becomes -2; otherwise it stays -1 and the
        // default null is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    specialEffects = nullableArrayOfEdith2SpecialEffectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST", "RedundantSuppression")
        val localConstructor: Constructor<Edith2BatchSpecialEffectResponse> =
            this.constructorRef ?:
                Edith2BatchSpecialEffectResponse::class.java.getDeclaredConstructor(Array<Edith2SpecialEffect>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            specialEffects,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2BatchSpecialEffectResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when specialEffects is null, and the nested adapter handles that
        // value.
        writer.name("special_effects")
        nullableArrayOfEdith2SpecialEffectAdapter.toJson(writer, value.specialEffects)
        writer.endObject()
    }
}

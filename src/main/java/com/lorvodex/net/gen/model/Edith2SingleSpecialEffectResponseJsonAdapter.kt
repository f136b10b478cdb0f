/*
 * Converts Edith2SingleSpecialEffectResponse to and from JSON for Moshi, handing the nested
 * special_effect object to the Edith2SpecialEffect adapter. fromJson records in a one-bit mask
 * whether the key appeared. It then builds the object through the cached default-argument
 * constructor. toJson writes the single key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SingleSpecialEffectResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2SingleSpecialEffectResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "special_effect"
    )

    private val nullableEdith2SpecialEffectAdapter: JsonAdapter<Edith2SpecialEffect?> =
        moshi.adapter(Edith2SpecialEffect::class.java, emptySet(), "specialEffect")

    @Volatile
    private var constructorRef: Constructor<Edith2SingleSpecialEffectResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Edith2SingleSpecialEffectResponse)"

    override fun fromJson(reader: JsonReader): Edith2SingleSpecialEffectResponse {
        var specialEffect: Edith2SpecialEffect? = null
        // Bit 0 stays set if special_effect never appears, so the constructor uses its null
        // default; reading the key, even with a JSON null, clears the bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped whole, nested values included; a repeated special_effect
            // replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    specialEffect = nullableEdith2SpecialEffectAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up once and kept in the volatile field; the trailing null given to newInstance
        // fills the marker parameter.
        val localConstructor: Constructor<Edith2SingleSpecialEffectResponse> =
            constructorRef ?: Edith2SingleSpecialEffectResponse::class.java.getDeclaredConstructor(
                Edith2SpecialEffect::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            specialEffect,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2SingleSpecialEffectResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("special_effect")
        nullableEdith2SpecialEffectAdapter.toJson(writer, value.specialEffect)
        writer.endObject()
    }
}

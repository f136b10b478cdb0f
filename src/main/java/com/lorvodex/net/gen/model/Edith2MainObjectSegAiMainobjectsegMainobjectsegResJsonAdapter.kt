/*
 * Reads and writes the status/result response object as JSON with Moshi. fromJson walks the object
 * once and matches each key against options. It hands each value to a BigDecimal or array adapter
 * and records in a bitmask which optional fields appeared. It then builds the object through a
 * cached reflective constructor that fills in defaults for absent fields. The status key is
 * required on input, while result may be absent or null; toJson writes status, then result.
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

internal class Edith2MainObjectSegAiMainobjectsegMainobjectsegResJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>() {

    /**
     * Index order here fixes the when branches in fromJson, where 0 is status and 1 is result, so
     * both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "status")

    private val nullableArrayOfEdith2MainObjectSegResultAdapter:
            JsonAdapter<Array<Edith2MainObjectSegResult>?> =
            moshi.adapter(Types.arrayOf(Edith2MainObjectSegResult::class.java), emptySet(), "result")

    /**
     * Holds the constructor once the first fromJson has looked it up, so later calls skip
     * reflection; Volatile makes a write from one thread visible to others.
     */
    @Volatile
    private var constructorRef:
            Constructor<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>? = null

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("Edith2MainObjectSegAiMainobjectsegMainobjectsegRes").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2MainObjectSegAiMainobjectsegMainobjectsegRes {
        var result0: BigDecimal? = null
        var result1: Array<Edith2MainObjectSegResult>? = null
        // All bits set means every parameter takes its default, and each key read clears its own
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // status (java.math.BigDecimal)
                    val value0 = bigDecimalAdapter.fromJson(reader)
                    // An explicit JSON null for status fails here, before the absent-key check at
                    // construction.
                    if (value0 == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    result0 = value0
                }
                1 -> {
                    // result (kotlin.Array<com.lorvodex.net.gen.model.Edith2MainObjectSegResult>)
                    result1 = nullableArrayOfEdith2MainObjectSegResultAdapter.fromJson(reader)
                    // Clears bit 1, so -1 becomes 0xfffffffd, and a present result, even an
                    // explicit null, replaces the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
                Edith2MainObjectSegAiMainobjectsegMainobjectsegRes::class.java.getDeclaredConstructor(BigDecimal::class.java, Array<Edith2MainObjectSegResult>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            result0 ?: throw Util.missingProperty("status", "status", reader),
            result1,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter,
            value: Edith2MainObjectSegAiMainobjectsegMainobjectsegRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        bigDecimalAdapter.toJson(writer, value.status)
        writer.name("result")
        nullableArrayOfEdith2MainObjectSegResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}

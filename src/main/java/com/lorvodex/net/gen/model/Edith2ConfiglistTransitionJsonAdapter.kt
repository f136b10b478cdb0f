/*
 * Converts between JSON objects and Edith2ConfiglistTransition for Moshi, using shared adapters
 * for BigDecimal, String and Boolean values. fromJson reads known keys into locals and clears one
 * mask bit for each key it finds. It then calls the Kotlin default-argument constructor through
 * reflection, which it looks up once and caches in constructorRef. toJson writes all eleven keys
 * in the same order as options.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ConfiglistTransitionJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistTransition>() {
    /**
     * Each key's index is both the selectName result handled below and the mask bit it clears,
     * running from id at 0 to category_id at 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "resource_url", "order_idx", "duration", "resource_md5", "icon_url", "rmms_id", "cost_duration", "ability", "category_id")

    /**
     * Six BigDecimal properties share this adapter, and the four String properties share the next
     * one.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * javaObjectType requests java.lang.Boolean, so a JSON null can be read into the nullable
     * costDuration.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "costDuration")

    /**
     * This is set on the first fromJson call, and volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTransition>? = null

    override fun toString(): String {
        // 48 is the exact length of the result: 21 characters of prefix, 26 of type name and 1
        // parenthesis.
        return StringBuilder(48).run {
            append("GeneratedJsonAdapter(")
            append("Edith2ConfiglistTransition")
            append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistTransition {
        var id: BigDecimal? = null
        var name: String? = null
        var resourceUrl: String? = null
        var orderIdx: BigDecimal? = null
        var duration: BigDecimal? = null
        var resourceMd5: String? = null
        var iconUrl: String? = null
        var rmmsId: BigDecimal? = null
        var costDuration: Boolean? = null
        var ability: BigDecimal? = null
        var categoryId: BigDecimal? = null
        // Bit i stays set while option i is unseen, which tells the constructor to apply that
        // property's default; all eleven used bits start set.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableBigDecimalAdapter.fromJson(reader)
                    _mask = _mask and 4294967294L.toInt()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967293L.toInt()
                }

                2 -> {
                    resourceUrl = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967291L.toInt()
                }

                3 -> {
                    orderIdx = nullableBigDecimalAdapter.fromJson(reader)
                    _mask = _mask and 4294967287L.toInt()
                }

                4 -> {
                    duration = nullableBigDecimalAdapter.fromJson(reader)
                    // 4294967279 is -17, which clears bit 4; after reading only id and duration,
                    // the mask is -1 and ~1 and ~16, which is -18.
                    _mask = _mask and 4294967279L.toInt()
                }

                5 -> {
                    resourceMd5 = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967263L.toInt()
                }

                6 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4294967231L.toInt()
                }

                7 -> {
                    rmmsId = nullableBigDecimalAdapter.fromJson(reader)
                    _mask = _mask and 4294967167L.toInt()
                }

                8 -> {
                    costDuration = nullableBooleanAdapter.fromJson(reader)
                    _mask = _mask and 4294967039L.toInt()
                }

                9 -> {
                    ability = nullableBigDecimalAdapter.fromJson(reader)
                    _mask = _mask and 4294966783L.toInt()
                }

                10 -> {
                    categoryId = nullableBigDecimalAdapter.fromJson(reader)
                    // 4294966271 is -1025, which clears bit 10, the highest bit any key here uses.
                    _mask = _mask and 4294966271L.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, because skipName drops the unmatched key and
                    // skipValue then consumes its whole value, including nested content, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must follow the primary constructor's order and then the int mask
        // and marker that Kotlin adds for defaults; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<Edith2ConfiglistTransition> = constructorRef ?: Edith2ConfiglistTransition::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java, String::class.java, BigDecimal::class.java, BigDecimal::class.java, String::class.java, String::class.java, BigDecimal::class.java, Boolean::class.javaObjectType, BigDecimal::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker slot, which only separates this constructor's
        // signature from the primary one.
        return localConstructor.newInstance(id, name, resourceUrl, orderIdx, duration, resourceMd5, iconUrl, rmmsId, costDuration, ability, categoryId, _mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTransition?) {
        if (value_ == null) {
            // Only the root value is checked here, because every property below goes to an adapter
            // that accepts null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in option order, so JSON produced here can be read back by fromJson
        // without any skipped names.
        writer.beginObject()
        writer.name("id")
        nullableBigDecimalAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value_.resourceUrl)
        writer.name("order_idx")
        nullableBigDecimalAdapter.toJson(writer, value_.orderIdx)
        writer.name("duration")
        nullableBigDecimalAdapter.toJson(writer, value_.duration)
        writer.name("resource_md5")
        nullableStringAdapter.toJson(writer, value_.resourceMd5)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("rmms_id")
        nullableBigDecimalAdapter.toJson(writer, value_.rmmsId)
        writer.name("cost_duration")
        nullableBooleanAdapter.toJson(writer, value_.costDuration)
        writer.name("ability")
        nullableBigDecimalAdapter.toJson(writer, value_.ability)
        writer.name("category_id")
        nullableBigDecimalAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}

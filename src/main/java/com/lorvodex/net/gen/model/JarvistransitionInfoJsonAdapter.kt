/*
 * Converts between JSON objects and JarvistransitionInfo with Moshi, mapping ten snake_case keys
 * to the model's properties. fromJson matches each key by index against the options list and
 * decodes it with one of three shared nullable adapters. It also clears that field's bit in a
 * mask, which then tells the model's synthetic defaults constructor which parameters to fill with
 * defaults. That constructor is found by reflection once and cached. toJson writes all ten keys in
 * a fixed order with the same adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class JarvistransitionInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvistransitionInfo>() {

    /**
     * Order matters: selectName returns a key's position here, and the when branches in fromJson
     * assume index 0 is id through index 9 is ability.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "resource_url",
            "resource_md5", "icon_url", "duration", "order_idx", "rmms_id", "cost_duration",
            "ability")

    /**
     * One Int? adapter serves id, duration, order_idx, rmms_id and ability; the "id" argument only
     * names the field the lookup is made for.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "costDuration")

    @Volatile
    private var constructorRef: Constructor<JarvistransitionInfo>? = null

    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("JarvistransitionInfo").append(')').toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): JarvistransitionInfo {
        // Bit n stands for the nth key in options, and a set bit makes the constructor use that
        // property's default. For example, if only name and duration appear, bits 1 and 5 are
        // cleared and the mask is 0xffffffdd.
        var _mask0 = -1
        var id: Int? = null
        var name: String? = null
        var resourceUrl: String? = null
        var resourceMd5: String? = null
        var iconUrl: String? = null
        var duration: Int? = null
        var orderIdx: Int? = null
        var rmmsId: Int? = null
        var costDuration: Boolean? = null
        var ability: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; a JSON
            // null clears the bit like any other value and leaves the property null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    resourceUrl = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    resourceMd5 = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    orderIdx = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    rmmsId = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    costDuration = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    ability = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()

        // The lookup runs only while the cache is empty; two threads racing here each fetch an
        // equivalent Constructor, and the last write stays.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The synthetic constructor takes the ten properties in declaration order, then the
            // Int mask, then the marker type, so this list must follow the data class's parameter
            // order.
            localConstructor =
                    JarvistransitionInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // null is passed for the marker parameter, whose only job is to select this constructor's
        // signature.
        return localConstructor.newInstance(id, name, resourceUrl, resourceMd5, iconUrl, duration,
                orderIdx, rmmsId, costDuration, ability, _mask0, null)
    }

    @Throws(IOException::class)
    override
    fun toJson(writer: JsonWriter, value: JarvistransitionInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, nulls included; whether a null-valued key actually appears depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value.resourceUrl)
        writer.name("resource_md5")
        nullableStringAdapter.toJson(writer, value.resourceMd5)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("order_idx")
        nullableIntAdapter.toJson(writer, value.orderIdx)
        writer.name("rmms_id")
        nullableIntAdapter.toJson(writer, value.rmmsId)
        writer.name("cost_duration")
        nullableBooleanAdapter.toJson(writer, value.costDuration)
        writer.name("ability")
        nullableIntAdapter.toJson(writer, value.ability)
        writer.endObject()
    }
}

/*
 * Converts the media object to and from JSON. fromJson matches each key to an index in options and
 * reads the value with a nullable BigDecimal or String adapter. It clears one mask bit for each
 * key it sees, and the mask then tells the cached defaults constructor which fields to default. No
 * key is required and explicit nulls are accepted. toJson writes all four keys in the order type,
 * raw_data, file_id, url.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class Edith2MainObjectSegMediaJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2MainObjectSegMedia>() {

    /**
     * The position of each name is its branch index in fromJson, so reordering this list means
     * reordering the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id",
        "url")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "type")

    /**
     * Shared by raw_data, file_id and url, which are all nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "rawData")

    @Volatile
    private var constructorRef: Constructor<Edith2MainObjectSegMedia>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Edith2MainObjectSegMedia").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2MainObjectSegMedia {
        var result0: BigDecimal? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        // Bits 0 to 3 follow the options order; a set bit means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // type (java.math.BigDecimal)
                    result0 = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // raw_data (kotlin.String)
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // file_id (kotlin.String)
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // url (kotlin.String)
                    result3 = nullableStringAdapter.fromJson(reader)
                    // For {"type":2,"url":"x"} the mask becomes 0xfffffff6, where bits 1 and 2
                    // remain set, so rawData and fileId default to null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
                Edith2MainObjectSegMedia::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker parameter; the constructor found above is reused on
        // every later call.
        return localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2MainObjectSegMedia?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // Null fields still go through the adapters, so the writer's own null handling decides
        // what appears.
        nullableBigDecimalAdapter.toJson(writer, value.type)
        writer.name("raw_data")
        nullableStringAdapter.toJson(writer, value.rawData)
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

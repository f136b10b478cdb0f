/*
 * Maps Edith2MediaResponseMedia to and from a JSON object with keys type, raw_data, file_id and
 * url. The numeric type goes through a BigDecimal adapter, and the three text fields share a
 * single String adapter. fromJson marks each key it sees by clearing a bit in a mask, then hands
 * the values and mask to a reflected default-argument constructor that is cached after first use.
 * toJson emits the four keys in a fixed order and rejects a null object.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MediaResponseMediaJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2MediaResponseMedia>() {

    /**
     * The JSON names are snake case while the Kotlin properties are camel case; this table and the
     * names written in toJson carry that mapping, so the two must stay in step.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "raw_data", "file_id", "url")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "type")

    /**
     * One instance serves rawData, fileId and url alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "rawData")

    @Volatile
    private var constructorRef: Constructor<Edith2MediaResponseMedia>? = null

    override fun fromJson(reader: JsonReader): Edith2MediaResponseMedia {
        var localConstructor: Constructor<Edith2MediaResponseMedia>? = constructorRef
        var type: BigDecimal? = null
        var rawData: String? = null
        var fileId: String? = null
        var url: String? = null
        // Bits 0 to 3 stand for type, rawData, fileId and url. Example: an object with only type
        // and url gives -1 and 0x1.inv() and 0x8.inv() = -10, so rawData and fileId keep their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value drops both halves of the unknown pair,
                    // so the reader stays aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    rawData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    fileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            localConstructor = Edith2MediaResponseMedia::class.java.getDeclaredConstructor(
                    java.math.BigDecimal::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(type, rawData, fileId, url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2MediaResponseMedia?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value.type)
        writer.name("raw_data")
        nullableStringAdapter.toJson(writer, value.rawData)
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Edith2MediaResponseMedia)"
}

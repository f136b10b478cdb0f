/*
 * Reads and writes Edith2MediaResponseMap as a JSON object with keys key and value, handing the
 * string to Moshi's String adapter and the value to the Edith2MediaResponse adapter. fromJson
 * collects whichever keys appear and tracks their presence in a bit mask. It then constructs the
 * object through a reflected default-argument constructor that is cached after first use. toJson
 * writes both keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2MediaResponseMapJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2MediaResponseMap>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableEdith2MediaResponseAdapter: JsonAdapter<Edith2MediaResponse?> =
            moshi.adapter(Edith2MediaResponse::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<Edith2MediaResponseMap>? = null

    override fun fromJson(reader: JsonReader): Edith2MediaResponseMap {
        var localConstructor: Constructor<Edith2MediaResponseMap>? = constructorRef
        var key: String? = null
        var value: Edith2MediaResponse? = null
        // Bit 0 is key and bit 1 is value; a set bit tells the constructor to use that parameter's
        // default. A JSON null still clears its bit, so the field gets an explicit null, which
        // here equals the default anyway.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    value = nullableEdith2MediaResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            localConstructor = Edith2MediaResponseMap::class.java.getDeclaredConstructor(
                    String::class.java, Edith2MediaResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Example: {"key":"a"} leaves mask0 = -2, so value falls back to its default of null.
        return localConstructor!!.newInstance(key, value, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2MediaResponseMap?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("value")
        nullableEdith2MediaResponseAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Edith2MediaResponseMap)"
}

/*
 * Converts Edith2AIDetectResponse to and from a JSON object keyed by "goods_ids". Reading hands
 * that key's value to a String-array adapter taken from Moshi and skips all other keys. It records
 * in a bit mask whether the key appeared, then builds the object through a reflected Kotlin
 * defaults constructor that is cached after first use.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2AIDetectResponseJsonAdapter : JsonAdapter<Edith2AIDetectResponse> {

    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>
    /**
     * Index 0 here matches the case that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goods_ids")

    /**
     * The constructor is looked up on the first read and reused on later reads.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2AIDetectResponse>? = null

    constructor(moshi: Moshi) {
        // property 0
        nullableArrayOfStringAdapter = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "goodsIds")

    }

    /**
     * The capacity of 44 is exact: 21 characters for the prefix, 22 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44){ append("GeneratedJsonAdapter(").append("Edith2AIDetectResponse").append(')')}

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Edith2AIDetectResponse {
        var goodsIds: Array<String>? = null
        // All bits start set, meaning every parameter takes its default; bit 0 stands for
        // goodsIds.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(this.options)){
            0 -> {
              goodsIds = this.nullableArrayOfStringAdapter.fromJson(reader)
              // Clears bit 0 (-1 and -2 gives -2), so an explicit JSON null still overrides the
              // default.
              mask0 = mask0 and (1u.inv().toInt())
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The Kotlin defaults constructor takes the parameters, then the int mask, then a marker
        // argument that is always passed as null.
        val localConstructor: Constructor<Edith2AIDetectResponse> = this.constructorRef ?:
                Edith2AIDetectResponse::class.java.getDeclaredConstructor(
                        kotlin.Array<String>::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // If the key was absent, the mask stays -1 and goodsIds receives its declared default.
        return localConstructor.newInstance(
        goodsIds,
        mask0,
        null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2AIDetectResponse?) {
        if(value == null) {
            // Top-level nulls must be handled by a nullSafe() wrapper around this adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goods_ids")
        this.nullableArrayOfStringAdapter.toJson(writer, value.goodsIds)
        writer.endObject()
    }
}

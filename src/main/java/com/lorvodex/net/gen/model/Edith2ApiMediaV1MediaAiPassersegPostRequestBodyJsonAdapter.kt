/*
 * Maps Edith2ApiMediaV1MediaAiPassersegPostRequestBody to and from a JSON object with the single
 * key "requests". The nested value goes through the adapter for
 * ApiMediaV1MediaAiPassersegRequests, which Moshi supplies in the constructor. fromJson skips
 * unknown keys and sets a mask bit for each one it reads. It then calls the cached defaults
 * constructor. toJson always writes the key after rejecting a null value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ApiMediaV1MediaAiPassersegPostRequestBodyJsonAdapter : JsonAdapter<Edith2ApiMediaV1MediaAiPassersegPostRequestBody> {

    /**
     * Serves both directions, so reading and writing share the same nested format.
     */
    private val nullableApiMediaV1MediaAiPassersegRequestsAdapter: JsonAdapter<ApiMediaV1MediaAiPassersegRequests?>
    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    /**
     * Cached after the first lookup, so reflection runs only until this field is set.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ApiMediaV1MediaAiPassersegPostRequestBody>? = null

    constructor(moshi: Moshi) {
        // property 0
        nullableApiMediaV1MediaAiPassersegRequestsAdapter = moshi.adapter(ApiMediaV1MediaAiPassersegRequests::class.java, emptySet(), "requests")

    }

    /**
     * Capacity 69 is 21 prefix characters, 47 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(69){ append("GeneratedJsonAdapter(").append("Edith2ApiMediaV1MediaAiPassersegPostRequestBody").append(')')}

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Edith2ApiMediaV1MediaAiPassersegPostRequestBody {
        var requests: ApiMediaV1MediaAiPassersegRequests? = null
        // Bit 0 set means requests uses its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(this.options)){
            0 -> {
              requests = this.nullableApiMediaV1MediaAiPassersegRequestsAdapter.fromJson(reader)
              // The mask becomes -2 once the key is seen, even when its value is null.
              mask0 = mask0 and (1u.inv().toInt())
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Unknown keys are dropped, so extra server fields do not cause a failure.
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The parameter order must match the constructor's signature, or getDeclaredConstructor
        // throws.
        val localConstructor: Constructor<Edith2ApiMediaV1MediaAiPassersegPostRequestBody> = this.constructorRef ?:
                Edith2ApiMediaV1MediaAiPassersegPostRequestBody::class.java.getDeclaredConstructor(
                        com.lorvodex.net.gen.model.ApiMediaV1MediaAiPassersegRequests::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask -1 the property keeps its default; with -2 it takes the parsed value.
        return localConstructor.newInstance(
        requests,
        mask0,
        null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2ApiMediaV1MediaAiPassersegPostRequestBody?) {
        if(value == null) {
            // Callers with nullable values wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requests")
        this.nullableApiMediaV1MediaAiPassersegRequestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }
}

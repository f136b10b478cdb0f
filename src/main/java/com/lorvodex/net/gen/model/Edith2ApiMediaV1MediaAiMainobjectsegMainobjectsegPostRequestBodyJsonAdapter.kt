/*
 * Reads and writes Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody as a JSON
 * object with one known key, "requests". The nested value is delegated to the Moshi adapter for
 * ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests, which is obtained once when this adapter is
 * constructed. While reading, a bit mask tracks whether "requests" was present. The object is then
 * built through the reflected Kotlin defaults constructor, so an absent key leaves the property at
 * its default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBodyJsonAdapter : JsonAdapter<Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody> {

    /**
     * Fetched once from Moshi, so this adapter needs the Moshi instance that can resolve the
     * nested type.
     */
    private val nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter: JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests?>
    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    /**
     * Stays null until the first fromJson call looks up the constructor by reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody>? = null

    constructor(moshi: Moshi) {
        // property 0
        nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter = moshi.adapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests::class.java, emptySet(), "requests")

    }

    /**
     * Capacity 86 equals 21 prefix characters plus the 64-character class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(86){ append("GeneratedJsonAdapter(").append("Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody").append(')')}

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody {
        var requests: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests? = null
        // A value of -1 marks every constructor parameter as defaulted until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(this.options)){
            0 -> {
              // The nested adapter consumes the whole value, including any nested objects.
              requests = this.nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter.fromJson(reader)
              // Bit 0 is cleared, so the mask becomes -2 and the value read here, even null, is
              // kept.
              mask0 = mask0 and (1u.inv().toInt())
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Skipping the value as well as the name keeps the reader aligned on the next key.
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The signature is the property type, the int mask and the default-constructor marker
        // type, in that order.
        val localConstructor: Constructor<Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody> = this.constructorRef ?:
                Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody::class.java.getDeclaredConstructor(
                        com.lorvodex.net.gen.model.ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot; if "requests" never appeared, the mask stays -1
        // and the default applies.
        return localConstructor.newInstance(
        requests,
        mask0,
        null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody?) {
        if(value == null) {
            // A null top-level value is rejected here rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requests")
        this.nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }
}

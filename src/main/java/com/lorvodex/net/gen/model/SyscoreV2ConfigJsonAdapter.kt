/*
 * Reads and writes SyscoreV2Config as a JSON object, handing each field to a Moshi adapter
 * obtained once at construction. fromJson accepts names in any order, stores each value in a
 * nullable local and skips unknown names. It builds the object only after the whole object has
 * been read. A JSON null for any field, or a field that never appears, raises an error naming both
 * the Kotlin property and the JSON key. toJson writes the four keys in a fixed order and refuses a
 * null value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyscoreV2ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyscoreV2Config>() {
    /**
     * selectName returns each name's position here (0 configs, 1 config_hash, 2 delete, 3
     * batch_update), so reordering this list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configs",
            "config_hash", "delete", "batch_update")
    /**
     * The last argument is the property name Moshi reports in error messages; the adapters below
     * follow the same pattern.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "configs")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "configHash")
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> = moshi.adapter(Types.arrayOf(String::class.java),
            emptySet(), "delete")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "batchUpdate")

    override fun toString(): String = "GeneratedJsonAdapter(SyscoreV2Config)"

    override fun fromJson(reader: JsonReader): SyscoreV2Config {
        reader.beginObject()
        var configs: Map<String, String>? = null
        var configHash: String? = null
        var delete: Array<String>? = null
        var batchUpdate: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"configs":null} fails here as an unexpected null, while a missing
                // configs key fails later, when the object is built.
                0 -> configs = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("configs", "configs", reader)
                1 -> configHash = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("configHash", "config_hash", reader)
                2 -> delete = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delete", "delete", reader)
                3 -> batchUpdate = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("batchUpdate", "batch_update", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // content included, so the next hasNext starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are accepted: each branch overwrites its local, so the last occurrence
        // wins.
        return SyscoreV2Config(
	    configs  = configs ?: throw Util.missingProperty("configs", "configs",
            reader),
                configHash = configHash ?: throw Util.missingProperty("configHash", "config_hash", reader),
                delete = delete ?: throw Util.missingProperty("delete", "delete", reader),
                batchUpdate = batchUpdate ?: throw Util.missingProperty("batchUpdate", "batch_update", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SyscoreV2Config?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("configs")
        mapOfStringStringAdapter.toJson(writer, value.configs)
        writer.name("config_hash")
        stringAdapter.toJson(writer, value.configHash)
        writer.name("delete")
        arrayOfStringAdapter.toJson(writer, value.delete)
        writer.name("batch_update")
        booleanAdapter.toJson(writer, value.batchUpdate)
        writer.endObject()
    }
}

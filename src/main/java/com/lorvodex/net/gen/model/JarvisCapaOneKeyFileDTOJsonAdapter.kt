/*
 * Converts JarvisCapaOneKeyFileDTO to and from a JSON object with six optional keys. One shared
 * adapter each for String, Int and Boolean handles the fields, the four Int fields sharing one.
 * fromJson fills locals while matching names against a cached options table, then builds the DTO;
 * absent or null keys never cause it to throw.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JarvisCapaOneKeyFileDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaOneKeyFileDTO>() {
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "index")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHighlight")

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaOneKeyFileDTO)"

    /**
     * Every key goes to the writer even when its value is null; whether such entries appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JarvisCapaOneKeyFileDTO?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("start_time")
        nullableIntAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        nullableIntAdapter.toJson(writer, value.endTime)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("is_highlight")
        nullableBooleanAdapter.toJson(writer, value.isHighlight)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JarvisCapaOneKeyFileDTO {
        var fileId:String? = null
        var index:Int? = null
        var startTime:Int? = null
        var endTime:Int? = null
        var type:Int? = null
        var isHighlight:Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers match each name's position in options, 0 for file_id through 5 for
            // is_highlight.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null and a missing key both leave the field null, so callers cannot
                    // tell them apart.
                    fileId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    index = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    startTime = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    endTime = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    type = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    isHighlight = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Names not in options give -1 and are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six arguments are passed explicitly, so constructor defaults are unused here; for a
        // repeated key the last value read is kept.
        return JarvisCapaOneKeyFileDTO(fileId = fileId, index = index, startTime = startTime, endTime = endTime, type = type, isHighlight = isHighlight)
    }

    private var _options:JsonReader.Options? = null

    /**
     * Built once on first access and cached in _options.
     */
    private val options: JsonReader.Options
        get() {
            if (_options == null) {
                _options = JsonReader.Options.of(
                        "file_id",
                        "index",
                        "start_time",
                        "end_time",
                        "type",
                        "is_highlight"
                )
            }
            return _options!!
        }
}

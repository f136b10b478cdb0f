/*
 * Converts JarvisCapaCardHashDTO to and from a JSON object with the keys duration, file_info,
 * transitions_info and resource. Each value goes to a nested adapter that is taken from the Moshi
 * instance once, at construction, and reused for every call. fromJson fills four locals as names
 * arrive and builds the DTO after the object closes. toJson writes the same four keys in a fixed
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JarvisCapaCardHashDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaCardHashDTO>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep this order; a name not listed here gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "file_info",
        "transitions_info",
        "resource")

    /**
     * The boxed Integer class is used so the adapter type matches the nullable Int property; the
     * last argument is the property name Moshi uses when it reports errors.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "duration")

    private val nullableJarvisCapaOneKeyFileDTOAdapter: JsonAdapter<JarvisCapaOneKeyFileDTO?> =
        moshi.adapter(JarvisCapaOneKeyFileDTO::class.java, emptySet(), "fileInfo")

    private val nullableJarvisCapaTransitionsDTOAdapter: JsonAdapter<JarvisCapaTransitionsDTO?> =
        moshi.adapter(JarvisCapaTransitionsDTO::class.java, emptySet(), "transitionsInfo")

    private val nullableJarvisCapaOneKeyStyleResourceDtoAdapter: JsonAdapter<JarvisCapaOneKeyStyleResourceDto?> =
        moshi.adapter(JarvisCapaOneKeyStyleResourceDto::class.java, emptySet(), "resource")

    override fun fromJson(reader: JsonReader): JarvisCapaCardHashDTO? {
        // Each local starts null, so a key missing from the input leaves that property null in the
        // result, and a repeated key keeps its last value.
        var duration: kotlin.Int? = null
        var fileInfo: JarvisCapaOneKeyFileDTO? = null
        var transitionsInfo: JarvisCapaTransitionsDTO? = null
        var resource: JarvisCapaOneKeyStyleResourceDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> duration = nullableIntAdapter.fromJson(reader)
                1 -> fileInfo = nullableJarvisCapaOneKeyFileDTOAdapter.fromJson(reader)
                2 -> transitionsInfo = nullableJarvisCapaTransitionsDTOAdapter.fromJson(reader)
                3 -> resource = nullableJarvisCapaOneKeyStyleResourceDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name moves the reader past the whole
                    // unknown entry, nested objects and arrays included, before the next hasNext
                    // check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JarvisCapaCardHashDTO(
            duration = duration,
            fileInfo = fileInfo,
            transitionsInfo = transitionsInfo,
            resource = resource
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaCardHashDTO?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("file_info")
        nullableJarvisCapaOneKeyFileDTOAdapter.toJson(writer, value.fileInfo)
        writer.name("transitions_info")
        nullableJarvisCapaTransitionsDTOAdapter.toJson(writer, value.transitionsInfo)
        writer.name("resource")
        nullableJarvisCapaOneKeyStyleResourceDtoAdapter.toJson(writer, value.resource)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaCardHashDTO)"
}

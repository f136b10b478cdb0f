/*
 * Converts JarvisCapaGenerateOneKeyStyleRequest to and from a JSON object with the keys
 * highlight_strategy and file_infos, handing each value to a nullable delegate adapter obtained
 * from the Moshi instance. fromJson records in a bit mask which keys appeared and builds the
 * object through the Kotlin synthetic defaults constructor, which is looked up once by reflection
 * and then cached, so absent keys keep their declared defaults. toJson always writes both keys in
 * that fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaGenerateOneKeyStyleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaGenerateOneKeyStyleRequest>() {
    /**
     * selectName returns 0 for highlight_strategy and 1 for file_infos, so this order must match
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highlight_strategy",
        "file_infos")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "highlightStrategy")

    private val nullableArrayOfJarvisCapaGenerateOneKeyStyleFileDTOAdapter:
            JsonAdapter<Array<JarvisCapaGenerateOneKeyStyleFileDTO>?> =
            moshi.adapter(Types.arrayOf(JarvisCapaGenerateOneKeyStyleFileDTO::class.java), emptySet(),
            "fileInfos")

    /**
     * Cached after the first lookup; concurrent first calls may each do the reflective lookup, and
     * the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaGenerateOneKeyStyleRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGenerateOneKeyStyleRequest)"

    override fun fromJson(reader: JsonReader): JarvisCapaGenerateOneKeyStyleRequest {
        var highlightStrategy: Int? = null
        var fileInfos: Array<JarvisCapaGenerateOneKeyStyleFileDTO>? = null
        // With all bits set, every parameter takes its default, and each key read clears its own
        // bit. For example, if only file_infos is present the mask becomes -1 and 0xfffffffd, so
        // bit 0 stays set and highlightStrategy falls back to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    highlightStrategy = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so null is passed instead of the
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fileInfos =
                            nullableArrayOfJarvisCapaGenerateOneKeyStyleFileDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<JarvisCapaGenerateOneKeyStyleRequest> =
            constructorRef ?:
                    JarvisCapaGenerateOneKeyStyleRequest::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Array<JarvisCapaGenerateOneKeyStyleFileDTO>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow the synthetic signature: the two field values, then the mask, then null
        // for the marker parameter.
        return localConstructor.newInstance(
            highlightStrategy,
            fileInfos,
            mask0,
            null
            )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaGenerateOneKeyStyleRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highlight_strategy")
        nullableIntAdapter.toJson(writer, value.highlightStrategy)
        writer.name("file_infos")
        nullableArrayOfJarvisCapaGenerateOneKeyStyleFileDTOAdapter.toJson(writer, value.fileInfos)
        writer.endObject()
    }
}

/*
 * Maps Edith2RecommendRes between JSON objects and Kotlin through Moshi. fromJson routes
 * recognised keys to child adapters and tracks the keys it has seen in a mask. It then passes the
 * values and the mask to the reflected default-argument constructor, which is cached after first
 * use. toJson emits the three properties in declaration order under their snake_case names.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2RecommendResJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2RecommendRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recommend_title",
            "recommend_desc", "templates")

    /**
     * One string adapter serves both recommend_title and recommend_desc.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "recommendTitle")

    private val nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter:
            JsonAdapter<Array<Edith2ConfiglistPhotoAlbums>?> =
            moshi.adapter(Types.arrayOf(Edith2ConfiglistPhotoAlbums::class.java), emptySet(),
            "templates")

    @Volatile
    private var constructorRef: Constructor<Edith2RecommendRes>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("Edith2RecommendRes").append(')') }

    override fun fromJson(reader: JsonReader): Edith2RecommendRes {
        var recommendTitle: String? = null
        var recommendDesc: String? = null
        var templates: Array<Edith2ConfiglistPhotoAlbums>? = null
        // Bit 0 is title, bit 1 is desc and bit 2 is templates; a cleared bit means the key was
        // read. With title and templates present the mask ends at -6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommendTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    recommendDesc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    templates = nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<Edith2RecommendRes>? = constructorRef
        if (localConstructor == null) {
            // The parameter list must match the data class properties in order, followed by the
            // int mask and the marker. Adding a property means updating this lookup, the options
            // and the newInstance call.
            localConstructor = Edith2RecommendRes::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Array<Edith2ConfiglistPhotoAlbums>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Parameters whose bit is still set get their declared defaults, here null; the final null
        // goes to the marker slot.
        val result: Edith2RecommendRes = localConstructor.newInstance(recommendTitle, recommendDesc,
                templates, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: Edith2RecommendRes?) {
        // Null values are rejected, so callers writing nullable values need the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recommend_title")
        nullableStringAdapter.toJson(writer, value.recommendTitle)

        writer.name("recommend_desc")
        nullableStringAdapter.toJson(writer, value.recommendDesc)

        writer.name("templates")
        nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter.toJson(writer, value.templates)

        writer.endObject()
    }
}

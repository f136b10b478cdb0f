/*
 * Converts between JSON objects and Edith2TabGuideMaterial, whose five optional string fields map
 * to the keys link, title, sub_title, text and icon. Reading fills local variables through one
 * shared nullable string adapter and records in a bit mask which keys appeared. It then builds the
 * object through a reflected constructor that takes the values plus that mask, so absent keys fall
 * back to the class's declared defaults. Writing emits all five keys every time, in the same
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2TabGuideMaterialJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2TabGuideMaterial>() {
    @Volatile
    private var constructorRef: Constructor<Edith2TabGuideMaterial>? = null

    /**
     * Key order here sets the indices that selectName returns, and bit i of the mask in fromJson
     * belongs to index i, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link", "title",
        "sub_title", "text", "icon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Edith2TabGuideMaterial").append(')') }

    override fun fromJson(reader: JsonReader): Edith2TabGuideMaterial {
        var link: String? = null
        var title: String? = null
        var subTitle: String? = null
        var text: String? = null
        var icon: String? = null
        // All bits set means every parameter uses its default, and each key found clears its own
        // bit. For example, JSON holding only title gives -1 and 0xfffffffd = -3, which leaves the
        // other four at their defaults. An explicit JSON null still clears the bit, so null is
        // passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    link = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    text = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, and a repeated known key simply
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up once and cached, and the volatile field lets other threads
        // reuse it.
        val localConstructor: Constructor<Edith2TabGuideMaterial> = this.constructorRef ?:
            Edith2TabGuideMaterial::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
        return localConstructor.newInstance(
            link,
            title,
            subTitle,
            text,
            icon,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, `value`: Edith2TabGuideMaterial?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value.link)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        this.nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value.text)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
}

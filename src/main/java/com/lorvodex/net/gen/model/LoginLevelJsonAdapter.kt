/*
 * Converts LoginLevel to and from JSON objects using Moshi. fromJson matches each key against a
 * fixed name table and reads values through shared nullable String and Int adapters. It records
 * which keys appeared in a bit mask, then builds the object through the class's default-argument
 * constructor, which it finds by reflection and caches. toJson writes all eight keys in a fixed
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginLevelJsonAdapter(moshi: Moshi) : JsonAdapter<LoginLevel>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns the position of
     * a matched name, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon", "image", "image_link",
        "level_name", "link", "number", "title")

    /**
     * One adapter serves all seven String fields and yields null when the JSON value is null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null maps to null instead of failing as
     * a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

    @Volatile
    private var constructorRef: Constructor<LoginLevel>? = null

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LoginLevel").append(')')
    }

    public override fun fromJson(reader: JsonReader): LoginLevel {
        var desc: String? = null
        var icon: String? = null
        var image: String? = null
        var imageLink: String? = null
        var levelName: String? = null
        var link: String? = null
        var number: Int? = null
        var title: String? = null
        // Starts with all 32 bits set, and each key that is read clears its own bit (desc is bit 0
        // through title at bit 7). A bit that is still set tells the constructor to use that
        // parameter's default. For example, input containing only number clears bit 6, giving
        // 0xffffffbf.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    imageLink = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    levelName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the synthetic constructor Kotlin generates for default arguments, which takes
        // the eight properties, then the Int mask, then a marker parameter.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LoginLevel> = this.constructorRef ?:
            com.lorvodex.net.gen.model.LoginLevel::class.java.getDeclaredConstructor(
                kotlin.String::class.java, 
                kotlin.String::class.java, 
                kotlin.String::class.java, 
                kotlin.String::class.java, 
                kotlin.String::class.java, 
                kotlin.String::class.java, 
                kotlin.Int::class.javaObjectType, 
                kotlin.String::class.java, 
                kotlin.Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Passes null in the marker slot. Because every default is null, an absent key and an
        // explicit JSON null give the same property value.
        return localConstructor.newInstance(
            desc,
            icon,
            image,
            imageLink,
            levelName,
            link,
            number,
            title,
            _mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LoginLevel?) {
        // Throws instead of writing a top-level null; callers that need nullable values must wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names all eight keys on every call, including those whose values are null; whether a
        // null pair appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("image_link")
        nullableStringAdapter.toJson(writer, value_.imageLink)
        writer.name("level_name")
        nullableStringAdapter.toJson(writer, value_.levelName)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}

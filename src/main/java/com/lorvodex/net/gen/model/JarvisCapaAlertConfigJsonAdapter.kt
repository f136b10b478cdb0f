/*
 * Converts JarvisCapaAlertConfig to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with a per-type delegate adapter. It records in
 * a bit mask which keys were present. It then builds the object through Kotlin's defaults
 * constructor, which it finds by reflection once and caches. toJson writes the ten keys back in a
 * fixed order through the same delegates.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [JarvisCapaAlertConfig].
 */
public class JarvisCapaAlertConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaAlertConfig>() {
    /**
     * The key order here fixes the indexes that selectName returns, and so also the when branches
     * and the mask bits below; adding or moving a key means keeping all three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "msg", "title",
            "style", "btn_text", "expire_time", "show_page", "guide_type", "resource",
            "link")

    /**
     * Delegates are resolved from the Moshi instance once, when this adapter is built, and then
     * reused. This BigDecimal one serves id, style and expire_time, and the last argument names
     * the field for error messages.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
            moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "msg")

    private val nullableJarvisCapaAlertResourceConfigAdapter:
            JsonAdapter<JarvisCapaAlertResourceConfig?> =
            moshi.adapter(JarvisCapaAlertResourceConfig::class.java, emptySet(), "resource")

    private val nullableJarvisCapaAlertLinkAdapter: JsonAdapter<JarvisCapaAlertLink?> =
            moshi.adapter(JarvisCapaAlertLink::class.java, emptySet(), "link")

    /**
     * Caches the reflected constructor. Volatile makes a stored value visible to other threads;
     * concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaAlertConfig>? = null

    /**
     * Capacity 43 is the exact length of the result: 21 prefix characters, 21 in the class name,
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("JarvisCapaAlertConfig").append(')') }

    override fun fromJson(reader: JsonReader): JarvisCapaAlertConfig {
        var id: java.math.BigDecimal? = null
        var msg: kotlin.String? = null
        var title: kotlin.String? = null
        var style: java.math.BigDecimal? = null
        var btnText: kotlin.String? = null
        var expireTime: java.math.BigDecimal? = null
        var showPage: kotlin.String? = null
        var guideType: kotlin.String? = null
        var resource: JarvisCapaAlertResourceConfig? = null
        var link: JarvisCapaAlertLink? = null
        // Every bit starts set, which means use the default; reading a key clears its bit, bit n
        // for option index n. For JSON holding only msg and link, bits 1 and 9 clear and the mask
        // ends as 0xfffffdfd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, however deeply
                    // nested, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit and passes null. A repeated key
                    // overwrites the earlier value.
                    id = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    style = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    btnText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    expireTime = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    showPage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    guideType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    resource = nullableJarvisCapaAlertResourceConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    link = nullableJarvisCapaAlertLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                else -> {
                }

             }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor...
        val localConstructor: Constructor<JarvisCapaAlertConfig> =
            this.constructorRef ?: JarvisCapaAlertConfig::class.java.getDeclaredConstructor(
            java.math.BigDecimal::class.java, kotlin.String::class.java, kotlin.String::class.java, java.math.BigDecimal::class.java, kotlin.String::class.java, java.math.BigDecimal::class.java, kotlin.String::class.java, kotlin.String::class.java, JarvisCapaAlertResourceConfig::class.java, JarvisCapaAlertLink::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor takes the ten values, then the mask, then a null marker argument that
        // only selects this signature. Any parameter whose bit is still set gets its declared
        // default, which here is null.
        return localConstructor.newInstance(
            id,
            msg,
            title,
            style,
            btnText,
            expireTime,
            showPage,
            guideType,
            resource,
            link,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaAlertConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written every time, even for null properties. Whether a null pair
        // appears in the output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableBigDecimalAdapter.toJson(writer, value.id)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("style")
        nullableBigDecimalAdapter.toJson(writer, value.style)
        writer.name("btn_text")
        nullableStringAdapter.toJson(writer, value.btnText)
        writer.name("expire_time")
        nullableBigDecimalAdapter.toJson(writer, value.expireTime)
        writer.name("show_page")
        nullableStringAdapter.toJson(writer, value.showPage)
        writer.name("guide_type")
        nullableStringAdapter.toJson(writer, value.guideType)
        writer.name("resource")
        nullableJarvisCapaAlertResourceConfigAdapter.toJson(writer, value.resource)
        writer.name("link")
        nullableJarvisCapaAlertLinkAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}

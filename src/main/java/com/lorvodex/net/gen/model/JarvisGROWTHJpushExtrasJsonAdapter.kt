/*
 * Converts JarvisGROWTHJpushExtras to and from JSON with Moshi. fromJson matches each key against
 * the options table, hands the value to a per-type child adapter and records in a bitmask which
 * keys appeared. It then builds the object through the class's Kotlin defaults constructor, found
 * by reflection once and cached, so absent keys take the class defaults. toJson writes all eight
 * keys in declaration order through the same child adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisGROWTHJpushExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisGROWTHJpushExtras>() {
    /**
     * Index order drives fromJson's when branches: track_key is 0 through cid at 7, and each index
     * is the mask0 bit its branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("track_key", "image", "link",
            "need_folded", "badge", "label", "prop_id", "cid")

    /**
     * One adapter serves all five string keys; the name argument only labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "trackKey")

    /**
     * The boxed Boolean type lets a null or absent need_folded stay null instead of becoming
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
            moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "needFolded")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "badge")

    /**
     * Set after the first fromJson; a concurrent first call only repeats the reflective lookup
     * before storing the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisGROWTHJpushExtras>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("JarvisGROWTHJpushExtras").append(')') }

    override fun fromJson(reader: JsonReader): JarvisGROWTHJpushExtras? {
        var trackKey: kotlin.String? = null
        var image: kotlin.String? = null
        var link: kotlin.String? = null
        var needFolded: kotlin.Boolean? = null
        var badge: BigDecimal? = null
        var label: kotlin.String? = null
        var propId: kotlin.String? = null
        var cid: kotlin.String? = null
        // All 32 bits start set, meaning "use the default"; each key read clears its bit, so input
        // holding only image and badge ends as 0xffffffed, with bits 1 and 4 cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both name and value are skipped
                    // and the key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    trackKey = nullableStringAdapter.fromJson(reader)
                    // The bit clears even for a JSON null, so an explicit null reaches the
                    // constructor instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    needFolded = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    badge = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    propId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    cid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The Int and marker parameters are the mask and the marker slot of the defaults
        // constructor, which substitutes the default for each argument whose bit is still set.
        val localConstructor = constructorRef
            ?: JarvisGROWTHJpushExtras::class.java.getDeclaredConstructor(kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.Boolean::class.javaObjectType,
                    BigDecimal::class.java, kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                trackKey,
                image,
                link,
                needFolded,
                badge,
                label,
                propId,
                cid,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisGROWTHJpushExtras?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even for null properties; the writer's serializeNulls setting decides
        // whether null entries appear.
        writer.name("track_key")
        nullableStringAdapter.toJson(writer, value.trackKey)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("need_folded")
        nullableBooleanAdapter.toJson(writer, value.needFolded)
        writer.name("badge")
        nullableBigDecimalAdapter.toJson(writer, value.badge)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("prop_id")
        nullableStringAdapter.toJson(writer, value.propId)
        writer.name("cid")
        nullableStringAdapter.toJson(writer, value.cid)
        writer.endObject()
    }
}

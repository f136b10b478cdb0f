/*
 * Converts JSON objects to and from JarvisOnboardingLoginRecommendTopicContent with Moshi.
 * fromJson matches each name against a fixed options table and hands the value to a per-type
 * adapter built once from the Moshi instance. It also records in a bit mask which keys appeared,
 * then builds the object through the cached Kotlin defaults constructor. toJson writes all eight
 * keys in a fixed order through the same adapters. Only the constructor cache changes after
 * construction, and it is set on the first decode.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisOnboardingLoginRecommendTopicContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisOnboardingLoginRecommendTopicContent>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * numbered branches in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "total",
            "ratio",
            "select_min",
            "sub_title",
            "tags",
            "flag",
            "style_flag")

    /**
     * This adapter is shared by title and sub_title, and Moshi uses the trailing property name in
     * its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * This adapter is shared by total, ratio and select_min.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
            moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "total")

    /**
     * Types.arrayOf builds the Java array type, so Moshi resolves an array adapter that uses the
     * tag class's own adapter for each element.
     */
    private val nullableArrayOfJarvisOnboardingLoginRecommendTopicTagAdapter:
            JsonAdapter<Array<JarvisOnboardingLoginRecommendTopicTag>?> =
            moshi.adapter(Types.arrayOf(JarvisOnboardingLoginRecommendTopicTag::class.java), emptySet(),
            "tags")

    /**
     * javaObjectType requests the boxed Integer so that a JSON null can be decoded; flag and
     * style_flag share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "flag")

    /**
     * Caches the reflective constructor lookup after the first decode. Volatile makes a stored
     * reference visible to other threads, and two threads decoding at once only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisOnboardingLoginRecommendTopicContent>? = null

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("JarvisOnboardingLoginRecommendTopicContent").append(')'
                )
    }

    /**
     * Values stay in locals until the closing brace is read, because the instance is built in one
     * call only after every key has been seen.
     */
    override fun fromJson(reader: JsonReader): JarvisOnboardingLoginRecommendTopicContent {
        var title: String? = null
        var total: java.math.BigDecimal? = null
        var ratio: java.math.BigDecimal? = null
        var selectMin: java.math.BigDecimal? = null
        var subTitle: String? = null
        var tags: Array<JarvisOnboardingLoginRecommendTopicTag>? = null
        var flag: Int? = null
        var styleFlag: Int? = null
        // All bits start set, which means use the default; each key that is read clears its own
        // bit, from title at bit 0 to style_flag at bit 7. For example, with only title and flag
        // present, -1 and 0xfffffffe gives -2, then -2 and 0xffffffbf gives -66, so the
        // constructor supplies defaults for the other six.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ratio = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    selectMin = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tags = nullableArrayOfJarvisOnboardingLoginRecommendTopicTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    flag = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    styleFlag = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object for whatever the caller
        // reads next.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<JarvisOnboardingLoginRecommendTopicContent> =
            this.constructorRef ?:
                JarvisOnboardingLoginRecommendTopicContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.math.BigDecimal::class.java,
                    java.math.BigDecimal::class.java,
                    java.math.BigDecimal::class.java,
                    String::class.java,
                    Array<JarvisOnboardingLoginRecommendTopicTag>::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
               ).also {
                this.constructorRef = it
            }
        // The arguments follow the declared property order, then the mask, then null for the
        // marker parameter that separates the defaults constructor from the primary one.
        return localConstructor.newInstance(
            title,
            total,
            ratio,
            selectMin,
            subTitle,
            tags,
            flag,
            styleFlag,
            mask0,
            null
        )
    }

    /**
     * Writes every key in a fixed order; whether keys with null values appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JarvisOnboardingLoginRecommendTopicContent?) {
        if (value == null) {
            // A null object is rejected here; wrapping this adapter with nullSafe makes it write
            // JSON null instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."
                    )
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("total")
        nullableBigDecimalAdapter.toJson(writer, value.total)
        writer.name("ratio")
        nullableBigDecimalAdapter.toJson(writer, value.ratio)
        writer.name("select_min")
        nullableBigDecimalAdapter.toJson(writer, value.selectMin)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("tags")
        nullableArrayOfJarvisOnboardingLoginRecommendTopicTagAdapter.toJson(writer, value.tags)
        writer.name("flag")
        nullableIntAdapter.toJson(writer, value.flag)
        writer.name("style_flag")
        nullableIntAdapter.toJson(writer, value.styleFlag)
        writer.endObject()
    }
}

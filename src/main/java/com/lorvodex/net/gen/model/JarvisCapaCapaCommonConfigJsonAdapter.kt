/*
 * Converts the common config to and from a JSON object with six optional keys. One of these keys
 * holds a nested extra-authority object. fromJson clears one bit in mask0 for each key it reads.
 * It passes the values and the mask to the reflected defaults-aware constructor, so any key that
 * is absent takes the property's default. toJson writes all six keys in a fixed order, and each
 * field is delegated to the adapter for its type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaCapaCommonConfigJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaCapaCommonConfig>() {
    /**
     * The list position gives the branch index used in fromJson. "is_reocord_tag" has to match the
     * incoming key letter for letter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title_tips",
        "desc_tips", "is_reocord_tag", "default_filter", "extra_authority", "title_type")

    /**
     * This adapter is shared by titleTips, descTips and defaultFilter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "titleTips")

    /**
     * The boxed Boolean type is used so that a JSON null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReocordTag")

    private val nullableJarvisCapaExtraAuthorityAdapter: JsonAdapter<JarvisCapaExtraAuthority?> =
        moshi.adapter(JarvisCapaExtraAuthority::class.java, emptySet(), "extraAuthority")

    /**
     * The boxed Integer is used here, matching the Int? property and the constructor parameter
     * type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "titleType")

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaCapaCommonConfig)"

    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaCommonConfig>? = null

    override fun fromJson(reader: JsonReader): JarvisCapaCapaCommonConfig {
        var titleTips: String? = null
        var descTips: String? = null
        var isReocordTag: Boolean? = null
        var defaultFilter: String? = null
        var extraAuthority: JarvisCapaExtraAuthority? = null
        var titleType: Int? = null
        // Bits 0 to 5 follow the key order in options. For example, if only "desc_tips" and
        // "title_type" arrive, -1 and 0xfffffffd and 0xffffffdf gives 0xffffffdd, so bits 0, 2, 3
        // and 4 stay set and those four parameters take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titleTips = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    descTips = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isReocordTag = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    defaultFilter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // The nested object is read in full by the adapter that Moshi provides for
                    // JarvisCapaExtraAuthority.
                    extraAuthority = nullableJarvisCapaExtraAuthorityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    titleType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so extra server fields never
                    // cause an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        return if (localConstructorRef == null) {
            // The six property types come first, with Boolean and Int boxed, then the primitive
            // int mask, then the marker. This list must change whenever the data class constructor
            // changes.
            val constructor =
                JarvisCapaCapaCommonConfig::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    JarvisCapaExtraAuthority::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // If two threads get here at once, each looks up the constructor and stores the same
            // result.
            constructorRef = constructor
            constructor.newInstance(titleTips, descTips, isReocordTag, defaultFilter, extraAuthority,
                    titleType, mask0, null)
        } else {
            localConstructorRef.newInstance(titleTips, descTips, isReocordTag, defaultFilter,
                    extraAuthority, titleType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaCapaCommonConfig?) {
        // Writing a null value throws; a nullSafe() wrapper handles null before this adapter is
        // reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when the field was never read, and null values are passed to
        // the delegate adapters as they are.
        writer.beginObject()
        writer.name("title_tips")
        nullableStringAdapter.toJson(writer, value.titleTips)
        writer.name("desc_tips")
        nullableStringAdapter.toJson(writer, value.descTips)
        writer.name("is_reocord_tag")
        nullableBooleanAdapter.toJson(writer, value.isReocordTag)
        writer.name("default_filter")
        nullableStringAdapter.toJson(writer, value.defaultFilter)
        writer.name("extra_authority")
        nullableJarvisCapaExtraAuthorityAdapter.toJson(writer, value.extraAuthority)
        writer.name("title_type")
        nullableIntAdapter.toJson(writer, value.titleType)
        writer.endObject()
    }
}

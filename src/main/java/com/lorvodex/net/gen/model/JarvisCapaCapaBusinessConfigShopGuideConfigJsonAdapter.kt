/*
 * Converts the shop guide config to and from a JSON object whose keys are "shop_guide",
 * "shop_guide_title" and "shop_guide_link". fromJson reads keys in any order and tracks which were
 * seen in a bit mask. It then builds the object through the class's defaults-aware constructor,
 * found by reflection once and then reused. toJson always writes all three keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaCapaBusinessConfigShopGuideConfigJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaCapaBusinessConfigShopGuideConfig>() {
    /**
     * selectName returns a key's position in this list, so index 0, 1 and 2 here must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shop_guide", "shop_guide_title", "shop_guide_link")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "shopGuide")

    /**
     * This one adapter reads and writes both the title and the link.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shopGuideTitle")

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaCapaBusinessConfigShopGuideConfig)"

    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaBusinessConfigShopGuideConfig>? = null

    override fun fromJson(reader: JsonReader): JarvisCapaCapaBusinessConfigShopGuideConfig {
        var shopGuide: BigDecimal? = null
        var shopGuideTitle: String? = null
        var shopGuideLink: String? = null
        // Each bit stands for one parameter, and a set bit tells the constructor to use that
        // parameter's default. For example, if only "shop_guide_title" is present, then -1 and
        // 0xfffffffd gives 0xfffffffd, so bits 0 and 2 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shopGuide = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shopGuideTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shopGuideLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value of an unknown key, including any nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        return if (localConstructorRef == null) {
            // The parameter types must match the data class constructor in order, followed by the
            // int mask and the marker type, or the lookup fails.
            val constructor = JarvisCapaCapaBusinessConfigShopGuideConfig::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor.newInstance(shopGuide, shopGuideTitle, shopGuideLink, mask0, null)
        } else {
            localConstructorRef.newInstance(shopGuide, shopGuideTitle, shopGuideLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaCapaBusinessConfigShopGuideConfig?) {
        // Null is rejected here; callers that need null handling use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shop_guide")
        nullableBigDecimalAdapter.toJson(writer, value.shopGuide)
        writer.name("shop_guide_title")
        nullableStringAdapter.toJson(writer, value.shopGuideTitle)
        writer.name("shop_guide_link")
        nullableStringAdapter.toJson(writer, value.shopGuideLink)
        writer.endObject()
    }
}

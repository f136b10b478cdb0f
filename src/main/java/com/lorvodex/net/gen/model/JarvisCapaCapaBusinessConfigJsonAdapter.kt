/*
 * Converts JarvisCapaCapaBusinessConfig to and from JSON with Moshi, mapping fifteen snake_case
 * keys to the model's properties. Reading matches each key against a fixed options table and hands
 * the value to a nested adapter for its type. It also records in a bitmask which keys appeared.
 * The object is then built through the Kotlin default-arguments constructor, looked up by
 * reflection once and cached, so absent keys take the class's declared defaults. Writing emits
 * every property under its key in the same order. The key order in the options table, the when
 * branches, the mask bits and the constructor parameter list must all stay aligned.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaCapaBusinessConfigJsonAdapter(moshi: Moshi): JsonAdapter<JarvisCapaCapaBusinessConfig>() {
        /**
         * selectName returns the position of a key in this list, so position i must equal when
         * branch i and bit i of the mask; inserting a key anywhere but the end shifts every later
         * mapping.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
                "is_birthday", "is_enterprise", "is_idea_creator", "idea_creator_types",
                "show_image_template", "default_show_type", "alert", "resource_version",
                "live_tab_config", "entrance_goods_note_type", "goods_types", "shop_guide_config",
                "show_mention_goods", "show_video_template", "template_creator_apply_url"
        )

        /**
         * One Boolean adapter serves all six Boolean properties; asking for the boxed
         * javaObjectType makes Moshi accept JSON null and return null instead of failing on it.
         */
        private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBirthday")
        /**
         * Types.arrayOf builds an array type of boxed Integer, matching the Array<Int> constructor
         * parameter.
         */
        private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> = moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "ideaCreatorTypes")
        private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultShowType")
        private val nullableArrayOfJarvisCapaAlertConfigAdapter: JsonAdapter<Array<JarvisCapaAlertConfig>?> = moshi.adapter(Types.arrayOf(JarvisCapaAlertConfig::class.java), emptySet(), "alert")
        private val nullableJarvisCapaCommonResourceVersionConfigAdapter: JsonAdapter<JarvisCapaCommonResourceVersionConfig?> = moshi.adapter(JarvisCapaCommonResourceVersionConfig::class.java, emptySet(), "resourceVersion")
        private val nullableJarvisCapaCapaBusinessConfigLiveTabConfigAdapter: JsonAdapter<JarvisCapaCapaBusinessConfigLiveTabConfig?> = moshi.adapter(JarvisCapaCapaBusinessConfigLiveTabConfig::class.java, emptySet(), "liveTabConfig")
        private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "goodsTypes")
        private val nullableJarvisCapaCapaBusinessConfigShopGuideConfigAdapter: JsonAdapter<JarvisCapaCapaBusinessConfigShopGuideConfig?> = moshi.adapter(JarvisCapaCapaBusinessConfigShopGuideConfig::class.java, emptySet(), "shopGuideConfig")
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "templateCreatorApplyUrl")

        @Volatile
        private var constructorRef: Constructor<JarvisCapaCapaBusinessConfig>? = null

        override fun toString(): String {
            // Capacity 50 is exactly the result length: 21 characters of GeneratedJsonAdapter(
            // plus 28 of the class name plus the closing parenthesis.
            return buildString(50) {
                append("GeneratedJsonAdapter(").append("JarvisCapaCapaBusinessConfig")
                append(')')
            }
        }

        override fun fromJson(reader: JsonReader): JarvisCapaCapaBusinessConfig {
            // Locals start null, which also stands for any key absent from the JSON; the mask, not
            // the null, decides whether the constructor default replaces the value.
            var isBirthday: Boolean? = null
            var isEnterprise:Boolean? = null
            var isIdeaCreator: Boolean? = null
            var ideaCreatorTypes:Array<Int>? = null
            var showImageTemplate: Boolean? = null
            var defaultShowType:Int? = null
            var alert: Array<JarvisCapaAlertConfig>? = null
            var resourceVersion: JarvisCapaCommonResourceVersionConfig? = null
            var liveTabConfig:JarvisCapaCapaBusinessConfigLiveTabConfig? = null
            var entranceGoodsNoteType:Int? = null
            var goodsTypes:Array<String>? = null
            var shopGuideConfig:JarvisCapaCapaBusinessConfigShopGuideConfig? = null

            var showMentionGoods:Boolean? = null
            var showVideoTemplate:Boolean? = null
            var templateCreatorApplyUrl:String? = null
            // A cleared bit marks a field read from JSON; fields whose bit stays set get the constructor default
            var mask0 = -1

            reader.beginObject()
            // Keys may arrive in any order; a repeated key overwrites the earlier value and clears
            // the same bit again.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // A key outside the options table is dropped together with its whole
                        // value, including nested objects or arrays, so unknown fields never fail
                        // the parse.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // An explicit JSON null still clears the bit, so the constructor receives
                        // null instead of the property's default.
                        isBirthday = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        isEnterprise = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        isIdeaCreator = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        ideaCreatorTypes = nullableArrayOfIntAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        showImageTemplate = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        defaultShowType = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        alert = nullableArrayOfJarvisCapaAlertConfigAdapter.fromJson(reader)
                        // Example: alert is index 6, and 0xffffffbf clears bit 6 (value 64); an
                        // object holding only this key leaves mask0 at -65, so every other
                        // parameter takes its default.
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        resourceVersion = nullableJarvisCapaCommonResourceVersionConfigAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        liveTabConfig = nullableJarvisCapaCapaBusinessConfigLiveTabConfigAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                    9 -> {
                        entranceGoodsNoteType = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                    10 -> {
                        goodsTypes = nullableArrayOfStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
                    11 -> {
                        shopGuideConfig = nullableJarvisCapaCapaBusinessConfigShopGuideConfigAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }
                    12 -> {
                        showMentionGoods = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffefff.toInt()
                    }
                    13 -> {
                        showVideoTemplate = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffdfff.toInt()
                    }
                    14 -> {
                        templateCreatorApplyUrl = nullableStringAdapter.fromJson(reader)
                        // Index 14 uses the last of the fifteen bits 0 to 14; bits 15 to 31 stay
                        // set throughout.
                        mask0 = mask0 and 0xffffbfff.toInt()
                    }
                }
            }
            reader.endObject()
            // The lookup lists the fifteen property types in constructor order, then the primitive
            // int mask and Moshi's DefaultConstructorMarker; any mismatch with the class's
            // parameter list makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<JarvisCapaCapaBusinessConfig> = this.constructorRef
                ?: JarvisCapaCapaBusinessConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Array<Int>::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Array<JarvisCapaAlertConfig>::class.java,
                    JarvisCapaCommonResourceVersionConfig::class.java,
                    JarvisCapaCapaBusinessConfigLiveTabConfig::class.java,
                    Int::class.javaObjectType,
                    Array<String>::class.java,
                    JarvisCapaCapaBusinessConfigShopGuideConfig::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the same order as the lookup; mask0 is boxed for the int slot and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(
                isBirthday,
                isEnterprise,
                isIdeaCreator,
                ideaCreatorTypes ,
                showImageTemplate,
                defaultShowType,
                alert,
                resourceVersion,
                liveTabConfig,
                entranceGoodsNoteType ,
                goodsTypes,
                shopGuideConfig,
                showMentionGoods,
                showVideoTemplate,
                templateCreatorApplyUrl,
                mask0,
                null
            )
        }

        override fun toJson(writer: JsonWriter, value: JarvisCapaCapaBusinessConfig?) {
            // The check runs before beginObject, so a rejected null leaves nothing half-written in
            // the writer.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            // Every property is written, nulls included, in the same key order as the options
            // table; whether a null-valued key actually appears is left to the writer's
            // serializeNulls setting.
            writer.name("is_birthday")
            nullableBooleanAdapter.toJson(writer, value.isBirthday)

            writer.name("is_enterprise")
            nullableBooleanAdapter.toJson(writer, value.isEnterprise)
            writer.name("is_idea_creator")
            nullableBooleanAdapter.toJson(writer, value.isIdeaCreator)
            writer.name("idea_creator_types")
            nullableArrayOfIntAdapter.toJson(writer, value.ideaCreatorTypes)

            writer.name("show_image_template")
            nullableBooleanAdapter.toJson(writer, value.showImageTemplate)
            writer.name("default_show_type")
            // defaultShowType and entranceGoodsNoteType share nullableIntAdapter, so any change to
            // how one Int is encoded affects both.
            nullableIntAdapter.toJson(writer, value.defaultShowType)
            writer.name("alert")
            nullableArrayOfJarvisCapaAlertConfigAdapter.toJson(writer, value.alert)

            writer.name("resource_version")
            nullableJarvisCapaCommonResourceVersionConfigAdapter.toJson(writer, value.resourceVersion)
            writer.name("live_tab_config")
            nullableJarvisCapaCapaBusinessConfigLiveTabConfigAdapter.toJson(writer, value.liveTabConfig)
            writer.name("entrance_goods_note_type")
            nullableIntAdapter.toJson(writer, value.entranceGoodsNoteType)
            writer.name("goods_types")
            nullableArrayOfStringAdapter.toJson(writer, value.goodsTypes)
            writer.name("shop_guide_config")
            nullableJarvisCapaCapaBusinessConfigShopGuideConfigAdapter.toJson(writer, value.shopGuideConfig)

            writer.name("show_mention_goods")
            nullableBooleanAdapter.toJson(writer, value.showMentionGoods)
            writer.name("show_video_template")
            nullableBooleanAdapter.toJson(writer, value.showVideoTemplate)
            writer.name("template_creator_apply_url")
            nullableStringAdapter.toJson(writer, value.templateCreatorApplyUrl)

            writer.endObject()
        }

}

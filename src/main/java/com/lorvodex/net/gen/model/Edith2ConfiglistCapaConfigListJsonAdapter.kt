/*
 * Converts JSON objects to and from Edith2ConfiglistCapaConfigList using Moshi. fromJson matches
 * keys through an options table and hands each value to a field adapter. It records in a bitmask
 * which optional fields appeared, then builds the object through the Kotlin default-argument
 * constructor, which it looks up once and caches. toJson writes the three keys back in a fixed
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistCapaConfigListJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistCapaConfigList>() {

    /**
     * Positions in this table are the cases in fromJson's when: 0 is plus_default_tab, 1 is
     * show_tabs and 2 is tab_type.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("plus_default_tab", "show_tabs", "tab_type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "plusDefaultTab")

    private val nullableArrayOfEdith2CapaTabDtoAdapter: JsonAdapter<Array<Edith2CapaTabDto>?> =
        moshi.adapter(Types.arrayOf(Edith2CapaTabDto::class.java), emptySet(), "showTabs")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tabType")

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistCapaConfigList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistCapaConfigList)"

    override fun fromJson(reader: JsonReader): Edith2ConfiglistCapaConfigList {
        reader.beginObject()
        var plusDefaultTab: kotlin.String? = null
        var showTabs: Array<Edith2CapaTabDto>? = null
        var tabType: Int? = null
        // Each bit that stays set tells the synthetic constructor to use that parameter's default
        var `mask$tuple`: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null plus_default_tab fails here; an absent one fails later at
                    // the missingProperty check.
                    plusDefaultTab = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("plusDefaultTab", "plus_default_tab", reader)
                }
                1 -> {
                    showTabs = this.nullableArrayOfEdith2CapaTabDtoAdapter.fromJson(reader)
                    // Clears bit 1. For example, {"plus_default_tab":"a","tab_type":3} clears only
                    // bit 2, leaving 0xfffffffb, so showTabs keeps its declared default and
                    // tabType gets 3.
                    `mask$tuple` = `mask$tuple` and 0xfffffffd.toInt()
                }
                2 -> {
                    tabType = this.nullableIntAdapter.fromJson(reader)
                    `mask$tuple` = `mask$tuple` and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Edith2ConfiglistCapaConfigList> = this.constructorRef ?:
        Edith2ConfiglistCapaConfigList::class.java.getDeclaredConstructor(String::class.java,
            Array<Edith2CapaTabDto>::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        if (plusDefaultTab == null) {
            throw Util.missingProperty("plusDefaultTab", "plus_default_tab", reader)
        }
        // Bit 0 is never cleared because plusDefaultTab is always passed explicitly; the trailing
        // null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(plusDefaultTab, showTabs, tabType, `mask$tuple`,
            null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistCapaConfigList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plus_default_tab")
        this.stringAdapter.toJson(writer, value.plusDefaultTab)
        writer.name("show_tabs")
        this.nullableArrayOfEdith2CapaTabDtoAdapter.toJson(writer, value.showTabs)
        writer.name("tab_type")
        this.nullableIntAdapter.toJson(writer, value.tabType)
        writer.endObject()
    }
}

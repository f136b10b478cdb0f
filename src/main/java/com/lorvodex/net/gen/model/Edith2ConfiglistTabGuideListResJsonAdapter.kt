/*
 * Converts Edith2ConfiglistTabGuideListRes to and from JSON by handing the tab_guides value to an
 * array adapter for Edith2ConfiglistTabGuideDTO fetched from Moshi. fromJson uses a one-bit mask
 * and a cached defaults constructor, so a missing tab_guides key leaves the property at its
 * default of null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistTabGuideListResJsonAdapter(moshi: Moshi) :
        JsonAdapter<Edith2ConfiglistTabGuideListRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tab_guides")

    /**
     * Types.arrayOf describes a Java array type, so the delegate yields an Array whose elements
     * stay null wherever the JSON array holds null.
     */
    private val nullableArrayOfEdith2ConfiglistTabGuideDTOAdapter:
            JsonAdapter<Array<Edith2ConfiglistTabGuideDTO?>?> =
            moshi.adapter(Types.arrayOf(Edith2ConfiglistTabGuideDTO::class.java), emptySet(),
            "tabGuides")

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTabGuideListRes>? = null

    override fun fromJson(reader: JsonReader): Edith2ConfiglistTabGuideListRes? {
        reader.beginObject()
        var tabGuides: Array<Edith2ConfiglistTabGuideDTO?>? = null
        // Each field read clears its bit, so the constructor keeps the value instead of the default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tabGuides =
                            nullableArrayOfEdith2ConfiglistTabGuideDTOAdapter.fromJson(reader)
                    // This is the only mask bit. If tab_guides never appears, mask0 stays -1 and
                    // the constructor applies the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs once and is then reused through constructorRef. Its
        // parameters are the array, the Int mask and the marker type, in that order.
        val localConstructor = constructorRef ?:
        Edith2ConfiglistTabGuideListRes::class.java.getDeclaredConstructor (Array<Edith2ConfiglistTabGuideDTO>::class.java,kotlin.Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        return localConstructor.newInstance(
                tabGuides,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTabGuideListRes?) {
        // A null object throws here; callers that must write null wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tab_guides")
        nullableArrayOfEdith2ConfiglistTabGuideDTOAdapter.toJson(writer, value.tabGuides)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the result: 21 characters for the prefix, 31 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("Edith2ConfiglistTabGuideListRes").append(')') 
    }
}

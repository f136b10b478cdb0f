/*
 * Converts Edith2LgsqBeatsModel to and from JSON with the keys time and beat. Unknown keys are
 * skipped, and a bit mask tracks which of the two keys were read. Any unread key then takes its
 * constructor default through the synthetic default-argument constructor, which is found once by
 * reflection and cached. Writing always passes both keys to the writer in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2LgsqBeatsModelJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2LgsqBeatsModel>() {

    /**
     * Index 0 is time and index 1 is beat, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "beat")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "time")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "beat")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Edith2LgsqBeatsModel").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Edith2LgsqBeatsModel>? = null

    override fun fromJson(reader: JsonReader): Edith2LgsqBeatsModel {
        var time: Double? = null
        var beat: Int? = null
        // A cleared bit marks a property that was read; set bits get their defaults in the synthetic constructor
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
           when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = nullableDoubleAdapter.fromJson(reader)
                    // If only time is present, the mask ends as 0xfffffffe. Bit 1 stays set, so
                    // beat takes its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    beat = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The arguments are Double, Int, the mask and the marker. The two property types are
            // boxed, which matches the nullable properties.
            localConstructor = Edith2LgsqBeatsModel::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The final null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            time,
            beat,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2LgsqBeatsModel?) {
        // Wrapping this adapter with nullSafe() is how a null model gets written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        nullableDoubleAdapter.toJson(writer, value.time)
        writer.name("beat")
        nullableIntAdapter.toJson(writer, value.beat)
        writer.endObject()
    }
}

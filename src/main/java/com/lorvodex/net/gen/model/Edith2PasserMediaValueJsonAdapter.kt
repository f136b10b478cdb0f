/*
 * Converts Edith2PasserMediaValue to and from a JSON object with Moshi. fromJson hands each known
 * key to a child adapter built once in the constructor, and records in a bit mask which keys
 * appeared. It then builds the object through the reflected default-argument constructor, which is
 * cached after first use. toJson writes the four properties back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class Edith2PasserMediaValueJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2PasserMediaValue>() {
    /**
     * The key order fixes the indexes selectName returns below: 0 status, 1 media, 2 medias, 3
     * feature.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "media", "medias",
            "feature")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "status")

    private val nullableEdith2PasserMediaMediaAdapter: JsonAdapter<Edith2PasserMediaMedia?> =
            moshi.adapter(Edith2PasserMediaMedia::class.java, emptySet(), "media")

    private val nullableArrayOfEdith2PasserMediaMediasAdapter: JsonAdapter<Array<Edith2PasserMediaMedias>?> =
            moshi.adapter(Types.arrayOf(Edith2PasserMediaMedias::class.java), emptySet(), "medias")

    private val nullableEdith2PasserMediaFeatureAdapter: JsonAdapter<Edith2PasserMediaFeature?> =
            moshi.adapter(Edith2PasserMediaFeature::class.java, emptySet(), "feature")

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaValue>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Edith2PasserMediaValue").append(')') }

    override fun fromJson(reader: JsonReader): Edith2PasserMediaValue {
        var status: BigDecimal? = null
        var media: Edith2PasserMediaMedia? = null
        var medias: Array<Edith2PasserMediaMedias>? = null
        var feature: Edith2PasserMediaFeature? = null
        // With all bits set, every parameter takes its default. Each key that is read clears its
        // own bit, so if all four keys arrive the mask ends as -16.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and a JSON null stores null but
                    // still clears the bit.
                    status = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    media = nullableEdith2PasserMediaMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    medias = nullableArrayOfEdith2PasserMediaMediasAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    feature = nullableEdith2PasserMediaFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<Edith2PasserMediaValue>? = constructorRef
        if (localConstructor == null) {
            // Looks up the constructor that takes the four properties, an int mask and a marker
            // parameter, which applies defaults for each parameter whose mask bit is still set.
            localConstructor = Edith2PasserMediaValue::class.java.getDeclaredConstructor(BigDecimal::class.java,
                    Edith2PasserMediaMedia::class.java, Array<Edith2PasserMediaMedias>::class.java,
                    Edith2PasserMediaFeature::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker slot. For example, if only media is present the mask
        // is -3, so status, medias and feature fall back to null.
        val result: Edith2PasserMediaValue = localConstructor.newInstance(status, media, medias,
                feature, mask0, null)
        return result
    }

    /**
     * Every property is written whether or not it is null; whether null ones appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Edith2PasserMediaValue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        nullableBigDecimalAdapter.toJson(writer, value.status)

        writer.name("media")
        nullableEdith2PasserMediaMediaAdapter.toJson(writer, value.media)

        writer.name("medias")
        nullableArrayOfEdith2PasserMediaMediasAdapter.toJson(writer, value.medias)

        writer.name("feature")
        nullableEdith2PasserMediaFeatureAdapter.toJson(writer, value.feature)

        writer.endObject()
    }
}

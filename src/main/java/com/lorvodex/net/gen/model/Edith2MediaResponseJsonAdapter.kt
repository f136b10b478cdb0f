/*
 * Converts Edith2MediaResponse to and from a JSON object with keys status, media and medias,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson reads
 * the keys in any order into locals, records which ones appeared in a bit mask, then builds the
 * object through a reflected default-argument constructor that is looked up once and cached.
 * toJson writes the three keys in a fixed order.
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

class Edith2MediaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2MediaResponse>() {

    /**
     * selectName returns the index of a matching name, 0 to 2 as the branches below expect, or -1
     * for any other name.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("status", "media", "medias")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "status")

    private val nullableEdith2MediaResponseMediaAdapter:
            JsonAdapter<Edith2MediaResponseMedia?> =
                moshi.adapter(Edith2MediaResponseMedia::class.java, emptySet(), "media")

    private val nullableArrayOfEdith2MediaResponseMediasAdapter:
            JsonAdapter<Array<Edith2MediaResponseMedias>?> =
                moshi.adapter(Types.arrayOf(Edith2MediaResponseMedias::class.java), emptySet(),
                    "medias")

    @Volatile
    private var constructorRef: Constructor<Edith2MediaResponse>? = null

    override fun fromJson(reader: JsonReader): Edith2MediaResponse {
        var localConstructor: Constructor<Edith2MediaResponse>? = constructorRef
        var status: BigDecimal? = null
        var media: Edith2MediaResponseMedia? = null
        var medias: Array<Edith2MediaResponseMedias>? = null
        // Every bit starts set, meaning use the parameter default, and each key read clears its
        // bit: a body with only media gives -1 and 0x2.inv() = -3, so status and medias keep their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    media = nullableEdith2MediaResponseMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    medias = nullableArrayOfEdith2MediaResponseMediasAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // Matches the constructor taking the three values, an int mask and Moshi's marker
            // type; newInstance passes null for the marker.
            localConstructor = Edith2MediaResponse::class.java.getDeclaredConstructor(
                    java.math.BigDecimal::class.java,
                    Edith2MediaResponseMedia::class.java,
                    Array<Edith2MediaResponseMedias>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(status, media, medias, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2MediaResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableBigDecimalAdapter.toJson(writer, value.status)
        writer.name("media")
        nullableEdith2MediaResponseMediaAdapter.toJson(writer, value.media)
        writer.name("medias")
        nullableArrayOfEdith2MediaResponseMediasAdapter.toJson(writer, value.medias)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Edith2MediaResponse)"
}

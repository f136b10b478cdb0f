/*
 * Converts Edith2ConfiglistEffectCvRes to and from JSON with Moshi, using one nullable string
 * adapter for all three fields. fromJson marks each key it sees in a bitmask and builds the object
 * through the cached Kotlin default-argument constructor. toJson writes the keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2ConfiglistEffectCvResJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistEffectCvRes>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("zip_url", "zip_md5", "output_extra_args")

    /**
     * Shared by zipUrl, zipMd5 and outputExtraArgs, which are all nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "zipUrl")

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistEffectCvRes>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistEffectCvRes)"

    override fun fromJson(reader: JsonReader): Edith2ConfiglistEffectCvRes {
        reader.beginObject()
        var zipUrl: kotlin.String? = null
        var zipMd5: kotlin.String? = null
        var outputExtraArgs: kotlin.String? = null
        // Each bit that stays set tells the synthetic constructor to use that parameter's default
        var `mask$tuple`: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    zipUrl = this.nullableStringAdapter.fromJson(reader)
                    // Each key clears its own bit: zip_url clears bit 0, zip_md5 bit 1 and
                    // output_extra_args bit 2. For {"zip_md5":null} the mask ends as 0xfffffffd,
                    // so zipUrl and outputExtraArgs take their defaults. Because those defaults
                    // are null, an absent key and an explicit null give the same object.
                    `mask$tuple` = `mask$tuple` and 0xfffffffe.toInt()
                }
                1 -> {
                    zipMd5 = this.nullableStringAdapter.fromJson(reader)
                    `mask$tuple` = `mask$tuple` and 0xfffffffd.toInt()
                }
                2 -> {
                    outputExtraArgs = this.nullableStringAdapter.fromJson(reader)
                    `mask$tuple` = `mask$tuple` and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is resolved reflectively on the first call and kept in constructorRef
        // for later calls.
        val localConstructor: Constructor<Edith2ConfiglistEffectCvRes> = this.constructorRef ?:
        Edith2ConfiglistEffectCvRes::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(zipUrl, zipMd5, outputExtraArgs, `mask$tuple`,
            null)
    }

    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistEffectCvRes?) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zip_url")
        this.nullableStringAdapter.toJson(writer, value.zipUrl)
        writer.name("zip_md5")
        this.nullableStringAdapter.toJson(writer, value.zipMd5)
        writer.name("output_extra_args")
        this.nullableStringAdapter.toJson(writer, value.outputExtraArgs)
        writer.endObject()
    }
}

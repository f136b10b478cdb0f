/*
 * Converts ApiSnsInspirationEffectCvCvOriginMedias to and from a JSON object keyed file_id,
 * media_type and unique_id. Reading matches each key against a fixed options table and decodes the
 * value through a shared nullable adapter. It records in a bitmask which fields appeared, then
 * builds the object through the class's default-argument constructor, which is found by reflection
 * once and cached. Writing emits the three keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ApiSnsInspirationEffectCvCvOriginMediasJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiSnsInspirationEffectCvCvOriginMedias>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_id", "media_type",
            "unique_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fileId")

    /**
     * Values come from whatever BigDecimal adapter the supplied Moshi provides, looked up once
     * when this adapter is created.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "mediaType")

    @Volatile
    private var constructorRef: Constructor<ApiSnsInspirationEffectCvCvOriginMedias>? = null

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ApiSnsInspirationEffectCvCvOriginMedias")
            .append(')') }

    override fun fromJson(reader: JsonReader): ApiSnsInspirationEffectCvCvOriginMedias {
        var fileId: String? = null
        var mediaType: BigDecimal? = null
        var uniqueId: String? = null
        // Each set bit tells the default constructor to use the declared default for that
        // parameter, and clearing bit 0, 1 or 2 marks fileId, mediaType or uniqueId as read.
        // Reading only file_id and unique_id leaves 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field gets that null
                    // rather than its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    mediaType = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    uniqueId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading the volatile field once means concurrent first calls may each resolve the
        // constructor, and each stores an equivalent reference.
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            val constructor = ApiSnsInspirationEffectCvCvOriginMedias::class.java.getDeclaredConstructor(String::class.java, BigDecimal::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(fileId, mediaType, uniqueId, mask0, null)
        } else {
            localConstructor.newInstance(fileId, mediaType, uniqueId, mask0,
                        null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSnsInspirationEffectCvCvOriginMedias?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_id")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("media_type")
        nullableBigDecimalAdapter.toJson(writer, value.mediaType)
        writer.name("unique_id")
        nullableStringAdapter.toJson(writer, value.uniqueId)
        writer.endObject()
    }
}

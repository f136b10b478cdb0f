/*
 * Converts ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests to and from JSON with
 * Moshi, passing each field to a child adapter built once in the constructor. fromJson reads the
 * object's keys in any order and records in a bitmask which optional fields were present. It then
 * builds the instance through the class's synthetic defaults constructor, which is looked up by
 * reflection once and cached. toJson writes all four keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson (0 id, 1 media, 2 medias, 3 feature).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "media", "medias", "feature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaAdapter: JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia?> = moshi.adapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia::class.java, emptySet(), "media")

    private val nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter: JsonAdapter<Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>?> = moshi.adapter(Types.arrayOf(ApiSnsV1MediaAiPhoto3dRequestsMedias::class.java), emptySet(), "medias")

    private val nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?> = moshi.adapter(ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, emptySet(), "feature")

    @Volatile
    private var constructorRef: Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>? = null

    override fun toString(): String = buildString(81) {
            append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests {
        var id: String? = null
        var media: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia? = null
        var medias: Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null
        var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
        // Every bit starts set, meaning use that parameter's default, and reading a field clears
        // its bit (bit 1 media, bit 2 medias, bit 3 feature). Bit 0, for id, is never cleared
        // because id has no default. Example: JSON with only id and medias gives -1 and 0xfffffffb
        // = 0xfffffffb, so media and feature take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    media = nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed to the constructor as read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    medias = nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    feature = nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests> = constructorRef ?:
                ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests::class.java.getDeclaredConstructor(String::class.java, ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia::class.java, Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>::class.java, ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // mask0 tells the constructor which arguments to replace with defaults, and the trailing
        // null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            media,
            medias,
            feature,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("media")
        nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaAdapter.toJson(writer, value.media)
        writer.name("medias")
        nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter.toJson(writer, value.medias)
        writer.name("feature")
        nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter.toJson(writer, value.feature)
        writer.endObject()
    }
}

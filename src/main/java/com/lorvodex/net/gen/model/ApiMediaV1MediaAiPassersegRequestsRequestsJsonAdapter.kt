/*
 * Converts ApiMediaV1MediaAiPassersegRequestsRequests to and from a JSON object with the keys id,
 * media, medias and feature. Nested values go to adapters obtained from the same Moshi instance.
 * fromJson collects locals, tracks which keys are present in a bitmask and constructs the object
 * through the cached synthetic defaults constructor. toJson writes the four keys in declaration
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiMediaV1MediaAiPassersegRequestsRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMediaV1MediaAiPassersegRequestsRequests>() {
    /**
     * Positions 0 to 3 are the selectName results matched in fromJson, and each position matches
     * the bit its branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "media", "medias", "feature")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, kotlin.collections.emptySet(), "id")

    /**
     * Requested from the Moshi instance passed in, so nested media objects use whatever adapter
     * that instance resolves for the media type.
     */
    private val nullableApiMediaV1MediaAiPassersegRequestsMediaAdapter: JsonAdapter<ApiMediaV1MediaAiPassersegRequestsMedia?> = moshi.adapter<ApiMediaV1MediaAiPassersegRequestsMedia?>(ApiMediaV1MediaAiPassersegRequestsMedia::class.java, kotlin.collections.emptySet(), "media")

    /**
     * Types.arrayOf builds the Java array type, so Moshi supplies an array adapter that reads and
     * writes each element through the media type's adapter.
     */
    private val nullableArrayOfApiMediaV1MediaAiPassersegRequestsMediaAdapter: JsonAdapter<kotlin.Array<ApiMediaV1MediaAiPassersegRequestsMedia>?> = moshi.adapter<kotlin.Array<ApiMediaV1MediaAiPassersegRequestsMedia>?>(com.squareup.moshi.Types.arrayOf(ApiMediaV1MediaAiPassersegRequestsMedia::class.java), kotlin.collections.emptySet(), "medias")

    /**
     * The feature type is shared with another request model; its adapter comes from the same Moshi
     * instance.
     */
    private val nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?> = moshi.adapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?>(ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, kotlin.collections.emptySet(), "feature")

    
    /**
     * Cached after the first fromJson call. The field is volatile, and two threads racing on the
     * first call each perform the identical lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ApiMediaV1MediaAiPassersegRequestsRequests>? = null

    /**
     * The capacity is 64: 21 prefix characters, 42 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): kotlin.String = StringBuilder(64).append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiPassersegRequestsRequests").append(')').toString()

    override fun fromJson(reader: JsonReader): ApiMediaV1MediaAiPassersegRequestsRequests {
        // Starts with all 32 bits set, and bits 0 to 3 map to id, media, medias and feature. An
        // empty object {} leaves the mask at -1, so every property takes its null default.
        var mask0 = -1
        var id: kotlin.String? = null
        var media: ApiMediaV1MediaAiPassersegRequestsMedia? = null
        var medias: kotlin.Array<ApiMediaV1MediaAiPassersegRequestsMedia>? = null
        var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate of any key replaces the value read earlier, and the bit
                    // stays cleared.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    media = nullableApiMediaV1MediaAiPassersegRequestsMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // When media and medias are both present, both are kept; nothing here relates
                    // the two or checks one against the other.
                    medias = nullableArrayOfApiMediaV1MediaAiPassersegRequestsMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    feature = nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The cache is read once, so a concurrent write between the check and the use does not
        // change which constructor is called.
        val localConstructorRef = this.constructorRef
        return (
            if (localConstructorRef == null) {
                // The array parameter is looked up by its Java array class, and the trailing Int
                // and marker parameters belong to the default-arguments constructor. For example,
                // a body with only id passes mask 0xfffffffe, so media, medias and feature default
                // to null.
                val constructorRef =
                    ApiMediaV1MediaAiPassersegRequestsRequests::class.java.getDeclaredConstructor(kotlin.String::class.java, ApiMediaV1MediaAiPassersegRequestsMedia::class.java, kotlin.Array<ApiMediaV1MediaAiPassersegRequestsMedia>::class.java, ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, kotlin.Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .let {
                        this.constructorRef = it
                        it
                    }
                constructorRef
            } else {
                localConstructorRef
            }
        ).newInstance(
                id,
                media,
                medias,
                feature,
                mask0,
                null
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiMediaV1MediaAiPassersegRequestsRequests?) {
        // Throws instead of writing JSON null; callers that need null support wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written in declaration order, and null properties are passed to their
        // adapters unchanged.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)

        writer.name("media")
        this.nullableApiMediaV1MediaAiPassersegRequestsMediaAdapter.toJson(writer, value.media)

        writer.name("medias")
        this.nullableArrayOfApiMediaV1MediaAiPassersegRequestsMediaAdapter.toJson(writer, value.medias)

        writer.name("feature")
        this.nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter.toJson(writer, value.feature)

        writer.endObject()
    }
}

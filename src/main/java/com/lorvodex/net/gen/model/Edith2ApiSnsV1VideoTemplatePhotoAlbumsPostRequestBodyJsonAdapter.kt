/*
 * Converts JSON to and from the request body object. fromJson reads the object key by key: the
 * fixed name list turns each key into an index, and a delegate adapter for the value's type reads
 * the value. It then builds the instance through the constructor that takes a defaults bit mask,
 * so optional keys that were absent get the data class defaults. toJson writes all nine keys in
 * declaration order. The reflected constructor is looked up on first use and cached in a volatile
 * field shared by all later calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBodyJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on, so reordering or inserting names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("weight", "version", "photo_album_id", "category_id",
            "page_size", "is_position", "source", "recommend_album_id", "recommend_fragment_infos")
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, kotlin.collections.setOf(), "pageSize")
    /**
     * Non-null BigDecimal adapter, used only for the required weight and version properties.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(java.math.BigDecimal::class.java, kotlin.collections.setOf(), "weight")
    /**
     * Nullable BigDecimal adapter, shared by photo_album_id, category_id, source and
     * recommend_album_id.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(java.math.BigDecimal::class.java, kotlin.collections.setOf(), "photoAlbumId")
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, kotlin.collections.setOf(), "isPosition")
    /**
     * Reads and writes recommend_fragment_infos as a Java array of the element type, built with
     * Types.arrayOf to match the property's Array type.
     */
    private val nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter = moshi.adapter<kotlin.Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?>(com.squareup.moshi.Types.arrayOf(ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos::class.java), kotlin.collections.setOf(), "recommendFragmentInfos")

    // Cached synthetic constructor taking the defaults bit mask
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody>? = null

    override fun toString(): kotlin.String {
        return buildString(75) { append("GeneratedJsonAdapter(Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody)") }
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A missing
     * weight or version fails when the object is built, while an explicit JSON null for either
     * fails while that key is read.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody {
        var weight: java.math.BigDecimal? = null
        var version: java.math.BigDecimal? = null
        var photoAlbumId: java.math.BigDecimal? = null
        var categoryId: java.math.BigDecimal? = null
        var pageSize: kotlin.String? = null
        var isPosition: kotlin.Boolean? = null
        var source: java.math.BigDecimal? = null
        var recommendAlbumId: java.math.BigDecimal? = null
        var recommendFragmentInfos: kotlin.Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null

        // Starts with all bits set, meaning every parameter uses its default. Each optional key
        // that is read clears the bit at its parameter position.
        var mask:kotlin.Int =-1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // weight and version never touch the mask, because they have no default and are
                // always passed explicitly.
                0 -> weight = bigDecimalAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("weight", "weight", reader)

                1 -> version = bigDecimalAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("version", "version", reader)

                2 -> {
                    photoAlbumId = nullableBigDecimalAdapter.fromJson(reader)
                    // Clears bit 2, which is photoAlbumId's parameter position. An explicit JSON
                    // null still clears it, so the property ends up null by choice rather than by
                    // default.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    categoryId = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    pageSize = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    isPosition = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    source = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    recommendAlbumId = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    recommendFragmentInfos = nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter.fromJson(reader)
                    // Clears bit 8 for the last parameter. Example: if only photo_album_id and
                    // page_size arrive, the mask is -1 with bits 2 and 4 cleared, and the other
                    // optional parameters take their defaults.
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left
                    // mid-pair and the next hasNext/selectName would fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Copying the field into a local keeps the reads consistent within this call even if
        // another thread stores the field at the same time.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The signature lists the nine property types, then an int for the mask, then the
            // marker type. It must match the constructor declared for defaults, or the lookup
            // throws.
            constructorRef = Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody::class.java.getDeclaredConstructor(
                    java.math.BigDecimal::class.java,
                    java.math.BigDecimal::class.java,
                    java.math.BigDecimal::class.java,
                    java.math.BigDecimal::class.java,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaObjectType,
                    java.math.BigDecimal::class.java,
                    java.math.BigDecimal::class.java,
                    kotlin.Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
            localConstructorRef = constructorRef
        }
        // The last argument fills the marker slot and is passed as null. The required values are
        // checked here, after the whole object has been read.
        return localConstructorRef!!.newInstance(
                weight ?: throw com.squareup.moshi.internal.Util.missingProperty("weight", "weight", reader),
                version ?: throw com.squareup.moshi.internal.Util.missingProperty("version", "version", reader),
                photoAlbumId,
                categoryId,
                pageSize,
                isPosition,
                source,
                recommendAlbumId,
                recommendFragmentInfos,
                mask,
                /*DefaultConstructorMarker*/ null)
    }

    /**
     * A null value is rejected here. Callers that need null support must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including nullable ones holding null. Whether those nulls appear
        // in the output is decided by the writer's own null handling.
        writer.beginObject()
        writer.name("weight")
        bigDecimalAdapter.toJson(writer, value.weight)
        writer.name("version")
        bigDecimalAdapter.toJson(writer, value.version)
        writer.name("photo_album_id")
        nullableBigDecimalAdapter.toJson(writer, value.photoAlbumId)
        writer.name("category_id")
        nullableBigDecimalAdapter.toJson(writer, value.categoryId)
        writer.name("page_size")
        nullableStringAdapter.toJson(writer, value.pageSize)
        writer.name("is_position")
        nullableBooleanAdapter.toJson(writer, value.isPosition)
        writer.name("source")
        nullableBigDecimalAdapter.toJson(writer, value.source)
        writer.name("recommend_album_id")
        nullableBigDecimalAdapter.toJson(writer, value.recommendAlbumId)
        writer.name("recommend_fragment_infos")
        nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter.toJson(writer, value.recommendFragmentInfos)
        writer.endObject()
    }
}

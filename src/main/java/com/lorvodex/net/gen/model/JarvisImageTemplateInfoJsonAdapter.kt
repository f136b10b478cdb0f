/*
 * Converts between JSON objects and JarvisImageTemplateInfo with Moshi. fromJson matches each name
 * against options, decodes the value through one of four delegate adapters, and clears that
 * field's bit in mask0. It then builds the object through Kotlin's defaults constructor, which is
 * looked up by reflection once and cached in constructorRef. toJson writes the eleven fields back
 * under the same JSON names in declaration order. The delegate adapters are resolved from the
 * Moshi instance when this adapter is created.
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

class JarvisImageTemplateInfoJsonAdapter(
moshi: Moshi
) : JsonAdapter<JarvisImageTemplateInfo>() {
    /**
     * Position in this list is the index selectName returns, and fromJson uses that index both as
     * its branch and as the mask bit, so adding or reordering names must keep the branches and the
     * constructor argument order in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "cn_name", "introduction", "first_image_demo", "first_origin_image",
            "first_image_user", "source_url", "source_md5", "banner_cover",
            "backgroud_color", "sideslip_images")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "id")

    /**
     * Shared by all eight String fields, so each is decoded and encoded with the same nullable
     * string handling.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "cnName")

    private val nullableJarvisuserAdapter: JsonAdapter<Jarvisuser?> =
            moshi.adapter(Jarvisuser::class.java, emptySet(), "firstImageUser")

    /**
     * Types.arrayOf gives Moshi an array type for the element class, so it supplies an adapter
     * that reads a JSON array into Array<JarvisImageTemplateSlieSlipImage> and writes it back.
     */
    private val nullableArrayOfJarvisImageTemplateSlieSlipImageAdapter:
            JsonAdapter<Array<JarvisImageTemplateSlieSlipImage>?> = moshi.adapter(Types.arrayOf(JarvisImageTemplateSlieSlipImage::class.java),
            emptySet(), "sideslipImages")

    @Volatile
    private var constructorRef: Constructor<JarvisImageTemplateInfo>? =
            null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("JarvisImageTemplateInfo")
                    .append(')')
        }
    }

    /**
     * Reads one JSON object; names outside options are skipped, and fields whose names never
     * appear keep their constructor default.
     */
    override fun fromJson(reader: JsonReader): JarvisImageTemplateInfo {
        var id: BigDecimal? = null
        var cnName: String? = null
        var introduction: String? = null
        var firstImageDemo: String? = null
        var firstOriginImage: String? = null
        var firstImageUser: Jarvisuser? = null
        var sourceUrl: String? = null
        var sourceMd5: String? = null
        var bannerCover: String? = null
        var backgroudColor: String? = null
        var sideslipImages: Array<JarvisImageTemplateSlieSlipImage>? = null
        // Bit n stands for constructor parameter n, and a set bit makes the constructor use that
        // parameter's default. Example: input {"id":1,"cn_name":"a"} clears bits 0 and 1, leaving
        // 0xfffffffc, so parameters 2 to 10 take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here still clears the bit and passes null, which equals the null
                // default of every field in this class; a repeated name overwrites the value read
                // earlier.
                0 -> {
                    id = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cnName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    introduction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstImageDemo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    firstOriginImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    firstImageUser = nullableJarvisuserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sourceUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sourceMd5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bannerCover = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    backgroudColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    sideslipImages =
                            nullableArrayOfJarvisImageTemplateSlieSlipImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object before the caller reads
        // on.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<JarvisImageTemplateInfo> =
                this.constructorRef ?: JarvisImageTemplateInfo::class.java.getDeclaredConstructor(BigDecimal::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Jarvisuser::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        Array<JarvisImageTemplateSlieSlipImage>::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The defaults constructor takes the eleven values, then the mask, then a marker argument
        // passed as null; the argument order must match the getDeclaredConstructor parameter list
        // above.
        return localConstructor.newInstance(id,
                cnName,
                introduction,
                firstImageDemo,
                firstOriginImage,
                firstImageUser,
                sourceUrl,
                sourceMd5,
                bannerCover,
                backgroudColor,
                sideslipImages,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: JarvisImageTemplateInfo?) {
        // A null object is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written, null or not; whether a null field's name and value reach the
        // output depends on the writer's null-serialization setting.
        writer.name("id")
        nullableBigDecimalAdapter.toJson(writer, value.id)
        writer.name("cn_name")
        nullableStringAdapter.toJson(writer, value.cnName)
        writer.name("introduction")
        nullableStringAdapter.toJson(writer, value.introduction)
        writer.name("first_image_demo")
        nullableStringAdapter.toJson(writer, value.firstImageDemo)
        writer.name("first_origin_image")
        nullableStringAdapter.toJson(writer, value.firstOriginImage)
        writer.name("first_image_user")
        nullableJarvisuserAdapter.toJson(writer, value.firstImageUser)
        writer.name("source_url")
        nullableStringAdapter.toJson(writer, value.sourceUrl)
        writer.name("source_md5")
        nullableStringAdapter.toJson(writer, value.sourceMd5)
        writer.name("banner_cover")
        nullableStringAdapter.toJson(writer, value.bannerCover)
        writer.name("backgroud_color")
        nullableStringAdapter.toJson(writer, value.backgroudColor)
        writer.name("sideslip_images")
        nullableArrayOfJarvisImageTemplateSlieSlipImageAdapter.toJson(writer, value.sideslipImages)
        writer.endObject()
    }
}

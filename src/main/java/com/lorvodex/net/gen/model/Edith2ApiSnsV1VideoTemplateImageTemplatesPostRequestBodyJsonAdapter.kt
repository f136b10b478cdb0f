/*
 * Converts the image-templates request body to and from JSON. fromJson reads values for the six
 * known keys and skips the rest. It keeps a bit mask of which keys appeared, then builds the
 * object through the Kotlin defaults constructor, so properties that were never read take their
 * declared defaults. That constructor is looked up by reflection once and cached. toJson writes
 * all six keys in a fixed order, passing each value to its adapter whether it is null or not.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor
import java.math.BigDecimal

@Suppress("NAME_SHADOWING", "DEPRECATION")
class Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody>() {
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody>? = null

    /**
     * The order here fixes the indices 0 to 5 that selectName returns, which match both the when
     * branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_template_id", "category_id",
        "page_size", "is_position", "version", "source")

    /**
     * One BigDecimal adapter serves image_template_id, category_id and version.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "imageTemplateId")

    /**
     * javaObjectType requests boxed Integer, so the value can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "pageSize")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isPosition")

    override fun toString(): String =
        "GeneratedJsonAdapter(Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody)"
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody {
        reader.beginObject()
        // Each cleared bit marks a property read from JSON; set bits use the constructor defaults.
        var mask0 = -1
        var imageTemplateId: BigDecimal? = null
        var categoryId: BigDecimal? = null
        var pageSize: Int? = null
        var isPosition: Boolean? = null
        var version: BigDecimal? = null
        var source: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch n clears bit n; after reading only image_template_id and page_size, the
                // mask is -1 & ~1 & ~4 = 0xFFFFFFFA.
                0 -> { imageTemplateId = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFEL.toInt()
                }
                1 -> { categoryId = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFDL.toInt()
                }
                2 -> { pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFBL.toInt()
                }
                3 -> { isPosition = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7L.toInt()
                }
                4 -> { version = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEFL.toInt()
                }
                5 -> { source = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDFL.toInt()
                }
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // The parameter list must match the constructor Kotlin generates for the defaults: the six
        // property types, then an int mask, then the marker type. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor = this.constructorRef ?: Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody::class.java.getDeclaredConstructor( BigDecimal::class.java,
            BigDecimal::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, BigDecimal::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, so a key sent
        // as JSON null stays null, while an absent key takes its default. The trailing null fills
        // the marker slot.
        return localConstructor.newInstance( imageTemplateId, categoryId, pageSize, isPosition, version, source,
            mask0,
            null)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, so the output always has all six
        // names.
        writer.name("image_template_id")
        nullableBigDecimalAdapter.toJson(writer, value.imageTemplateId)
        writer.name("category_id")
        nullableBigDecimalAdapter.toJson(writer, value.categoryId)
        writer.name("page_size")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.name("is_position")
        nullableBooleanAdapter.toJson(writer, value.isPosition)
        writer.name("version")
        nullableBigDecimalAdapter.toJson(writer, value.version)
        writer.name("source")
        nullableIntAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}

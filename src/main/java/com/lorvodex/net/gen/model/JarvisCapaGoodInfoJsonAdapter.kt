/*
 * Converts between JarvisCapaGoodInfo and JSON objects keyed by snake_case names, using Moshi.
 * fromJson matches each key to one of nine nullable locals by index and clears that key's bit in a
 * mask. It then builds the object through the class's default-arguments constructor, which is
 * found by reflection and cached, so unseen keys keep their defaults. toJson writes all nine keys
 * back in the same order, using one shared String adapter and one BigDecimal adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaGoodInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaGoodInfo>() {
    /**
     * The order here fixes the index that selectName returns; the when branches, the mask bits and
     * the constructor argument order all depend on it, so adding a key means changing all four
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "id", "package_id", "price", "subtitle", "image", "price_desc", "type", "ui_type")
    /**
     * This adapter is shared by the eight String properties; only price uses the BigDecimal
     * adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaGoodInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGoodInfo)"

    override
    fun fromJson(reader: JsonReader): JarvisCapaGoodInfo {
        var productId: String? = null
        var id: String? = null
        var packageId: String? = null
        var price: BigDecimal? = null
        var subtitle: String? = null
        var image: String? = null
        var priceDesc: String? = null
        var type: String? = null
        var uiType: String? = null

        // With all bits set, every parameter takes its default, and each branch clears the bit at
        // its option index. For example, JSON with only "price" and "type" gives -1 and 0xfffffff7
        // and 0xffffff7f = 0xffffff77, so parameters 3 and 7 come from the JSON and the rest from
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A repeated key is simply read again, so its later value wins.
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    packageId = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    price = nullableBigDecimalAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    image = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    priceDesc = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    type = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    uiType = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must list the nine properties in declaration order, then the Int
        // mask and the marker, to match the default-arguments constructor Kotlin emits. Any
        // mismatch fails with NoSuchMethodException on the first parse.
        val localConstructor: Constructor<JarvisCapaGoodInfo> =
                this.constructorRef ?: JarvisCapaGoodInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, BigDecimal::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot, which only serves to set this constructor's
        // signature apart.
        return localConstructor.newInstance(
            productId,
            id,
            packageId,
            price,
            subtitle,
            image,
            priceDesc,
            type,
            uiType,
            mask0,
            null
        )
    }

    override
    fun toJson(writer: JsonWriter, value: JarvisCapaGoodInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, with nulls passed to the writer, whose own null setting
        // decides whether those pairs appear in the output.
        writer.beginObject()
        writer.name("product_id")
        nullableStringAdapter.toJson(writer, value.productId)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("package_id")
        nullableStringAdapter.toJson(writer, value.packageId)

        writer.name("price")
        nullableBigDecimalAdapter.toJson(writer, value.price)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("price_desc")
        nullableStringAdapter.toJson(writer, value.priceDesc)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("ui_type")
        nullableStringAdapter.toJson(writer, value.uiType)

        writer.endObject()
    }
}

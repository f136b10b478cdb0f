/*
 * Converts JarvisPageSearchRes to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed options table, decodes its value with the array adapter for that element type,
 * and builds the result after the object ends. toJson writes all five keys in a fixed order. The
 * element adapters are built once per adapter instance from the supplied Moshi.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JarvisPageSearchResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisPageSearchRes>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is locations, through 4,
     * which is goods_seller.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locations", "users", "goods",
        "goods_order", "goods_seller")

    private val nullableArrayOfJarvisLocationDescInfoAdapter: JsonAdapter<Array<JarvisLocationDescInfo>?> =
        moshi.adapter(Types.arrayOf(JarvisLocationDescInfo::class.java), emptySet(), "locations")

    private val nullableArrayOfJarvisCapaUserInfoAdapter: JsonAdapter<Array<JarvisCapaUserInfo>?> =
        moshi.adapter(Types.arrayOf(JarvisCapaUserInfo::class.java),
        emptySet(), "users")

    /**
     * Reused for goods, goods_order and goods_seller, since all three hold JarvisCapaGoodInfo.
     */
    private val nullableArrayOfJarvisCapaGoodInfoAdapter: JsonAdapter<Array<JarvisCapaGoodInfo>?> =
        moshi.adapter(Types.arrayOf(JarvisCapaGoodInfo::class.java), emptySet(), "goods")

    override fun toString(): String = "GeneratedJsonAdapter(JarvisPageSearchRes)"

    override fun fromJson(reader: JsonReader): JarvisPageSearchRes {
        var locations: Array<JarvisLocationDescInfo>? = null
        var users: Array<JarvisCapaUserInfo>? = null
        var goods: Array<JarvisCapaGoodInfo>? = null
        var goodsOrder: Array<JarvisCapaGoodInfo>? = null
        var goodsSeller: Array<JarvisCapaGoodInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not listed. For
            // example, {"goods_order":[],"x":1} yields 3 and then -1. If a key repeats, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> locations = nullableArrayOfJarvisLocationDescInfoAdapter.fromJson(reader)
                1 -> users = nullableArrayOfJarvisCapaUserInfoAdapter.fromJson(reader)
                2 -> goods = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
                3 -> goodsOrder = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
                4 -> goodsSeller = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped, both name and value, so the reader moves on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that is missing from the JSON leaves its field null.
        return JarvisPageSearchRes(
            locations = locations,
            users = users,
            goods = goods,
            goodsOrder = goodsOrder,
            goodsSeller = goodsSeller
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisPageSearchRes?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() deals with null
        // before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its array is null; the writer's serializeNulls setting
        // decides whether a null pair appears in the output.
        writer.beginObject()
        writer.name("locations")
        nullableArrayOfJarvisLocationDescInfoAdapter.toJson(writer, value.locations)
        writer.name("users")
        nullableArrayOfJarvisCapaUserInfoAdapter.toJson(writer, value.users)
        writer.name("goods")
        nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goods)
        writer.name("goods_order")
        nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goodsOrder)
        writer.name("goods_seller")
        nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goodsSeller)
        writer.endObject()
    }
}

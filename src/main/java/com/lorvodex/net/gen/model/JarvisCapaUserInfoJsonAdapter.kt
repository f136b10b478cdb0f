/*
 * Converts JarvisCapaUserInfo to and from JSON with Moshi. Construction looks up one shared
 * adapter per value type (String, BigDecimal, Boolean), and both directions hand each field to one
 * of them. Reading matches key names against a fixed option table and records in a bit mask which
 * fields were seen. It then builds the object through the Kotlin defaults constructor, which is
 * found by reflection on first use and cached. Writing emits all thirteen keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaUserInfo>() {

    /**
     * Key order here sets the indices matched by the when branches in fromJson. Reordering or
     * inserting a name shifts every later index and sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "desc", "nickname", "images", "rid", "fans", "likes", 
            "ndiscovery", "red_official_verified", "red_official_verify_type", "show_red_official_verify_icon", 
            "userid", "type", "ui_type"
            
    )

    /**
     * One String adapter serves all seven text fields; the last argument only names the field in
     * Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "desc")
    /**
     * Shared by fans, likes, ndiscovery and red_official_verify_type, so these numbers are held as
     * exact decimals.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
                moshi.adapter(BigDecimal::class.java, emptySet(), "fans")
    /**
     * javaObjectType requests the boxed java.lang.Boolean so that a JSON null can be carried; the
     * primitive boolean type cannot hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "redOfficialVerified")

	/**
	 * Volatile so that a constructor cached by one thread is visible to the others. Two threads
	 * racing on first use may each look it up, which only repeats the reflection.
	 */
	@Volatile
    private var constructorRef: Constructor<JarvisCapaUserInfo>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JarvisCapaUserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisCapaUserInfo {
        var desc: String? = null
        var nickname: String? = null
        var images: String? = null
        var rid: String? = null
        var fans: BigDecimal? = null
        var likes: BigDecimal? = null
        var ndiscovery: BigDecimal? = null
        var redOfficialVerified: Boolean? = null
        var redOfficialVerifyType: BigDecimal? = null
        var showRedOfficialVerifyIcon: Boolean? = null
        var userid: String? = null
        var type: String? = null
        var uiType: String? = null

        // Starts with all bits set, meaning every parameter takes its default, and each key read
        // clears its bit. Example: reading only desc (bit 0) and fans (bit 4) gives -1 and ~1 and
        // ~16 = -18.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key or -1. A repeated key is read again, and
            // its later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects or arrays, are
                    // skipped so that extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    rid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    fans = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    likes = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    ndiscovery = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    redOfficialVerifyType = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    uiType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()

        // Looks up the synthetic constructor that takes the thirteen properties plus an Int mask
        // and a marker. Set mask bits make it substitute the declared defaults, which are all null
        // here.
        val constructor = constructorRef ?:
            JarvisCapaUserInfo::class.java.getDeclaredConstructor(String::class.java,String::class.java,String::class.java,String::class.java,BigDecimal::class.java,BigDecimal::class.java,BigDecimal::class.java,Boolean::class.javaObjectType,BigDecimal::class.java,Boolean::class.javaObjectType,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // The trailing null fills the marker parameter.
        return constructor.newInstance(desc,nickname,images,rid,fans,likes,ndiscovery,redOfficialVerified,redOfficialVerifyType,
					showRedOfficialVerifyIcon,userid,type,uiType,mask0,null)
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaUserInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written every time. Null properties still go through the nullable
        // adapters, and JsonWriter drops those pairs unless serializeNulls is on.
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value.images)
        writer.name("rid")
        nullableStringAdapter.toJson(writer, value.rid)
        writer.name("fans")
        nullableBigDecimalAdapter.toJson(writer, value.fans)
        writer.name("likes")
        nullableBigDecimalAdapter.toJson(writer, value.likes)
        writer.name("ndiscovery")
        nullableBigDecimalAdapter.toJson(writer, value.ndiscovery)
        writer.name("red_official_verified")
        nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
        writer.name("red_official_verify_type")
        nullableBigDecimalAdapter.toJson(writer, value.redOfficialVerifyType)
        writer.name("show_red_official_verify_icon")
        nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("ui_type")
        nullableStringAdapter.toJson(writer, value.uiType)
        writer.endObject()
    }
}

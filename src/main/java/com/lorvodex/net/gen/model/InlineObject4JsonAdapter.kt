/*
 * Converts InlineObject4 to and from JSON with Moshi. The init block builds the table of accepted
 * key names and the three nullable value adapters. fromJson matches each key to its index in that
 * table, reads the value and clears that key's bit in a mask. It then hands the values and the
 * mask to the default-argument constructor, which it finds by reflection once and caches. toJson
 * writes all seventeen keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class InlineObject4JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject4>() {
    /**
     * Key names in the same order as the when branches in fromJson. Index i here must match branch
     * i and mask bit i.
     */
    private val options: JsonReader.Options
    /**
     * One string adapter serves all fifteen string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    /**
     * Filled lazily on the first fromJson call. It is volatile so a reference stored by one thread
     * is visible to others; a thread that still sees null just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject4>? = null
    override fun toString(): String {
        return StringBuilder(35)
            .append("GeneratedJsonAdapter(")
            .append("InlineObject4")
            .append(')')
            .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InlineObject4 {
        var userId: String? = null
        var devicePassword: String? = null
        var idfa: String? = null
        var idfv: String? = null
        var androidId: String? = null
        var gaid: String? = null
        var oaid: String? = null
        var pasteboard: String? = null
        var category: String? = null
        var androidVersion: String? = null
        var mac: String? = null
        var attributionId: String? = null
        var imeiEncrypted: String? = null
        var ruleId: Int? = null
        var afterRegister: Boolean? = null
        var acctGroupId: String? = null
        var source: String? = null

        reader.beginObject()
        // Starts with all 32 bits set, and each recognised key clears bit i for its option index
        // i. A bit still set tells the constructor to use that parameter's default. Example: input
        // with only user_id and ruleId clears bits 0 and 13, so the other fifteen properties get
        // null.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed. A key
            // repeated in the input is read again, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe has every bit set but bit 0. Each later branch clears the next
                    // bit up, ending with bit 16 for source.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    devicePassword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    idfa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    idfv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    gaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                7 -> {
                    pasteboard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                8 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }
                9 -> {
                    androidVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }
                10 -> {
                    mac = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }
                11 -> {
                    attributionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ffL.toInt()
                }
                12 -> {
                    imeiEncrypted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefffL.toInt()
                }
                13 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfffL.toInt()
                }
                14 -> {
                    afterRegister = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfffL.toInt()
                }
                15 -> {
                    acctGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fffL.toInt()
                }
                16 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffffL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well. Otherwise the next hasNext or selectName
                    // would land on the unknown key's value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<InlineObject4>? = constructorRef
        if (localConstructor == null) {
            // Takes the seventeen property types in declaration order, with Int and Boolean boxed
            // so null fits. Then come a primitive int for the mask and Moshi's marker type, which
            // picks out the default-argument constructor rather than the public one.
            localConstructor = InlineObject4::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The final null fills the marker slot. Any bit still set in mask0 makes the constructor
        // ignore the passed value at that position and use the default instead.
        return localConstructor!!.newInstance(userId, devicePassword, idfa, idfv, androidId, gaid,
                oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted,
                ruleId, afterRegister, acctGroupId, source, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InlineObject4?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null. Whether such a name and null pair
        // reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("device_password")
        nullableStringAdapter.toJson(writer, value.devicePassword)
        writer.name("idfa")
        nullableStringAdapter.toJson(writer, value.idfa)
        writer.name("idfv")
        nullableStringAdapter.toJson(writer, value.idfv)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value.androidId)
        writer.name("gaid")
        nullableStringAdapter.toJson(writer, value.gaid)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value.oaid)
        writer.name("pasteboard")
        nullableStringAdapter.toJson(writer, value.pasteboard)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("android_version")
        nullableStringAdapter.toJson(writer, value.androidVersion)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value.mac)
        writer.name("attribution_id")
        nullableStringAdapter.toJson(writer, value.attributionId)
        writer.name("imei_encrypted")
        nullableStringAdapter.toJson(writer, value.imeiEncrypted)
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value.ruleId)
        writer.name("after_register")
        nullableBooleanAdapter.toJson(writer, value.afterRegister)
        writer.name("acct_group_id")
        nullableStringAdapter.toJson(writer, value.acctGroupId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    init {
        // Options pre-encodes the names so selectName can match keys without building a string for
        // each one. Changing this order means renumbering the when branches and mask constants in
        // fromJson.
        options = JsonReader.Options.of(
                "user_id", "device_password", "idfa",
                "idfv", "android_id", "gaid",
                "oaid", "pasteboard", "category",
                "android_version", "mac", "attribution_id",
                "imei_encrypted", "ruleId", "after_register",
                "acct_group_id", "source")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "userId")
        // Boxed Integer and Boolean types are requested so ruleId and afterRegister can read and
        // write JSON null.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
                "afterRegister")
    }
}

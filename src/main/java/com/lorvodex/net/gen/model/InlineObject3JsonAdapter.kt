/*
 * Converts InlineObject3 to and from JSON through Moshi. fromJson matches each key against a fixed
 * name table and reads its value with one of three shared nullable adapters. It clears one bit in
 * mask0 for every field it sees, then calls the data class's synthetic default-argument
 * constructor so that absent fields take their declared defaults. toJson writes the eighteen
 * fields in the same order as the name table. The cached constructor is the only state kept
 * between calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject3JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject3>() {

    /**
     * Order matters: selectName returns the index in this list, and that index picks both the when
     * branch and the mask bit. A name added here needs a branch, a bit, a constructor parameter
     * and a toJson entry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile_token",
            "zone",
            "phone",
            "idfa",
            "idfv",
            "android_id",
            "gaid",
            "oaid",
            "pasteboard",
            "category",
            "android_version",
            "mac",
            "attribution_id",
            "imei_encrypted",
            "ruleId",
            "after_register",
            "acct_group_id",
            "source")

    /**
     * One adapter serves all sixteen String fields. JSON null yields null, and a value of the
     * wrong type makes it throw.
     */
    private val nullableStringAdapter = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "mobileToken")

    /**
     * javaObjectType asks for boxed Integer, so a JSON null can be stored as a Kotlin null.
     */
    private val nullableIntAdapter = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet(), "ruleId")

    private val nullableBooleanAdapter = moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType, emptySet(), "afterRegister")

    /**
     * The constructor is filled in on first use. Two threads may both look it up and both store
     * it, which only repeats work because either result is usable.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject3>? = null

    /**
     * Only the initial capacity of the builder depends on 35. The result is
     * "GeneratedJsonAdapter(InlineObject3)".
     */
    override fun toString(): kotlin.String = buildString(35) { append("GeneratedJsonAdapter(").append("InlineObject3").append(')') }

    override fun fromJson(reader: JsonReader): InlineObject3 {
        var mobileToken: kotlin.String? = null
        var zone: kotlin.String? = null
        var phone: kotlin.String? = null
        var idfa: kotlin.String? = null
        var idfv: kotlin.String? = null
        var androidId: kotlin.String? = null
        var gaid: kotlin.String? = null
        var oaid: kotlin.String? = null
        var pasteboard: kotlin.String? = null
        var category: kotlin.String? = null
        var androidVersion: kotlin.String? = null
        var mac: kotlin.String? = null
        var attributionId: kotlin.String? = null
        var imeiEncrypted: kotlin.String? = null
        var ruleId: kotlin.Int? = null
        var afterRegister: kotlin.Boolean? = null
        var acctGroupId: kotlin.String? = null
        var source: kotlin.String? = null
        // mask0 starts with all bits set, meaning "use the default" for every constructor
        // parameter. Reading field i clears bit i, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the options table and returns its index, or
            // -1 when nothing matches.
            when (reader.selectName(options)) {
                0 -> {
                    mobileToken = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 gives 0xfffffffe. If the input holds only "zone" and "phone",
                    // mask0 ends as 0xfffffff9, so every other field falls back to its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    zone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    idfa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    idfv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    gaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    pasteboard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    androidVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    mac = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    attributionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    imeiEncrypted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // ruleId is index 14, so bit 14 (0x4000) is cleared. A fractional or
                    // non-numeric value makes the Int adapter throw.
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    afterRegister = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    acctGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On a miss selectName leaves the name unread, so the name and then the value
                    // must both be skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject throws if the object is not properly closed, so malformed input fails before
        // anything is built.
        reader.endObject()
        // The parameter types list the eighteen property types in declaration order, then the
        // primitive int mask and the marker type. This matches the synthetic constructor Kotlin
        // creates for default arguments. A change to the data class's properties makes this lookup
        // fail at run time.
        val localConstructor: Constructor<InlineObject3> = this.constructorRef ?:
                InlineObject3::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.Boolean::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The arguments are the eighteen read values, then mask0, then null for the marker
        // parameter. Set bits in the mask override the passed value with the property's default.
        return localConstructor.newInstance(
            mobileToken,
            zone,
            phone,
            idfa,
            idfv,
            androidId,
            gaid,
            oaid,
            pasteboard,
            category,
            androidVersion,
            mac,
            attributionId,
            imeiEncrypted,
            ruleId,
            afterRegister,
            acctGroupId,
            source,
            mask0,
            null
        )
    }

    /**
     * Unlike fromJson, every field is written no matter what was set.
     */
    override fun toJson(writer: JsonWriter, value_: InlineObject3?) {
        // A null object itself is refused. Only nullSafe() wrapping lets it be written as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still get their names written here. Whether the name and null appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("mobile_token")
        nullableStringAdapter.toJson(writer, value_.mobileToken)
        writer.name("zone")
        nullableStringAdapter.toJson(writer, value_.zone)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("idfa")
        nullableStringAdapter.toJson(writer, value_.idfa)
        writer.name("idfv")
        nullableStringAdapter.toJson(writer, value_.idfv)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.name("gaid")
        nullableStringAdapter.toJson(writer, value_.gaid)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value_.oaid)
        writer.name("pasteboard")
        nullableStringAdapter.toJson(writer, value_.pasteboard)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("android_version")
        nullableStringAdapter.toJson(writer, value_.androidVersion)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.name("attribution_id")
        nullableStringAdapter.toJson(writer, value_.attributionId)
        writer.name("imei_encrypted")
        nullableStringAdapter.toJson(writer, value_.imeiEncrypted)
        // The wire name stays camelCase, unlike its neighbours, because it must match the @Json
        // name on the property.
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.name("after_register")
        nullableBooleanAdapter.toJson(writer, value_.afterRegister)
        writer.name("acct_group_id")
        nullableStringAdapter.toJson(writer, value_.acctGroupId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        // The fields are written in the same order as the options table.
        writer.endObject()
    }
}

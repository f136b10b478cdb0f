/*
 * Converts InlineObject10 to and from a JSON object with twenty-one keys, using Moshi. fromJson
 * reads keys in any order and matches each name against options by index. It gathers the values
 * into locals and records in mask0 which optional keys were present. It then calls a defaults
 * constructor, found by reflection, so that absent optional keys take the class's defaults. The
 * strings token, op_token and operator are required: an explicit null or a missing key throws. The
 * only mutable state kept between calls is the cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject10JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject10>() {
    @Volatile
    private var constructorRef: Constructor<InlineObject10>? = null

    /**
     * Each name's position here is the index selectName returns and the case in fromJson's when;
     * for indices 3 to 20 it is also the mask0 bit that case clears, so reordering or inserting a
     * name shifts all three. Names match exactly, so "ruleId" must arrive in camel case while the
     * others are snake case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "op_token", "operator",
            "phone_operator", "md5", "idfa", "idfv", "android_id", "channel", "gaid", "oaid",
            "pasteboard", "category", "android_version", "mac", "attribution_id", "imei_encrypted",
            "ruleId", "after_register", "acct_group_id", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneOperator")

    /**
     * The boxed Integer type lets a JSON null come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "afterRegister")

    /**
     * The capacity 36 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 14
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("InlineObject10").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject10 {
        // A cleared bit marks a parameter as read; set bits make the constructor use its default.
        var mask0 = -1
        // Each local stays null until its key is read, so a required field still null after the
        // loop means its key never appeared.
        var token: String? = null
        var opToken: String? = null
        var `operator`: String? = null
        var phoneOperator: String? = null
        var md5: String? = null
        var idfa: String? = null
        var idfv: String? = null
        var androidId: String? = null
        var channel: String? = null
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
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices 0 to 2 clear no mask bit because presence of these fields is checked
                // after the loop; an explicit JSON null throws here, naming both the property and
                // the JSON key.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> opToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opToken", "op_token", reader)
                2 -> `operator` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operator", "operator", reader)
                3 -> {
                    phoneOperator = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so a key given as null
                    // passes null to the constructor instead of letting the default apply.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    idfa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    idfv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    gaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    pasteboard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    androidVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    mac = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    attributionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    imeiEncrypted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    afterRegister = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    acctGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                -1 -> {
                    // selectName returns -1 for a key not in options; the name and its whole
                    // value, nested structures included, are skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the twenty-one property types, then a primitive int for the mask
        // and the constructor marker, the shape of Kotlin's synthetic defaults constructor; any
        // mismatched type makes the lookup throw NoSuchMethodException.
        val localConstructor: Constructor<InlineObject10> = this.constructorRef
                ?: InlineObject10::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments must follow the type order above. Example: with only token, op_token, operator
        // and ruleId present, only bit 17 is cleared, so mask0 is -1 and not 131072, which is
        // -131073, and every other optional parameter takes its default; the trailing null fills
        // the marker slot.
        return localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                opToken ?: throw Util.missingProperty("opToken", "op_token", reader),
                `operator` ?: throw Util.missingProperty("operator", "operator", reader),
                phoneOperator,
                md5,
                idfa,
                idfv,
                androidId,
                channel,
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
                null)
    }

    override fun toJson(writer: JsonWriter, value: InlineObject10?) {
        // The exception points callers to nullSafe(), which writes a JSON null for a null object.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same fixed order and under the same JSON names that options
        // lists, so fromJson accepts this output.
        writer.name("token")
        stringAdapter.toJson(writer, value?.token)
        writer.name("op_token")
        stringAdapter.toJson(writer, value?.opToken)
        writer.name("operator")
        stringAdapter.toJson(writer, value?.`operator`)
        writer.name("phone_operator")
        // A null optional value is written as a JSON null; whether the key survives depends on the
        // writer's serializeNulls setting, and a dropped key reads back as the constructor
        // default, not as null.
        nullableStringAdapter.toJson(writer, value?.phoneOperator)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value?.md5)
        writer.name("idfa")
        nullableStringAdapter.toJson(writer, value?.idfa)
        writer.name("idfv")
        nullableStringAdapter.toJson(writer, value?.idfv)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value?.androidId)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value?.channel)
        writer.name("gaid")
        nullableStringAdapter.toJson(writer, value?.gaid)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value?.oaid)
        writer.name("pasteboard")
        nullableStringAdapter.toJson(writer, value?.pasteboard)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value?.category)
        writer.name("android_version")
        nullableStringAdapter.toJson(writer, value?.androidVersion)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value?.mac)
        writer.name("attribution_id")
        nullableStringAdapter.toJson(writer, value?.attributionId)
        writer.name("imei_encrypted")
        nullableStringAdapter.toJson(writer, value?.imeiEncrypted)
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value?.ruleId)
        writer.name("after_register")
        nullableBooleanAdapter.toJson(writer, value?.afterRegister)
        writer.name("acct_group_id")
        nullableStringAdapter.toJson(writer, value?.acctGroupId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value?.source)
        writer.endObject()
    }
}

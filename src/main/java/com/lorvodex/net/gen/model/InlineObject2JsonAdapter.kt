/*
 * Converts InlineObject2 to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option list and reads its value with one of three shared
 * nullable adapters. It records which properties were present by clearing bits in an int mask,
 * then builds the object through the defaults constructor, which it looks up once and caches.
 * toJson writes all seventeen keys in a fixed order. The adapters are created from the Moshi
 * instance at construction, so the adapter holds no per-call state apart from the cached
 * constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR", "unused", "UNUSED_PARAMETER", "RedundantNullableReturnType", "KotlinRedundantDiagnosticSuppress")
class InlineObject2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject2>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token", "idfa", "idfv", "android_id", "gw_auth", "gaid", "oaid", "pasteboard", 
        "category", "android_version", "mac", "attribution_id", "imei_encrypted", 
        "ruleId", "after_register", "acct_group_id", "source"
    )

    /**
     * One String? adapter serves all fifteen string properties; the name argument is used only in
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can be read into ruleId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "afterRegister")

    /**
     * The capacity 35 equals the length of the appended text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(InlineObject2)") }

    @Suppress("DuplicatedCode", "unchecked_cast", "UNCHECKED_CAST", "BooleanLiteralArgument")
    override fun fromJson(reader: JsonReader): InlineObject2 {
        var token: String? = null
        var idfa: String? = null
        var idfv: String? = null
        var android_id: String? = null
        var gw_auth: String? = null
        var gaid: String? = null
        var oaid: String? = null
        var pasteboard: String? = null
        var category: String? = null
        var android_version: String? = null
        var mac: String? = null
        var attribution_id: String? = null
        var imei_encrypted: String? = null
        var ruleId: Int? = null
        var after_register: Boolean? = null
        var acct_group_id: String? = null
        var source: String? = null
        // -1 has all 32 bits set, meaning no property has been read yet; bit n stands for option
        // index n.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key not in options, otherwise that key's index.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // 0xfffffffe clears bit 0; each later branch clears the bit for its own index, up
                // to bit 16 for source.
                0 -> { token = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { idfa = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
                2 -> { idfv = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                3 -> { android_id = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffff7.toInt() }
                4 -> { gw_auth = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffef.toInt() }
                5 -> { gaid = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffdf.toInt() }
                6 -> { oaid = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffbf.toInt() }
                7 -> { pasteboard = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffff7f.toInt() }
                8 -> { category = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffeff.toInt() }
                9 -> { android_version = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffdff.toInt() }
                10 -> { mac = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffbff.toInt() }
                11 -> { attribution_id = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffff7ff.toInt() }
                12 -> { imei_encrypted = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffefff.toInt() }
                // Only this branch uses the Int adapter; a non-numeric value makes the reader
                // throw.
                13 -> { ruleId = nullableIntAdapter.fromJson(reader); mask = mask and 0xffffdfff.toInt() }
                14 -> { after_register = nullableBooleanAdapter.fromJson(reader); mask = mask and 0xffffbfff.toInt() }
                15 -> { acct_group_id = nullableStringAdapter.fromJson(reader); mask = mask and 0xffff7fff.toInt() }
                16 -> { source = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffeffff.toInt() }
                else -> {}
            }
        }
        // Fails if the object is not properly closed.
        reader.endObject()
        // The defaults constructor fills every field whose mask bit is still set with null
        @Suppress("UNCHECKED_CAST")
        val constructor = (this.constructorRef ?: kotlin.run {
            // The seventeen property types come first, in declaration order, followed by the Int
            // mask and the marker type that together identify the synthetic defaults constructor.
            this.constructorRef = InlineObject2::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef!!
        })
        // For {"token":"a","ruleId":5}, mask ends as 0xffffdffe, so bits 0 and 13 are clear and
        // every other property falls back to its null default. The final null fills the marker
        // parameter. Since every default is null, an absent key and an explicit JSON null give the
        // same result.
        return constructor.newInstance(
            token, idfa, idfv, android_id, gw_auth, gaid, oaid, pasteboard,
            category, android_version, mac, attribution_id, imei_encrypted, ruleId,
            after_register, acct_group_id, source, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject2?) {
        // Writing a null object needs the nullSafe wrapper.
        val value = value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Whether a null property appears as JSON null or is left out depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("idfa")
        nullableStringAdapter.toJson(writer, value.idfa)
        writer.name("idfv")
        nullableStringAdapter.toJson(writer, value.idfv)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value.androidId)
        writer.name("gw_auth")
        nullableStringAdapter.toJson(writer, value.gwAuth)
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

    @Volatile
    private var constructorRef: Constructor<InlineObject2>? = null
}

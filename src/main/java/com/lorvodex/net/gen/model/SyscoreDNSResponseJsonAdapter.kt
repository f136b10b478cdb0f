/*
 * Converts SyscoreDNSResponse to and from a JSON object with the keys china, out, chost and ohost.
 * The two string arrays are required, and a null or absent value aborts with a JsonDataException;
 * chost and ohost may be null or absent. fromJson notes in a bitmask which optional keys appeared.
 * It passes that mask and the values to Kotlin's default-argument constructor, found by reflection
 * on first use and cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * /* 系统返回DNS解析结果 */
 * data class SyscoreDNSResponse (
 *     var china: kotlin.Array<kotlin.String>,
 *     var out: kotlin.Array<kotlin.String>,
 *     var chost: kotlin.String? = null,
 *     var ohost: kotlin.String? = null
 * )
 * ```
 */
@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class SyscoreDNSResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyscoreDNSResponse>() {

    /**
     * Positions 0 to 3 here are the numbers selectName returns, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("china", "out", "chost",
            "ohost")

    /**
     * One array adapter is shared by china and out.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "china")

    /**
     * One nullable adapter is shared by chost and ohost, so explicit JSON nulls are accepted for
     * both.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "chost")

    /**
     * Volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<SyscoreDNSResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SyscoreDNSResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SyscoreDNSResponse {
        var china: kotlin.Array<kotlin.String>? = null
        var out: kotlin.Array<kotlin.String>? = null
        var chost: kotlin.String? = null
        var ohost: kotlin.String? = null
        // Bit i stands for constructor parameter i, and a set bit tells the constructor to use
        // that parameter's default. Bits 0 and 1 (china, out) are never cleared because those
        // parameters have no default and are always passed.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> china = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("china",
                        "china", reader)
                1 -> out = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("out",
                        "out", reader)
                2 -> {
                    chost = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 for chost; with both optional keys present, -1 and 0xfffffffb
                    // and 0xfffffff7 gives 0xfffffff3, so both read values are kept.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ohost = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 for ohost, the fourth constructor parameter.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must follow the data class's order: the four properties, then the
        // int mask, then the marker class.
        val localConstructor: Constructor<SyscoreDNSResponse> = this.constructorRef ?:
                SyscoreDNSResponse::class.java.getDeclaredConstructor(Array<String>::class.java,
                Array<String>::class.java, kotlin.String::class.java, kotlin.String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // The required arrays are checked only after the whole object is read, and china is
        // checked before out, so an object lacking both reports china.
        return localConstructor.newInstance(
                china ?: throw Util.missingProperty("china", "china", reader),
                out ?: throw Util.missingProperty("out", "out", reader),
                chost,
                ohost,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: SyscoreDNSResponse?) {
        // A null response is refused; callers wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("china")
        arrayOfStringAdapter.toJson(writer, value.china)
        writer.name("out")
        arrayOfStringAdapter.toJson(writer, value.out)
        writer.name("chost")
        nullableStringAdapter.toJson(writer, value.chost)
        writer.name("ohost")
        nullableStringAdapter.toJson(writer, value.ohost)
        writer.endObject()
    }
}

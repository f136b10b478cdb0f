/*
 * Converts JarvisCapaCapaBusinessConfigLiveTabConfig to and from JSON with Moshi for the keys
 * show_corner, corner_remark and remark_id. fromJson reads the keys in any order, skips unknown
 * ones and clears one mask bit per key seen. It then calls the class's default-arguments
 * constructor, looked up reflectively once and cached in constructorRef. Because every property
 * defaults to null, a missing key and an explicit JSON null produce the same object. toJson writes
 * all three keys in table order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaCapaBusinessConfigLiveTabConfigJsonAdapter (moshi: Moshi):JsonAdapter<JarvisCapaCapaBusinessConfigLiveTabConfig>() {
        private val options: JsonReader.Options = JsonReader.Options.of("show_corner", "corner_remark", "remark_id")

        private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showCorner")
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cornerRemark")
        private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "remarkId")

        @Volatile
        private var constructorRef: Constructor<JarvisCapaCapaBusinessConfigLiveTabConfig>? = null

        override fun toString(): String {
            // Capacity 63 equals the result length: 21 for GeneratedJsonAdapter(, 41 for the class
            // name, 1 for the parenthesis.
            return buildString(63) {
                append("GeneratedJsonAdapter(").append("JarvisCapaCapaBusinessConfigLiveTabConfig")
                append(')')
            }
        }

        override fun fromJson(reader: JsonReader): JarvisCapaCapaBusinessConfigLiveTabConfig {
            var showCorner:Boolean? = null
            var cornerRemark:String? = null
            var remarkId:BigDecimal? = null
            // A cleared bit marks a field read from JSON; fields whose bit stays set get the constructor default
            var mask0 = -1
            // Example: {"corner_remark":"x"} clears only bit 1, leaving mask0 at -3, so showCorner
            // and remarkId take their null defaults.
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped with their entire value, so extra fields do not
                        // break parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        showCorner = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        cornerRemark = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        remarkId = nullableBigDecimalAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
            }
            reader.endObject()
            // Parameter types must follow the constructor order, then the int mask and the marker;
            // any mismatch makes the lookup throw NoSuchMethodException.
            val localConstructor: Constructor<JarvisCapaCapaBusinessConfigLiveTabConfig> = this.constructorRef
                ?: JarvisCapaCapaBusinessConfigLiveTabConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                showCorner,
                cornerRemark,
                remarkId,
                mask0,
                null
            )
        }

        override fun toJson(writer: JsonWriter, value: JarvisCapaCapaBusinessConfigLiveTabConfig?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            // With serializeNulls off the writer drops a null property's key as well, so the
            // output may hold fewer than three keys.
            writer.name("show_corner")
            nullableBooleanAdapter.toJson(writer, value.showCorner)

            writer.name("corner_remark")
            nullableStringAdapter.toJson(writer, value.cornerRemark)

            writer.name("remark_id")
            nullableBigDecimalAdapter.toJson(writer, value.remarkId)

            writer.endObject()
        }

}

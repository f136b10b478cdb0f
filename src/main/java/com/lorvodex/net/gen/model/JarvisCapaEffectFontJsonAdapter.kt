/*
 * Converts JarvisCapaEffectFont to and from a JSON object with Moshi. Reading collects the six
 * fields in locals and tracks which optional ones appeared in a bit mask. It then builds the
 * object through the Kotlin default-argument constructor, found by reflection and cached. Writing
 * emits every field in fixed order through the delegate adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaEffectFontJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaEffectFont>() {

    /**
     * selectName returns a matched name's position in this list, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "source_package_url", "source_package_md5",
        "play_start_time", "play_duration"
    )
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Used for both timing fields; a null it returns is kept rather than rejected.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "playStartTime")

    /**
     * Looked up lazily; if two threads race, both may look it up and either stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaEffectFont>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("JarvisCapaEffectFont").append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisCapaEffectFont {
        reader.beginObject()
        var id: BigDecimal? = null
        var name: String? = null
        var sourcePackageUrl: String? = null
        var sourcePackageMd5: String? = null
        var playStartTime: BigDecimal? = null
        var playDuration: BigDecimal? = null
        // All bits set means every parameter takes its default; clearing bit 4 or 5 marks
        // play_start_time or play_duration as present. Example: only play_start_time seen gives -1
        // and not 0x10 = -17.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here at once; an absent
                    // field fails only after the object is closed.
                    id = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                2 -> {
                    sourcePackageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcePackageUrl",
                        "source_package_url", reader)
                }
                3 -> {
                    sourcePackageMd5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcePackageMd5",
                        "source_package_md5", reader)
                }
                4 -> {
                    playStartTime = nullableBigDecimalAdapter.fromJson(reader)
                    // Clear the default bit for play_start_time
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    playDuration = nullableBigDecimalAdapter.fromJson(reader)
                    // Clear the default bit for play_duration
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the six values, the int mask and a marker, and uses
        // defaults where a mask bit is still set.
        val localConstructor: Constructor<JarvisCapaEffectFont> = this.constructorRef ?:
            JarvisCapaEffectFont::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java,
                String::class.java, String::class.java, BigDecimal::class.java, BigDecimal::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // A missing required value throws missingProperty naming both Kotlin and JSON names; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            sourcePackageUrl ?: throw Util.missingProperty("sourcePackageUrl",
                "source_package_url", reader),
            sourcePackageMd5 ?: throw Util.missingProperty("sourcePackageMd5",
                "source_package_md5", reader),
            playStartTime,
            playDuration,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaEffectFont?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        bigDecimalAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("source_package_url")
        stringAdapter.toJson(writer, value.sourcePackageUrl)
        writer.name("source_package_md5")
        stringAdapter.toJson(writer, value.sourcePackageMd5)
        // Whether a null timing value's name appears in output depends on the writer's
        // serializeNulls setting.
        writer.name("play_start_time")
        nullableBigDecimalAdapter.toJson(writer, value.playStartTime)
        writer.name("play_duration")
        nullableBigDecimalAdapter.toJson(writer, value.playDuration)
        writer.endObject()
    }
}

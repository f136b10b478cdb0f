/*
 * Converts JarvisCapaLocationInfo to and from JSON objects for Moshi. Reading stores each known
 * key in a local and skips unknown keys. It also records in a bit mask which optional keys
 * appeared, then builds the object through the data class's synthetic default-arguments
 * constructor, found by reflection and cached. Writing emits all eleven keys in a fixed order.
 * Both directions share three delegate adapters taken from the Moshi instance at construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaLocationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaLocationInfo>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson: index 0 is
     * poi_type and index 10 is ui_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("poi_type", "type",
        "location_id", "id", "link", "image", "name", "subtitle", "latitude", "longitude",
        "ui_type")

    /**
     * This non-null BigDecimal adapter is used only for poi_type, and the last argument names the
     * property for error messages.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "poiType")

    /**
     * One nullable String adapter is shared by all seven String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * Shared by latitude and longitude.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "latitude")

    /**
     * Filled on the first fromJson call; volatile so a constructor stored by one thread is visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaLocationInfo>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("JarvisCapaLocationInfo").append(')') }

    override fun fromJson(reader: JsonReader): JarvisCapaLocationInfo {
        var poiType: BigDecimal? = null
        var type: String? = null
        var locationId: String? = null
        var id: String? = null
        var link: String? = null
        var image: String? = null
        var name: String? = null
        var subtitle: String? = null
        var latitude: BigDecimal? = null
        var longitude: BigDecimal? = null
        var uiType: String? = null
        // Every bit starts set, and bit n stands for constructor parameter n; a set bit tells the
        // synthetic constructor to use that parameter's default. Bit 0 (poiType) is never cleared
        // because poiType has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once, whereas an absent poi_type fails later, when
                    // the constructor arguments are built.
                    poiType = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poiType",
                            "poi_type", reader)
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks type as supplied, even when the value read is null.
                    // Example: if only type and name are present, the mask is -1 and ~2 and ~64 =
                    // 0xffffffbd, so parameters 2 to 5 and 7 to 10 take their defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    locationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    latitude = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    longitude = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    uiType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types list the eleven properties, then the int mask and the marker class,
        // which together identify the synthetic constructor Kotlin generates for default
        // arguments.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<JarvisCapaLocationInfo> = this.constructorRef ?:
                JarvisCapaLocationInfo::class.java.getDeclaredConstructor(BigDecimal::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
                BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // The final null fills the marker parameter.
        return localConstructor.newInstance(
            poiType ?: throw Util.missingProperty("poiType", "poi_type", reader),
            type,
            locationId,
            id,
            link,
            image,
            name,
            subtitle,
            latitude,
            longitude,
            uiType,
            mask0,
            null
        )
    }

    /**
     * Every property is written, including nulls; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JarvisCapaLocationInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poi_type")
        bigDecimalAdapter.toJson(writer, value.poiType)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("location_id")
        nullableStringAdapter.toJson(writer, value.locationId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("latitude")
        nullableBigDecimalAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableBigDecimalAdapter.toJson(writer, value.longitude)
        writer.name("ui_type")
        nullableStringAdapter.toJson(writer, value.uiType)
        writer.endObject()
    }
}

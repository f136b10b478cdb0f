/*
 * Converts JarvisCapaAlertResourceConfig to and from a JSON object through Moshi. fromJson matches
 * each key by its index in options, reads the value with the shared adapters and records in mask0
 * which keys appeared. It then builds the object through a reflective default-argument
 * constructor, which is cached in constructorRef after the first lookup. toJson writes all four
 * keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaAlertResourceConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaAlertResourceConfig>() {
    /**
     * Index order must match the when branches in fromJson: 0 image, 1 gif, 2 video, 3 video_info.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "gif", "video",
        "video_info")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val nullableJarvisCapaVideoInfoConfigAdapter: JsonAdapter<JarvisCapaVideoInfoConfig?> =
        moshi.adapter(JarvisCapaVideoInfoConfig::class.java, emptySet(), "videoInfo")

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; two threads may
     * both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaAlertResourceConfig>? = null

    /**
     * 51 is the exact length of the result: 21 characters for the prefix, 29 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("JarvisCapaAlertResourceConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisCapaAlertResourceConfig {
        var image: String? = null
        var gif: String? = null
        var video: String? = null
        var videoInfo: JarvisCapaVideoInfoConfig? = null
        // Each read field clears its bit; set bits tell the synthetic constructor to use defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gif = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    videoInfo = nullableJarvisCapaVideoInfoConfigAdapter.fromJson(reader)
                    // Example: a body with only gif and video_info leaves mask0 at 0xfffffff5, or
                    // -11, so image and video take their defaults.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // selectName returns -1 for keys not in options; skipping both the name and
                    // its whole value lets the loop resume at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef
            ?: JarvisCapaAlertResourceConfig::class.java.getDeclaredConstructor(
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                JarvisCapaVideoInfoConfig::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot of the synthetic constructor.
        return localConstructor.newInstance(
            image,
            gif,
            video,
            videoInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaAlertResourceConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("gif")
        nullableStringAdapter.toJson(writer, value.gif)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)
        writer.name("video_info")
        nullableJarvisCapaVideoInfoConfigAdapter.toJson(writer, value.videoInfo)
        writer.endObject()
    }
}

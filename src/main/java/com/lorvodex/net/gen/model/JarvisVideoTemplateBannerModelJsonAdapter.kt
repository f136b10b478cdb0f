/*
 * Converts between JSON objects and JarvisVideoTemplateBannerModel with Moshi, handling only the
 * key "videoTemplateBanners". fromJson decodes that key's value with an
 * Array<JarvisVideoTemplateBanner> adapter and records in a bit mask whether the key appeared. It
 * then builds the model through its synthetic defaults constructor, which is found once by
 * reflection and then cached. toJson writes the key back through the same adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class JarvisVideoTemplateBannerModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisVideoTemplateBannerModel>() {

    /**
     * selectName returns a key's position in this list, so branch 0 below means
     * "videoTemplateBanners".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoTemplateBanners")

    private val nullableArrayOfJarvisVideoTemplateBannerAdapter:
            JsonAdapter<Array<JarvisVideoTemplateBanner>?> =
            moshi.adapter(Types.arrayOf(JarvisVideoTemplateBanner::class.java), emptySet(),
    "videoTemplateBanners")

    @Volatile
    private var constructorRef: Constructor<JarvisVideoTemplateBannerModel>? = null

    override fun toString(): String =
        StringBuilder(52).append("GeneratedJsonAdapter(").append("JarvisVideoTemplateBannerModel").append(')').toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): JarvisVideoTemplateBannerModel {
        // A set bit 0 tells the constructor to use the property's default (null); reading the key
        // clears it, so -1 becomes 0xfffffffe.
        var _mask0 = -1
        var videoTemplateBanners: Array<JarvisVideoTemplateBanner>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    videoTemplateBanners =
                        nullableArrayOfJarvisVideoTemplateBannerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // The reflection lookup runs only while the cache is empty; concurrent first calls each
        // fetch an equivalent Constructor.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor =
                    JarvisVideoTemplateBannerModel::class.java.getDeclaredConstructor(
                    Array<JarvisVideoTemplateBanner>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter that distinguishes this constructor's
        // signature.
        return localConstructor.newInstance(videoTemplateBanners, _mask0, null)
    }

    @Throws(IOException::class)
    override
    fun toJson(writer: JsonWriter, value: JarvisVideoTemplateBannerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("videoTemplateBanners")
        nullableArrayOfJarvisVideoTemplateBannerAdapter.toJson(writer, value.videoTemplateBanners)
        writer.endObject()
    }
}

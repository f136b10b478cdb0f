/*
 * Converts Edith2ConfiglistAside to and from a JSON object with four string keys and one array of
 * Edith2ConfiglistTopicInfo. fromJson reads the keys in any order, clears one mask bit per key and
 * builds the object through a reflectively found defaults constructor that is cached after first
 * use. toJson writes all five keys back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DeprecatedCallableAddReplaceWith")
class Edith2ConfiglistAsideJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ConfiglistAside>() {
    /**
     * Index n here is the when branch in fromJson and clears bit 1 shl n in mask0, so this list,
     * the branches and the constructor arguments must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("speaker", "profile",
            "frontend", "backend", "topics")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "speaker")
    /**
     * Types.arrayOf builds the array type, so elements are read and written by whatever adapter
     * Moshi has for Edith2ConfiglistTopicInfo.
     */
    private val nullableArrayOfEdith2ConfiglistTopicInfoAdapter: JsonAdapter<Array<Edith2ConfiglistTopicInfo>?> =
            moshi.adapter<Array<Edith2ConfiglistTopicInfo>>(Types.arrayOf(Edith2ConfiglistTopicInfo::class.java), emptySet(), "topics")
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistAside>? = null

    override fun toString(): String {
        // 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("Edith2ConfiglistAside")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistAside {
        return reader.run {
            var speaker: String? = null
            var profile: String? = null
            var frontend: String? = null
            var backend: String? = null
            var topics: Array<Edith2ConfiglistTopicInfo>? = null
            // Each default here is null, so a missing key and an explicit JSON null give the same
            // property value. Example: only "topics" present gives -1 and ~16 = -17.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        speaker = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        profile = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        frontend = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        backend = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        topics = nullableArrayOfEdith2ConfiglistTopicInfoAdapter.fromJson(this)
                        mask0 = mask0 and 16.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // The name and its value are both discarded, so unknown keys never cause
                        // an error.
                        skipValue()
                    }
                }
            }
            endObject()
            // The mask type Integer.TYPE and the marker parameter follow the five property types;
            // any change to the data class constructor must be mirrored here.
            val localConstructor = constructorRef
                ?: Edith2ConfiglistAside::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Array<Edith2ConfiglistTopicInfo>::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The null passed last fills the marker parameter.
            localConstructor.newInstance(speaker, profile, frontend, backend, topics, mask0, null)
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; use nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value: Edith2ConfiglistAside?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("speaker")
        nullableStringAdapter.toJson(writer, value.speaker)
        writer.name("profile")
        nullableStringAdapter.toJson(writer, value.profile)
        writer.name("frontend")
        nullableStringAdapter.toJson(writer, value.frontend)
        writer.name("backend")
        nullableStringAdapter.toJson(writer, value.backend)
        writer.name("topics")
        nullableArrayOfEdith2ConfiglistTopicInfoAdapter.toJson(writer, value.topics)
        writer.endObject()
    }
}

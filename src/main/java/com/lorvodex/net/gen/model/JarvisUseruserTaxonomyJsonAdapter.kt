/*
 * Reads and writes JarvisUseruserTaxonomy with Moshi through the keys author_taxonomy, user_id and
 * chapter_guide. fromJson records which keys were present in a bit mask and passes it to the
 * Kotlin default-arguments constructor, which is found by reflection on first use and cached.
 * Absent keys therefore take the data class's defaults. toJson names all three keys in a fixed
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisUseruserTaxonomyJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisUseruserTaxonomy>() {

    private val options = JsonReader.Options.of("author_taxonomy", "user_id", "chapter_guide")

    /**
     * Serves both string properties; the last argument only labels error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),"authorTaxonomy")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),"chapterGuide")

    @Volatile
    private var constructorRef: Constructor<JarvisUseruserTaxonomy>? = null


    override fun fromJson(reader: JsonReader): JarvisUseruserTaxonomy {
        var authorTaxonomy: String? = null
        var userId: String? = null
        var chapterGuide: Boolean? = null
        // Every bit starts set, meaning use the default, and each key read clears its own bit;
        // with only user_id present, mask0 becomes -1 and not 2 = -3, so authorTaxonomy and
        // chapterGuide get their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // counts as present, not missing.
                    authorTaxonomy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    chapterGuide = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local; if two threads race, both look up and
        // store the same constructor.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // Types must match the primary constructor in order, then the Int mask and the marker;
            // changing the properties without updating this list makes the lookup fail at runtime.
            constructorRef = JarvisUseruserTaxonomy::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        val localInstance = constructorRef.newInstance(authorTaxonomy, userId, chapterGuide, mask0, null)
        return localInstance
    }

    /**
     * Whether null values appear in the output depends on the writer's serializeNulls setting, not
     * on this method.
     */
    override fun toJson(writer: JsonWriter, value: JarvisUseruserTaxonomy?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_taxonomy")
        nullableStringAdapter.toJson(writer, value.authorTaxonomy)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("chapter_guide")
        nullableBooleanAdapter.toJson(writer, value.chapterGuide)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JarvisUseruserTaxonomy)"
}

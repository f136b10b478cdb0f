/*
 * Converts JarvisOnboardingRecommendSocialItemAllOf to and from a JSON object with five keys.
 * fromJson reads the object once, keeps each recognised value in a local and clears that key's bit
 * in a mask. It then builds the object through the data class's default-argument constructor, so
 * keys that never appeared get their declared defaults. toJson writes the same five keys in
 * options order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisOnboardingRecommendSocialItemAllOfJsonAdapter(moshi: Moshi): JsonAdapter<JarvisOnboardingRecommendSocialItemAllOf>() {
    /**
     * The position of a name here is the index selectName returns, and it also picks the mask bit:
     * index n clears bit 1 shl n, so track_id at index 4 clears 0x10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fstatus", "recommend_info", "score", "recommend_type", "track_id")
    	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "fstatus")
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
		moshi.adapter(BigDecimal::class.java, emptySet(), "score")

    @Volatile
    @Suppress("DEPRECATION")
    private var constructorRef: Constructor<JarvisOnboardingRecommendSocialItemAllOf>? = null
	
    /**
     * Capacity 62 is the exact length: 21 characters of "GeneratedJsonAdapter(", 40 of the class
     * name, and the closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
			append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialItemAllOf").append(')') 
	}

    override fun fromJson(reader: JsonReader): JarvisOnboardingRecommendSocialItemAllOf {
        // All bits start set, meaning "use the default", and each key that is read clears its bit;
        // with only "score" present the mask ends as -1 and 0x4.inv().
        var mask0 = -1
		
		var fstatus: String? = null
		var recommendInfo: String? = null
		var score: java.math.BigDecimal? = null
		var recommendType: String? = null
		var trackId: String? = null
    
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    fstatus = nullableStringAdapter.fromJson(reader)
                    // A key given as JSON null still clears its bit, so the constructor gets an
                    // explicit null; a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    recommendInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    score = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    recommendType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        val constructor: Constructor<JarvisOnboardingRecommendSocialItemAllOf> = if (localConstructorRef == null) {
            val cachedConstructor = JarvisOnboardingRecommendSocialItemAllOf::class.java.getDeclaredConstructor(
			String::class.java, String::class.java, java.math.BigDecimal::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            constructorRef = cachedConstructor
            cachedConstructor!!
        } else {
            localConstructorRef
        }
        // The field values follow the declared parameter order, then come the mask and the null
        // marker that the default-argument constructor takes after them.
        return constructor.newInstance(fstatus, recommendInfo, score, recommendType, trackId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: JarvisOnboardingRecommendSocialItemAllOf?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always named; whether null fields come out as null or are dropped depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fstatus")
        nullableStringAdapter.toJson(writer, value.fstatus)
        writer.name("recommend_info")
        nullableStringAdapter.toJson(writer, value.recommendInfo)
        writer.name("score")
        nullableBigDecimalAdapter.toJson(writer, value.score)
        writer.name("recommend_type")
        nullableStringAdapter.toJson(writer, value.recommendType)
        writer.name("track_id")
        nullableStringAdapter.toJson(writer, value.trackId)
        writer.endObject()
    }
}

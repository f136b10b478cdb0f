/*
 * Converts JarvisOnboardingRecommendSocialItem to and from a JSON object with twenty keys, using
 * the same scheme as the AllOf adapter but covering more fields. fromJson matches each name
 * against options, decodes the value with the adapter for its type, and clears one bit of mask0
 * for each key it sees. Unknown names are skipped. The collected values and the mask then go to
 * the default-argument constructor, which the adapter looks up by reflection once and caches.
 * toJson writes all twenty keys in the same order, delegating each value to the same typed
 * adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisOnboardingRecommendSocialItemJsonAdapter(moshi: Moshi): JsonAdapter<JarvisOnboardingRecommendSocialItem>() {
    /**
     * The order is shared by three things that must stay aligned: the when branches in fromJson,
     * the mask bits (index n clears 1 shl n, so track_id at 19 clears 0x80000), and the
     * constructor argument order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "desc", "image", "image_size_large", "followed", "red_official_verified", "red_official_verify_type", "show_red_official_verify_icon", "group_id", "red_id", "live", "userid", "nickname", "images", "fstatus", "recommend_info", "score", "recommend_type", "track_id")
    	/**
    	 * One String adapter serves all fifteen string keys; the "id" label only names the field
    	 * in Moshi's error messages.
    	 */
    	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "followed")
    /**
     * Boxed types (javaObjectType) are requested for Int and Boolean, so a JSON null decodes to
     * null instead of failing as it would for a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "redOfficialVerifyType")
    /**
     * The nested live object is decoded by whatever adapter Moshi supplies for
     * JarvisLiveUserStatusResp.
     */
    private val nullableJarvisLiveUserStatusRespAdapter: JsonAdapter<JarvisLiveUserStatusResp?> =
		moshi.adapter(JarvisLiveUserStatusResp::class.java, emptySet(), "live")
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
		moshi.adapter(BigDecimal::class.java, emptySet(), "score")

    /**
     * The field is volatile so that a constructor stored by one thread is visible to others. A
     * race between threads only repeats the reflective lookup.
     */
    @Volatile
    @Suppress("DEPRECATION")
    private var constructorRef: Constructor<JarvisOnboardingRecommendSocialItem>? = null
	
    /**
     * 57 is the exact length: 21 characters of "GeneratedJsonAdapter(", 35 of the class name, and
     * ')'.
     */
    override fun toString(): String = buildString(57) {
			append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialItem").append(')') 
	}

    override fun fromJson(reader: JsonReader): JarvisOnboardingRecommendSocialItem {
        // Twenty fields use bits 0 to 19, so one Int mask is enough. For
        // {"id":"a","live":null,"x":1} the loop clears 0x1 and 0x800, and it skips "x". live is
        // then passed as an explicit null, and the other eighteen fields use their defaults.
        var mask0 = -1
		
		var id: String? = null
		var name: String? = null
		var desc: String? = null
		var image: String? = null
		var imageSizeLarge: String? = null
		var followed: Boolean? = null
		var redOfficialVerified: Boolean? = null
		var redOfficialVerifyType: Int? = null
		var showRedOfficialVerifyIcon: Boolean? = null
		var groupId: String? = null
		var redId: String? = null
		var live: JarvisLiveUserStatusResp? = null
		var userid: String? = null
		var nickname: String? = null
		var images: String? = null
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
                    // The value must be consumed as well, or the next selectName would land on
                    // that value instead of on a name.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Reading a key clears its bit even when the value is null. A repeated key
                    // overwrites the earlier value, and its bit stays cleared.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    imageSizeLarge = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    followed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    redId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    live = nullableJarvisLiveUserStatusRespAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    fstatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    recommendInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    score = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    recommendType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once, so the null test and the later use see the same
        // reference.
        val localConstructorRef = constructorRef
        val constructor: Constructor<JarvisOnboardingRecommendSocialItem> = if (localConstructorRef == null) {
            // These types must match the default-argument constructor exactly. There are twenty
            // field types, with boxed Boolean and Integer for the nullable fields, then a
            // primitive int for the mask and the marker class. Any mismatch makes this lookup
            // throw.
            val cachedConstructor = JarvisOnboardingRecommendSocialItem::class.java.getDeclaredConstructor(
			String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, JarvisLiveUserStatusResp::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, java.math.BigDecimal::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            constructorRef = cachedConstructor
            cachedConstructor!!
        } else {
            localConstructorRef
        }
        // The arguments follow the parameter types above. The trailing null fills the marker slot,
        // and mask0 tells the constructor which fields to default.
        return constructor.newInstance(id, name, desc, image, imageSizeLarge, followed, redOfficialVerified, redOfficialVerifyType, showRedOfficialVerifyIcon, groupId, redId, live, userid, nickname, images, fstatus, recommendInfo, score, recommendType, trackId, mask0, null)
    }

    /**
     * A null value throws here; callers that need to write null wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: JarvisOnboardingRecommendSocialItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options. Null fields are emitted or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("image_size_large")
        nullableStringAdapter.toJson(writer, value.imageSizeLarge)
        writer.name("followed")
        nullableBooleanAdapter.toJson(writer, value.followed)
        writer.name("red_official_verified")
        nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
        writer.name("red_official_verify_type")
        nullableIntAdapter.toJson(writer, value.redOfficialVerifyType)
        writer.name("show_red_official_verify_icon")
        nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("red_id")
        nullableStringAdapter.toJson(writer, value.redId)
        writer.name("live")
        nullableJarvisLiveUserStatusRespAdapter.toJson(writer, value.live)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value.images)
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

/*
 * Converts LoginLoginResponse objects to and from JSON objects using Moshi. fromJson matches each
 * incoming key against a fixed list of names and decodes its value with a per-type adapter. It
 * records in two bitmasks which keys appeared, then calls the class's defaults-aware constructor
 * through reflection, so absent properties take their declared defaults. toJson does the reverse,
 * writing 44 keys in the same order and spelling. The reflective constructor is looked up on the
 * first decode and cached in a volatile field that later calls share.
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
 * Each value is handed to adapters obtained from the Moshi instance passed in, so any adapters
 * registered there for LoginLevel or SyscorePlatformFeatureFlagMap apply here. Apart from the
 * cached constructor, an instance keeps no state between calls.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class LoginLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginLoginResponse>() {
    /**
     * A name's position in this list is the index selectName returns. That index picks the case in
     * fromJson and the mask bit it clears: indices 0 to 31 map to bits of mask0, and 32 to 43 map
     * to bits 0 to 11 of mask1. Inserting or reordering a name shifts every later index, so the
     * cases and hex masks must move with it. Keys are mostly snake_case, but shareLink is matched
     * exactly as written.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner_image",
        "blocked", "collected", "desc", "fans", "follows", "gender", "imageb", "images",
        "liked", "location", "ndiscovery", "need_show_tag_guide", "need_verify_id",
        "nickname", "official_recommend_info", "recommend_info", "red_id", "red_id_can_edit",
        "red_official_verified", "red_official_verify_type", "show_red_official_verify_icon",
        "register_time", "app_first_time", "score", "session", "secure_session",
        "device_password", "shareLink", "type", "user_exists", "user_token", "userid", "level",
        "bind_phone", "onboarding_pages", "birthday", "rear_interest", "onboarding_style",
        "onboarding_flow_type", "phone_number", "v8_exp", "video_2tab_exp", "shop_as_3tab")

    /**
     * One String adapter serves every String property; the last argument names only the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bannerImage")

    /**
     * The boxed Boolean class lets this adapter yield null for a JSON null instead of a primitive;
     * the Int adapter below does the same for numbers.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "blocked")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "collected")

    /**
     * Obtained from the Moshi instance, so how LoginLevel is read and written depends on whatever
     * adapter that instance supplies.
     */
    private val nullableLoginLevelAdapter: JsonAdapter<LoginLevel?> = moshi.adapter(LoginLevel::class.java,
        emptySet(), "level")

    /**
     * Types.arrayOf with boxed Integer describes Integer[], which matches the Array<Int> parameter
     * type used in the reflective constructor lookup.
     */
    private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> = moshi.adapter(Types.arrayOf(Int::class.javaObjectType),
        emptySet(), "onboardingPages")

    /**
     * The whole nested value under v8_exp is handed to this adapter, whose format is defined
     * wherever Moshi finds it.
     */
    private val nullableSyscorePlatformFeatureFlagMapAdapter: JsonAdapter<SyscorePlatformFeatureFlagMap?> = moshi.adapter(SyscorePlatformFeatureFlagMap::class.java,
        emptySet(), "v8Exp")

    /**
     * Caches the reflective constructor found on the first decode. Volatile makes one thread's
     * write visible to others. If two threads decode at once, both may do the lookup, and the
     * later write replaces an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoginLoginResponse>? = null

    /**
     * Yields GeneratedJsonAdapter(LoginLoginResponse); 40 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("LoginLoginResponse").append(')')
    }

    /**
     * Reads one JSON object and builds a LoginLoginResponse from it. A key that never appears
     * leaves its local null and its mask bit set, and the constructor then applies that property's
     * default. An empty object {} therefore yields an instance made entirely of defaults.
     */
    override fun fromJson(reader: JsonReader): LoginLoginResponse {
        // Each read field clears its bit; set bits tell the synthetic constructor to use the default value
        var mask0 = -1
        // Holds presence bits for options 32 to 43 in its low 12 bits. Its upper 20 bits stay set
        // throughout, but they correspond to no constructor parameter.
        var mask1 = -1
        // Throws JsonDataException when the next token is not the start of an object, such as an
        // array or a bare JSON null, because this adapter is not null-safe on input.
        reader.beginObject()
        // Each local receives a value only when its key is read. A null left here is still passed
        // to the constructor, but is ignored there because the matching mask bit remains set.
        var bannerImage: String? = null
        var blocked: Boolean? = null
        var collected: Int? = null
        var desc: String? = null
        var fans: Int? = null
        var follows: Int? = null
        var gender: Int? = null
        var imageb: String? = null
        var images: String? = null
        var liked: Int? = null
        var location: String? = null
        var ndiscovery: Int? = null
        var needShowTagGuide: Boolean? = null
        var needVerifyId: Boolean? = null
        var nickname: String? = null
        var officialRecommendInfo: String? = null
        var recommendInfo: String? = null
        var redId: String? = null
        var redIdCanEdit: Boolean? = null
        var redOfficialVerified: Boolean? = null
        var redOfficialVerifyType: Int? = null
        var showRedOfficialVerifyIcon: Boolean? = null
        var registerTime: String? = null
        var appFirstTime: String? = null
        var score: Int? = null
        var session: String? = null
        var secureSession: String? = null
        var devicePassword: String? = null
        var shareLink: String? = null
        var type: String? = null
        var userExists: Boolean? = null
        var userToken: String? = null
        var userid: String? = null
        var level: LoginLevel? = null
        var bindPhone: Boolean? = null
        var onboardingPages: Array<Int>? = null
        var birthday: String? = null
        var rearInterest: Boolean? = null
        var onboardingStyle: String? = null
        var onboardingFlowType: Int? = null
        var phoneNumber: String? = null
        var v8Exp: SyscorePlatformFeatureFlagMap? = null
        var video2tabExp: Int? = null
        var shopAs3tab: Int? = null
        // Keys are handled in whatever order they arrive. If a key repeats, the later value
        // overwrites the earlier one, and clearing an already-cleared bit changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reading a key clears its bit even when the value is JSON null, so an explicit
                // null reaches the constructor as null rather than being replaced by the default.
                0 -> {
                    bannerImage = nullableStringAdapter.fromJson(reader)
                    // Each hex literal is the complement of one bit and is too large for Int as
                    // written, so toInt reinterprets its 32 bits as a negative Int; here
                    // 0xfffffffe becomes -2 and clears bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    blocked = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    collected = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    fans = nullableIntAdapter.fromJson(reader)
                    // Worked example: fans is option 4, and ANDing with 0xffffffef clears bit 4,
                    // whose value is 16. An object holding only fans therefore ends with mask0
                    // equal to -1 minus 16, which is -17.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    follows = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    imageb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    liked = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    ndiscovery = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    needShowTagGuide = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    needVerifyId = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    officialRecommendInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    recommendInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    redId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    redIdCanEdit = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    registerTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    appFirstTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    score = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    session = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    secureSession = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    devicePassword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    shareLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    userExists = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    userToken = nullableStringAdapter.fromJson(reader)
                    // Option 31 uses the sign bit of mask0; 0x7fffffff clears only that bit, and
                    // this is the last property that fits in the first mask.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    // From option 32 on, bit numbering restarts at 0 in mask1, so userid clears
                    // bit 0 of mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    level = nullableLoginLevelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    bindPhone = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    // The array adapter consumes the whole JSON array at once; a JSON null gives a
                    // null array, not an empty one.
                    onboardingPages = nullableArrayOfIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    birthday = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    rearInterest = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    onboardingStyle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    onboardingFlowType = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    v8Exp = nullableSyscorePlatformFeatureFlagMapAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    video2tabExp = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    shopAs3tab = nullableIntAdapter.fromJson(reader)
                    // Option 43 clears bit 11 of mask1, the highest bit this adapter ever clears
                    // there.
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // For a key not in options, selectName returns -1 and leaves the name
                    // unconsumed. skipName must therefore run before skipValue discards the value,
                    // including any nested object or array. Unknown keys are ignored instead of
                    // causing an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller decoding an enclosing array or object continues
        // from the next token.
        reader.endObject()
        // Looks up Kotlin's defaults-aware constructor. Its parameters are the 44 property types
        // in declaration order, then two primitive Int bitmasks, then the DefaultConstructorMarker
        // type. Properties use javaObjectType because their parameters are boxed, while the two
        // masks use javaPrimitiveType. If a property in LoginLoginResponse is added, removed,
        // retyped or reordered, this list must change too, or the lookup throws
        // NoSuchMethodException on the first decode.
        val localConstructor: Constructor<LoginLoginResponse> = this.constructorRef ?: LoginLoginResponse::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, LoginLevel::class.java, Boolean::class.javaObjectType,
                Array<Int>::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, String::class.java, SyscorePlatformFeatureFlagMap::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
        // Arguments follow the parameter types above, then the two masks, then null for the
        // marker. For each property whose mask bit is still set, the constructor discards the
        // passed null and evaluates that property's default. Reflection wraps any exception the
        // constructor throws in InvocationTargetException.
        return localConstructor.newInstance(
            bannerImage,
            blocked,
            collected,
            desc,
            fans,
            follows,
            gender,
            imageb,
            images,
            liked,
            location,
            ndiscovery,
            needShowTagGuide,
            needVerifyId,
            nickname,
            officialRecommendInfo,
            recommendInfo,
            redId,
            redIdCanEdit,
            redOfficialVerified,
            redOfficialVerifyType,
            showRedOfficialVerifyIcon,
            registerTime,
            appFirstTime,
            score,
            session,
            secureSession,
            devicePassword,
            shareLink,
            type,
            userExists,
            userToken,
            userid,
            level,
            bindPhone,
            onboardingPages,
            birthday,
            rearInterest,
            onboardingStyle,
            onboardingFlowType,
            phoneNumber,
            v8Exp,
            video2tabExp,
            shopAs3tab,
            mask0,
            mask1,
            null)
    }

    /**
     * Writes one LoginLoginResponse as a JSON object. The keys are the same names fromJson
     * accepts, in option order, so output read back by fromJson fills the same properties.
     */
    override fun toJson(writer: JsonWriter, value: LoginLoginResponse?) {
        // A null value is rejected rather than written as JSON null; callers needing null output
        // use the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written whether null or not. With serializeNulls off, Moshi's
        // JsonWriter drops both the key and the null value, so the output holds only non-null
        // properties. With it on, each of the 44 keys appears.
        writer.beginObject()
        writer.name("banner_image")
        nullableStringAdapter.toJson(writer, value.bannerImage)
        writer.name("blocked")
        nullableBooleanAdapter.toJson(writer, value.blocked)
        writer.name("collected")
        nullableIntAdapter.toJson(writer, value.collected)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("fans")
        nullableIntAdapter.toJson(writer, value.fans)
        writer.name("follows")
        nullableIntAdapter.toJson(writer, value.follows)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value.gender)
        writer.name("imageb")
        nullableStringAdapter.toJson(writer, value.imageb)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value.images)
        writer.name("liked")
        nullableIntAdapter.toJson(writer, value.liked)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("ndiscovery")
        nullableIntAdapter.toJson(writer, value.ndiscovery)
        writer.name("need_show_tag_guide")
        nullableBooleanAdapter.toJson(writer, value.needShowTagGuide)
        writer.name("need_verify_id")
        nullableBooleanAdapter.toJson(writer, value.needVerifyId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("official_recommend_info")
        nullableStringAdapter.toJson(writer, value.officialRecommendInfo)
        writer.name("recommend_info")
        nullableStringAdapter.toJson(writer, value.recommendInfo)
        writer.name("red_id")
        nullableStringAdapter.toJson(writer, value.redId)
        writer.name("red_id_can_edit")
        nullableBooleanAdapter.toJson(writer, value.redIdCanEdit)
        writer.name("red_official_verified")
        nullableBooleanAdapter.toJson(writer, value.redOfficialVerified)
        writer.name("red_official_verify_type")
        nullableIntAdapter.toJson(writer, value.redOfficialVerifyType)
        writer.name("show_red_official_verify_icon")
        nullableBooleanAdapter.toJson(writer, value.showRedOfficialVerifyIcon)
        writer.name("register_time")
        nullableStringAdapter.toJson(writer, value.registerTime)
        writer.name("app_first_time")
        nullableStringAdapter.toJson(writer, value.appFirstTime)
        writer.name("score")
        nullableIntAdapter.toJson(writer, value.score)
        writer.name("session")
        nullableStringAdapter.toJson(writer, value.session)
        writer.name("secure_session")
        nullableStringAdapter.toJson(writer, value.secureSession)
        writer.name("device_password")
        nullableStringAdapter.toJson(writer, value.devicePassword)
        // This key keeps its camelCase spelling, unlike the snake_case keys around it, and must
        // match the shareLink entry in options for the value to be read back.
        writer.name("shareLink")
        nullableStringAdapter.toJson(writer, value.shareLink)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("user_exists")
        nullableBooleanAdapter.toJson(writer, value.userExists)
        writer.name("user_token")
        nullableStringAdapter.toJson(writer, value.userToken)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.name("level")
        // The same LoginLevel adapter used for reading writes this value, so both directions share
        // one format.
        nullableLoginLevelAdapter.toJson(writer, value.level)
        writer.name("bind_phone")
        nullableBooleanAdapter.toJson(writer, value.bindPhone)
        writer.name("onboarding_pages")
        nullableArrayOfIntAdapter.toJson(writer, value.onboardingPages)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)
        writer.name("rear_interest")
        nullableBooleanAdapter.toJson(writer, value.rearInterest)
        writer.name("onboarding_style")
        nullableStringAdapter.toJson(writer, value.onboardingStyle)
        writer.name("onboarding_flow_type")
        nullableIntAdapter.toJson(writer, value.onboardingFlowType)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("v8_exp")
        nullableSyscorePlatformFeatureFlagMapAdapter.toJson(writer, value.v8Exp)
        writer.name("video_2tab_exp")
        nullableIntAdapter.toJson(writer, value.video2tabExp)
        writer.name("shop_as_3tab")
        nullableIntAdapter.toJson(writer, value.shopAs3tab)
        // Closes the object opened above, returning the writer to the enclosing level for any
        // following value.
        writer.endObject()
    }
}

/*
 * Converts the JSON object for LoginUserBoundInfo to and from Kotlin with Moshi. Reading matches
 * each key against a fixed list of 27 names and decodes its value with one of three shared
 * nullable adapters. It also clears one bit of a mask for each key it sees. The finished object
 * comes from the class's synthetic defaults constructor, which is looked up once and then cached.
 * Writing emits all 27 properties in the same key order, so a name's position in the list, its
 * mask bit and its constructor argument position must stay aligned.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginUserBoundInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginUserBoundInfo>() {
    /**
     * Index order here is the contract for fromJson: selectName returns a position in this list,
     * the when branches switch on it, and position i clears bit i of the mask and fills
     * constructor argument i. Adding or reordering a name means updating all three places; 27
     * names fit within the 32 bits of one Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ndiscovery",
        "register_channel", "is_redclub", "create_time", "phone", "zone", "weibo", "qq", "weixin",
        "facebook", "huawei", "apple", "is_bound", "id", "name", "desc", "image",
        "image_size_large", "followed", "red_official_verified", "red_official_verify_type",
        "show_red_official_verify_icon", "group_id", "red_id", "userid", "nickname", "images")

    /**
     * Used for the two Int fields, ndiscovery and red_official_verify_type; boxed types are
     * requested so a JSON null decodes to null rather than failing, and the same holds for the
     * String and Boolean adapters below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ndiscovery")

    /**
     * Shared by all 20 String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "registerChannel")

    /**
     * Shared by all 5 Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRedclub")

    // Cached synthetic constructor that applies Kotlin default values for fields absent from the mask
    @Volatile
    private var constructorRef: Constructor<LoginUserBoundInfo>? = null

    /**
     * The initial capacity of 40 equals the exact length of the result: 21 characters of prefix,
     * 18 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("LoginUserBoundInfo").append(')')
        }

    /**
     * Reads one JSON object and builds a LoginUserBoundInfo from it. Every local starts as null
     * and stays null unless its key appears; the mask then tells the constructor which arguments
     * to replace with the class's declared defaults. If the next token is not an object,
     * beginObject fails before anything is read.
     */
    override fun fromJson(reader: JsonReader): LoginUserBoundInfo {
        // All 32 bits set means every property takes its default, and each key found clears its
        // bit. Example: an object with only ndiscovery and phone gives -1 and 0xfffffffe and
        // 0xffffffef = 0xffffffee, so only arguments 0 and 4 use parsed values.
        var mask = -1
        reader.beginObject()
        var ndiscovery: Int? = null
        var registerChannel: String? = null
        var isRedclub: Boolean? = null
        var createTime: String? = null
        var phone: String? = null
        var zone: String? = null
        var weibo: String? = null
        var qq: String? = null
        var weixin: String? = null
        var facebook: String? = null
        var huawei: String? = null
        var apple: String? = null
        var isBound: Boolean? = null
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
        var userid: String? = null
        var nickname: String? = null
        var images: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested objects
                    // included, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null still clears its bit, so an explicit null
                    // replaces the default with null. A repeated key overwrites the earlier value,
                    // and its bit is already clear.
                    ndiscovery = nullableIntAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear; each later branch clears the next bit, up
                    // to bit 26 (0xfbffffff) for images.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    registerChannel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    isRedclub = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    zone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    weibo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    qq = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    weixin = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    facebook = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    huawei = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    apple = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    isBound = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    imageSizeLarge = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    followed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    redOfficialVerified = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    redOfficialVerifyType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    showRedOfficialVerifyIcon = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    redId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                24 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfeffffff.toInt()
                }
                25 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfdffffff.toInt()
                }
                26 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfbffffff.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for whatever
        // the caller reads next.
        reader.endObject()
        // On the first call this looks up the constructor that takes the 27 boxed parameters, the
        // Int mask and the marker type, then stores it in constructorRef for later calls. Two
        // threads arriving together may each look it up and store an equivalent result. The
        // parameter types must match LoginUserBoundInfo's property types and order exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LoginUserBoundInfo> = this.constructorRef
            ?: LoginUserBoundInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments go in options order, then the mask, then null in the marker slot, which exists
        // only to select the defaults constructor.
        return localConstructor.newInstance(ndiscovery, registerChannel, isRedclub, createTime, phone, zone, 
            weibo, qq, weixin, facebook, huawei, apple, isBound, id, name, desc, image, imageSizeLarge, 
            followed, redOfficialVerified, redOfficialVerifyType, showRedOfficialVerifyIcon, groupId, 
            redId, userid, nickname, images, mask, null)
    }

    /**
     * Writes all 27 properties in options order, each through the adapter for its type. Null
     * properties are written as JSON null, and whether that name-value pair appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: LoginUserBoundInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key spellings here must match those in options, so that reading back a written object
        // restores every property.
        writer.name("ndiscovery")
        nullableIntAdapter.toJson(writer, value.ndiscovery)
        writer.name("register_channel")
        nullableStringAdapter.toJson(writer, value.registerChannel)
        writer.name("is_redclub")
        nullableBooleanAdapter.toJson(writer, value.isRedclub)
        writer.name("create_time")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("zone")
        nullableStringAdapter.toJson(writer, value.zone)
        writer.name("weibo")
        nullableStringAdapter.toJson(writer, value.weibo)
        writer.name("qq")
        nullableStringAdapter.toJson(writer, value.qq)
        writer.name("weixin")
        nullableStringAdapter.toJson(writer, value.weixin)
        writer.name("facebook")
        nullableStringAdapter.toJson(writer, value.facebook)
        writer.name("huawei")
        nullableStringAdapter.toJson(writer, value.huawei)
        writer.name("apple")
        nullableStringAdapter.toJson(writer, value.apple)
        writer.name("is_bound")
        nullableBooleanAdapter.toJson(writer, value.isBound)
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
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}

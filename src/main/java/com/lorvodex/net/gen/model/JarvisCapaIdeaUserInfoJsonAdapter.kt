/*
 * Converts between JSON objects and JarvisCapaIdeaUserInfo values through Moshi. Reading matches
 * each key against a fixed name table and decodes its value with one of four delegate adapters. It
 * also records in a bit mask which of the 15 properties appeared, then builds the object
 * reflectively through a constructor that takes that mask, so absent properties get the
 * constructor defaults. Writing emits all 15 keys in a fixed order with the same delegates. The
 * reflective constructor is looked up on first use and cached in a field shared by later calls.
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
 * Holds one delegate adapter per distinct property type, so the twelve String properties all share
 * nullableStringAdapter.
 */
class JarvisCapaIdeaUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaIdeaUserInfo>() {
  /**
   * Index order here is the contract with the when branches in fromJson: selectName returns the
   * position of the matched key, so inserting or reordering a name shifts the meaning of every
   * branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wallet",
      "creations",
      "use_count",
      "image_template_user_info",
      "total_creations",
      "total_use_count",
      "nickname",
      "image_b",
      "image_s",
      "level_img",
      "level_id",
      "rule_description_url",
      "attention_relation",
      "resume",
      "idea_creator_types")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "wallet")

  private val nullableJarvisCapaIdeaUserInfoImageTemplateUserInfoAdapter:
      JsonAdapter<JarvisCapaIdeaUserInfoImageTemplateUserInfo?> =
      moshi.adapter(JarvisCapaIdeaUserInfoImageTemplateUserInfo::class.java, emptySet(),
      "imageTemplateUserInfo")

  /**
   * Uses the boxed Integer type so a JSON null can be held; the primitive int type would reject
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attentionRelation")

  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "ideaCreatorTypes")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaIdeaUserInfo>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JarvisCapaIdeaUserInfo").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaIdeaUserInfo {
    var wallet: String? = null
    var creations: String? = null
    var useCount: String? = null
    var imageTemplateUserInfo: JarvisCapaIdeaUserInfoImageTemplateUserInfo? = null
    var totalCreations: String? = null
    var totalUseCount: String? = null
    var nickname: String? = null
    var imageB: String? = null
    var imageS: String? = null
    var levelImg: String? = null
    var levelId: String? = null
    var ruleDescriptionUrl: String? = null
    var attentionRelation: Int? = null
    var resume: String? = null
    var ideaCreatorTypes: Array<Int>? = null
    // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          wallet = nullableStringAdapter.fromJson(reader)
          // Each branch clears the bit at its property's index; e.g. a body holding only wallet
          // and nickname ends with mask0 = 0xffffffbe (bits 0 and 6 cleared), so the other 13
          // properties take defaults. An explicit JSON null still clears the bit, so null replaces
          // the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          creations = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          useCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageTemplateUserInfo =
              nullableJarvisCapaIdeaUserInfoImageTemplateUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          totalCreations = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          totalUseCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          imageB = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          imageS = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          levelImg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          levelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          ruleDescriptionUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          attentionRelation = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          resume = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          ideaCreatorTypes = nullableArrayOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // A key not in options yields -1; both the name and its value must be consumed, or the
          // next hasNext or selectName would land on the wrong token.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must mirror the declared property order and types, followed by the
    // primitive int mask and the marker type that select the defaults-aware constructor; any
    // mismatch makes the lookup fail.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val localConstructor: Constructor<JarvisCapaIdeaUserInfo> = this.constructorRef ?:
        JarvisCapaIdeaUserInfo::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java,
        JarvisCapaIdeaUserInfoImageTemplateUserInfo::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        String::class.java, Array<Int>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Properties never seen are passed as null here, but their set mask bits make the constructor
    // substitute defaults instead; the final null fills the marker parameter.
    return localConstructor.newInstance(
        wallet,
        creations,
        useCount,
        imageTemplateUserInfo,
        totalCreations,
        totalUseCount,
        nickname,
        imageB,
        imageS,
        levelImg,
        levelId,
        ruleDescriptionUrl,
        attentionRelation,
        resume,
        ideaCreatorTypes,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaIdeaUserInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed order whatever its value; for a null property the delegate
    // writes a JSON null, and whether the key is kept depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("wallet")
    nullableStringAdapter.toJson(writer, value.wallet)
    writer.name("creations")
    nullableStringAdapter.toJson(writer, value.creations)
    writer.name("use_count")
    nullableStringAdapter.toJson(writer, value.useCount)
    writer.name("image_template_user_info")
    nullableJarvisCapaIdeaUserInfoImageTemplateUserInfoAdapter.toJson(writer,
        value.imageTemplateUserInfo)
    writer.name("total_creations")
    nullableStringAdapter.toJson(writer, value.totalCreations)
    writer.name("total_use_count")
    nullableStringAdapter.toJson(writer, value.totalUseCount)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("image_b")
    nullableStringAdapter.toJson(writer, value.imageB)
    writer.name("image_s")
    nullableStringAdapter.toJson(writer, value.imageS)
    writer.name("level_img")
    nullableStringAdapter.toJson(writer, value.levelImg)
    writer.name("level_id")
    nullableStringAdapter.toJson(writer, value.levelId)
    writer.name("rule_description_url")
    nullableStringAdapter.toJson(writer, value.ruleDescriptionUrl)
    writer.name("attention_relation")
    nullableIntAdapter.toJson(writer, value.attentionRelation)
    writer.name("resume")
    nullableStringAdapter.toJson(writer, value.resume)
    writer.name("idea_creator_types")
    nullableArrayOfIntAdapter.toJson(writer, value.ideaCreatorTypes)
    writer.endObject()
  }
}

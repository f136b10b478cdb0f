/*
 * Converts between JSON objects with snake_case keys and Edith2ImageTemplateInfo values using
 * Moshi. Reading walks the object once and hands each known key's value to a delegate adapter for
 * its type. It records which keys appeared in an int bit mask, then passes the collected values
 * and that mask to the Kotlin defaults constructor, which is found by reflection once and cached.
 * Writing emits all nineteen keys in a fixed order through the same delegates. The delegates are
 * built once from the supplied Moshi instance and shared by every call, so apart from the cached
 * constructor the adapter keeps no state between calls.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ImageTemplateInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ImageTemplateInfo>() {
  /**
   * The position of each name here is the index selectName returns, and fromJson uses that index
   * both to pick the branch and to choose which mask bit to clear. Adding or reordering names
   * therefore means updating the matching branch and bit together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "cn_name",
      "introduction",
      "first_image_demo",
      "first_origin_image",
      "first_image_user",
      "creator_user",
      "source_url",
      "source_md5",
      "use_count_desc",
      "banner_cover",
      "background_color",
      "sideslip_images",
      "slot_nums",
      "image_scale",
      "topics",
      "dynamic_filter_id",
      "image_slots",
      "tag_name")

  /**
   * Shared by both BigDecimal fields, id and slot_nums; the name argument does not restrict which
   * properties use this adapter.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "id")

  /**
   * One String adapter serves all twelve nullable String properties, not only cn_name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cnName")

  /**
   * Used for both first_image_user and creator_user.
   */
  private val nullableEdith2ConfiglistUserInfoAdapter: JsonAdapter<Edith2ConfiglistUserInfo?> =
      moshi.adapter(Edith2ConfiglistUserInfo::class.java, emptySet(), "firstImageUser")

  /**
   * Types.arrayOf builds a Java array type, so this adapter and the two below read and write JSON
   * arrays as typed Kotlin Arrays rather than Lists.
   */
  private val nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter: JsonAdapter<Array<Edith2ImageTemplateSlieSlipImage>?> =
      moshi.adapter(Types.arrayOf(Edith2ImageTemplateSlieSlipImage::class.java), emptySet(),
      "sideslipImages")

  private val nullableArrayOfEdith2ConfiglistTopicsAdapter: JsonAdapter<Array<Edith2ConfiglistTopics>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTopics::class.java), emptySet(), "topics")

  private val nullableArrayOfEdith2ImageSlotAdapter: JsonAdapter<Array<Edith2ImageSlot>?> =
      moshi.adapter(Types.arrayOf(Edith2ImageSlot::class.java), emptySet(), "imageSlots")

  @Volatile
  private var constructorRef: Constructor<Edith2ImageTemplateInfo>? = null

  public override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Edith2ImageTemplateInfo" + ")"
  }

  public override fun fromJson(reader: JsonReader): Edith2ImageTemplateInfo {
    // Starts with all bits set, which tells the defaults constructor to use every parameter's
    // default. Each key that is seen clears its bit, so the value that was read is passed instead,
    // even an explicit JSON null. Example: input holding only id and tag_name clears bits 0 and
    // 18, leaving the other seventeen properties on their defaults.
    var mask = -1
    var id: BigDecimal? = null
    var cnName: String? = null
    var introduction: String? = null
    var firstImageDemo: String? = null
    var firstOriginImage: String? = null
    var firstImageUser: Edith2ConfiglistUserInfo? = null
    var creatorUser: Edith2ConfiglistUserInfo? = null
    var sourceUrl: String? = null
    var sourceMd5: String? = null
    var useCountDesc: String? = null
    var bannerCover: String? = null
    var backgroundColor: String? = null
    var sideslipImages: Array<Edith2ImageTemplateSlieSlipImage>? = null
    var slotNums: BigDecimal? = null
    var imageScale: String? = null
    var topics: Array<Edith2ConfiglistTopics>? = null
    var dynamicFilterId: String? = null
    var imageSlots: Array<Edith2ImageSlot>? = null
    var tagName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be consumed before its value, and skipValue skips a nested object or
          // array whole.
          reader.skipValue()
        }
        0 -> {
          id = this.nullableBigDecimalAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0 for option index 0; each later branch clears the bit equal to
          // its own index, up to bit 18 for tag_name.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          cnName = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          introduction = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          firstImageDemo = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          firstOriginImage = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          firstImageUser = this.nullableEdith2ConfiglistUserInfoAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          creatorUser = this.nullableEdith2ConfiglistUserInfoAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          sourceUrl = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          sourceMd5 = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          useCountDesc = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          bannerCover = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          backgroundColor = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          sideslipImages =
              this.nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          slotNums = this.nullableBigDecimalAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          imageScale = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          topics = this.nullableArrayOfEdith2ConfiglistTopicsAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          dynamicFilterId = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          imageSlots = this.nullableArrayOfEdith2ImageSlotAdapter.fromJson(reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          tagName = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Looks up the constructor Kotlin emits for default arguments: the nineteen properties in
    // declaration order, then the int mask, then a marker parameter. If Edith2ImageTemplateInfo's
    // constructor parameters change, this signature must change too, or the first read throws
    // NoSuchMethodException.
    val localConstructor: Constructor<Edith2ImageTemplateInfo> = this.constructorRef
        ?: Edith2ImageTemplateInfo::class.java.getDeclaredConstructor(BigDecimal::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Edith2ConfiglistUserInfo::class.java, Edith2ConfiglistUserInfo::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, kotlin.Array<Edith2ImageTemplateSlieSlipImage>::class.java,
            BigDecimal::class.java, String::class.java, kotlin.Array<Edith2ConfiglistTopics>::class.java,
            String::class.java, kotlin.Array<Edith2ImageSlot>::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments must follow the constructor's parameter order; the mask selects which of them are
    // replaced by defaults, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        cnName,
        introduction,
        firstImageDemo,
        firstOriginImage,
        firstImageUser,
        creatorUser,
        sourceUrl,
        sourceMd5,
        useCountDesc,
        bannerCover,
        backgroundColor,
        sideslipImages,
        slotNums,
        imageScale,
        topics,
        dynamicFilterId,
        imageSlots,
        tagName,
        mask,
        null
    )
  }

  /**
   * Every key is written even when its property is null, and the delegate then writes a JSON null.
   * Whether that name and null reach the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // This write order is the output order; reading does not rely on it, since fromJson matches
    // keys by name in any order.
    writer.beginObject()
    writer.name("id")
    this.nullableBigDecimalAdapter.toJson(writer, value.id)
    writer.name("cn_name")
    this.nullableStringAdapter.toJson(writer, value.cnName)
    writer.name("introduction")
    this.nullableStringAdapter.toJson(writer, value.introduction)
    writer.name("first_image_demo")
    this.nullableStringAdapter.toJson(writer, value.firstImageDemo)
    writer.name("first_origin_image")
    this.nullableStringAdapter.toJson(writer, value.firstOriginImage)
    writer.name("first_image_user")
    this.nullableEdith2ConfiglistUserInfoAdapter.toJson(writer, value.firstImageUser)
    writer.name("creator_user")
    this.nullableEdith2ConfiglistUserInfoAdapter.toJson(writer, value.creatorUser)
    writer.name("source_url")
    this.nullableStringAdapter.toJson(writer, value.sourceUrl)
    writer.name("source_md5")
    this.nullableStringAdapter.toJson(writer, value.sourceMd5)
    writer.name("use_count_desc")
    this.nullableStringAdapter.toJson(writer, value.useCountDesc)
    writer.name("banner_cover")
    this.nullableStringAdapter.toJson(writer, value.bannerCover)
    writer.name("background_color")
    this.nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.name("sideslip_images")
    this.nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter.toJson(writer,
        value.sideslipImages)
    writer.name("slot_nums")
    this.nullableBigDecimalAdapter.toJson(writer, value.slotNums)
    writer.name("image_scale")
    this.nullableStringAdapter.toJson(writer, value.imageScale)
    writer.name("topics")
    this.nullableArrayOfEdith2ConfiglistTopicsAdapter.toJson(writer, value.topics)
    writer.name("dynamic_filter_id")
    this.nullableStringAdapter.toJson(writer, value.dynamicFilterId)
    writer.name("image_slots")
    this.nullableArrayOfEdith2ImageSlotAdapter.toJson(writer, value.imageSlots)
    writer.name("tag_name")
    this.nullableStringAdapter.toJson(writer, value.tagName)
    writer.endObject()
  }
}

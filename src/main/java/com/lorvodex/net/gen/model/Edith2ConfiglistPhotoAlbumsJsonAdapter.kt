/*
 * Converts between JSON objects and Edith2ConfiglistPhotoAlbums using Moshi, mapping 45 snake_case
 * keys to properties. Reading walks the object once and stores each recognised value in a nullable
 * local. It also clears one bit per seen key in two Int masks. The class is then built through a
 * reflected synthetic constructor that takes those masks, so keys absent from the JSON leave the
 * property at its Kotlin default. Writing emits every key in the same fixed order from the
 * object's properties, so the key list, the when branches, the mask bits and the constructor
 * parameter list must stay aligned.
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

/**
 * Each value is delegated to a sub-adapter fetched from the supplied Moshi when the fields below
 * are initialised, so that Moshi must be able to produce adapters for BigDecimal and for each
 * nested Edith2Configlist type, or creating this adapter fails.
 */
class Edith2ConfiglistPhotoAlbumsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistPhotoAlbums>() {
  /**
   * The capacity 49 equals the length of the result: GeneratedJsonAdapter( is 21 characters, the
   * class name 27 and the closing parenthesis 1, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistPhotoAlbums").append(')')
      }

  /**
   * selectName returns a key's position in this list, and fromJson numbers its when branches and
   * mask bits by that position: indexes 0 to 31 map to bits of mask0, and 32 to 44 map to bits 0
   * to 12 of mask1. Inserting or reordering names without renumbering both shifts every later
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cn_name", "example_url",
      "example_cover", "gif_cover", "angle_type", "description", "source_url", "source_md5",
      "support_music_diary", "music_config", "topic", "topics", "bgm", "duration_json",
      "total_duration", "use_count_desc", "material_type", "fragments", "cover_second",
      "album_type", "is_how_to_template", "show_tab", "texts", "producer", "user_info",
      "template_extra_data", "video_height", "video_weight", "video_file_id", "cover_file_id",
      "weight", "cover_area", "home_page_description", "dynamic_cover", "template_introduction",
      "category_ids", "property_type", "recommend_tag_name", "icon_url", "corner_text",
      "corner_image", "detail_page_sub_title", "default_note_title", "tag_name")

  /**
   * Shared by all nine BigDecimal properties; the last argument is only the name Moshi uses to
   * describe this lookup and does not limit which keys use the adapter.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  /**
   * Serves all 22 String keys, not only cn_name; a JSON null is read as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cnName")

  private val nullableEdith2ConfiglistMusicConfigAdapter: JsonAdapter<Edith2ConfiglistMusicConfig?> =
      moshi.adapter(Edith2ConfiglistMusicConfig::class.java, emptySet(), "musicConfig")

  private val nullableEdith2ConfiglistTopicAdapter: JsonAdapter<Edith2ConfiglistTopic?> =
      moshi.adapter(Edith2ConfiglistTopic::class.java, emptySet(), "topic")

  /**
   * Types.arrayOf builds a Java array type, so topics is read as Array<Edith2ConfiglistTopics>,
   * matching the Array parameter type requested from the constructor below.
   */
  private val nullableArrayOfEdith2ConfiglistTopicsAdapter: JsonAdapter<Array<Edith2ConfiglistTopics>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTopics::class.java), emptySet(), "topics")

  private val nullableEdith2ConfiglistBgmAdapter: JsonAdapter<Edith2ConfiglistBgm?> =
      moshi.adapter(Edith2ConfiglistBgm::class.java, emptySet(), "bgm")

  /**
   * javaObjectType selects the boxed element type, so the result is Array<Double> rather than
   * DoubleArray, matching the constructor signature.
   */
  private val nullableArrayOfDoubleAdapter: JsonAdapter<Array<Double>?> =
      moshi.adapter(Types.arrayOf(Double::class.javaObjectType), emptySet(), "durationJson")

  /**
   * The boxed Double lets total_duration hold null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalDuration")

  private val nullableArrayOfEdith2ConfiglistFragmentsAdapter: JsonAdapter<Array<Edith2ConfiglistFragments>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistFragments::class.java), emptySet(), "fragments")

  /**
   * Used for both is_how_to_template and dynamic_cover.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHowToTemplate")

  private val nullableArrayOfEdith2ConfiglistTextsAdapter: JsonAdapter<Array<Edith2ConfiglistTexts>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTexts::class.java), emptySet(), "texts")

  private val nullableEdith2ConfiglistUserInfoAdapter: JsonAdapter<Edith2ConfiglistUserInfo?> =
      moshi.adapter(Edith2ConfiglistUserInfo::class.java, emptySet(), "userInfo")

  /**
   * The boxed Int lets cover_area hold null; the constructor lookup below asks for
   * Int::class.javaObjectType at this position too.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "coverArea")

  /**
   * Shared by category_ids and property_type.
   */
  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "categoryIds")

  /**
   * Caches the reflected constructor after the first fromJson call. Volatile makes a stored
   * reference visible to other threads; if two threads parse at once, both may look it up and
   * either result ends up stored, since each describes the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistPhotoAlbums>? = null

  /**
   * Any key may be missing, repeated or null. A repeated key overwrites the earlier value. A null
   * value is stored as null and still counts as present, so it replaces the property default
   * rather than keeping it.
   */
  public override fun fromJson(reader: JsonReader): Edith2ConfiglistPhotoAlbums {
    // Every local starts null; where a key's mask bit stays set, this null is only a placeholder
    // argument and the constructor substitutes the default.
    var id: BigDecimal? = null
    var cnName: String? = null
    var exampleUrl: String? = null
    var exampleCover: String? = null
    var gifCover: String? = null
    var angleType: BigDecimal? = null
    var description: String? = null
    var sourceUrl: String? = null
    var sourceMd5: String? = null
    var supportMusicDiary: BigDecimal? = null
    var musicConfig: Edith2ConfiglistMusicConfig? = null
    var topic: Edith2ConfiglistTopic? = null
    var topics: Array<Edith2ConfiglistTopics>? = null
    var bgm: Edith2ConfiglistBgm? = null
    var durationJson: Array<Double>? = null
    var totalDuration: Double? = null
    var useCountDesc: String? = null
    var materialType: String? = null
    var fragments: Array<Edith2ConfiglistFragments>? = null
    var coverSecond: BigDecimal? = null
    var albumType: String? = null
    var isHowToTemplate: Boolean? = null
    var showTab: BigDecimal? = null
    var texts: Array<Edith2ConfiglistTexts>? = null
    var producer: BigDecimal? = null
    var userInfo: Edith2ConfiglistUserInfo? = null
    var templateExtraData: String? = null
    var videoHeight: BigDecimal? = null
    var videoWeight: BigDecimal? = null
    var videoFileId: String? = null
    var coverFileId: String? = null
    var weight: BigDecimal? = null
    var coverArea: Int? = null
    var homePageDescription: String? = null
    var dynamicCover: Boolean? = null
    var templateIntroduction: String? = null
    var categoryIds: Array<Int>? = null
    var propertyType: Array<Int>? = null
    var recommendTagName: String? = null
    var iconUrl: String? = null
    var cornerText: String? = null
    var cornerImage: String? = null
    var detailPageSubTitle: String? = null
    var defaultNoteTitle: String? = null
    var tagName: String? = null
    // All bits set means every property is still missing. Each recognised key clears its own bit,
    // and the synthetic constructor treats a set bit as "use the default" for that parameter.
    // mask0 covers parameters 0 to 31.
    var mask0 = -1
    // Covers parameters 32 to 44 in bits 0 to 12; bits 13 to 31 are never cleared and stay set.
    var mask1 = -1
    // Throws if the next token is not the start of an object, so a JSON null or array fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // Matches the next key against options and consumes it when found; -1 means the key is not
      // in the list and is left for skipName.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableBigDecimalAdapter.fromJson(reader)
          // -1 and 0xfffffffe gives 0xfffffffe, clearing bit 0 to mark id as supplied. The hex
          // literal is outside the Int range and so typed as Long, hence toInt().
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cnName = nullableStringAdapter.fromJson(reader)
          // If cn_name is the only key read, mask0 ends as 0xfffffffd: bit 1 is clear and every
          // other property takes its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          exampleUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          exampleCover = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          gifCover = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          angleType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sourceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          sourceMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          supportMusicDiary = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          musicConfig = nullableEdith2ConfiglistMusicConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          topic = nullableEdith2ConfiglistTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          topics = nullableArrayOfEdith2ConfiglistTopicsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          bgm = nullableEdith2ConfiglistBgmAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          durationJson = nullableArrayOfDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          totalDuration = nullableDoubleAdapter.fromJson(reader)
          // The literal has its single zero bit at the key's index within its mask, here bit 15
          // for index 15.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          useCountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          materialType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          fragments = nullableArrayOfEdith2ConfiglistFragmentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          coverSecond = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          albumType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isHowToTemplate = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          showTab = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          texts = nullableArrayOfEdith2ConfiglistTextsAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          producer = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          userInfo = nullableEdith2ConfiglistUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          templateExtraData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          videoHeight = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          videoWeight = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          videoFileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          coverFileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          weight = nullableBigDecimalAdapter.fromJson(reader)
          // Index 31 clears the top bit, which is the sign bit, turning -1 into 0x7fffffff. The
          // sign does not matter because only individual bits are tested.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          coverArea = nullableIntAdapter.fromJson(reader)
          // Index 32 starts over at bit 0 of mask1: 32 minus 32 is 0, so cover_area clears bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          homePageDescription = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          dynamicCover = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          templateIntroduction = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          categoryIds = nullableArrayOfIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          propertyType = nullableArrayOfIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          recommendTagName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          cornerText = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          cornerImage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          detailPageSubTitle = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          defaultNoteTitle = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          tagName = nullableStringAdapter.fromJson(reader)
          // tag_name is index 44, which maps to bit 12 of mask1 (44 minus 32), hence 0xffffefff.
          mask1 = mask1 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so an unknown
          // key is passed over entirely. A reader set to fail on unknown names throws at skipName
          // instead.
          reader.skipValue()
        }
      }
    }
    // The instance is built only after the closing brace is consumed, so truncated input throws
    // before any object is created.
    reader.endObject()
    // getDeclaredConstructor needs the exact parameter types in declaration order. These are the
    // 45 property types, with boxed Double, Boolean and Int for nullable properties, then two
    // primitive ints for the masks, then the marker type that selects the synthetic defaults
    // constructor. Any mismatch with the class throws NoSuchMethodException on the first parse.
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef =
        this.constructorRef ?:
        Edith2ConfiglistPhotoAlbums::class.java.getDeclaredConstructor(BigDecimal::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
            BigDecimal::class.java, Edith2ConfiglistMusicConfig::class.java,
            Edith2ConfiglistTopic::class.java, Array<Edith2ConfiglistTopics>::class.java,
            Edith2ConfiglistBgm::class.java, Array<Double>::class.java, Double::class.javaObjectType,
            String::class.java, String::class.java, Array<Edith2ConfiglistFragments>::class.java,
            BigDecimal::class.java, String::class.java, Boolean::class.javaObjectType,
            BigDecimal::class.java, Array<Edith2ConfiglistTexts>::class.java,
            BigDecimal::class.java, Edith2ConfiglistUserInfo::class.java, String::class.java,
            BigDecimal::class.java, BigDecimal::class.java, String::class.java,
            String::class.java, BigDecimal::class.java, Int::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, String::class.java, Array<Int>::class.java,
            Array<Int>::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the lookup so later calls skip reflection.
            this.constructorRef = it
          }
    // Arguments follow the same order as the parameter types above. The trailing null fills the
    // marker parameter, which only gives the constructor a distinct signature. Exceptions thrown
    // inside the constructor reach the caller wrapped in InvocationTargetException.
    return localConstructorRef.newInstance(
      id,
      cnName,
      exampleUrl,
      exampleCover,
      gifCover,
      angleType,
      description,
      sourceUrl,
      sourceMd5,
      supportMusicDiary,
      musicConfig,
      topic,
      topics,
      bgm,
      durationJson,
      totalDuration,
      useCountDesc,
      materialType,
      fragments,
      coverSecond,
      albumType,
      isHowToTemplate,
      showTab,
      texts,
      producer,
      userInfo,
      templateExtraData,
      videoHeight,
      videoWeight,
      videoFileId,
      coverFileId,
      weight,
      coverArea,
      homePageDescription,
      dynamicCover,
      templateIntroduction,
      categoryIds,
      propertyType,
      recommendTagName,
      iconUrl,
      cornerText,
      cornerImage,
      detailPageSubTitle,
      defaultNoteTitle,
      tagName,
      mask0,
      mask1,
      null
    )
  }

  /**
   * Writes all 45 keys in options order, whichever keys the object was read from; a property that
   * took its default on reading is written with that default value.
   */
  public override fun toJson(writer: JsonWriter, value: Edith2ConfiglistPhotoAlbums?) {
    if (value == null) {
      // Rejects null here because JsonAdapter's signature accepts a nullable value; nullSafe()
      // handles null before this method is reached.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call is followed by exactly one value write. A nullable sub-adapter writes JSON
    // null for a null property, and whether that name and null appear in the output is left to the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value.id)
    writer.name("cn_name")
    nullableStringAdapter.toJson(writer, value.cnName)
    writer.name("example_url")
    nullableStringAdapter.toJson(writer, value.exampleUrl)
    writer.name("example_cover")
    nullableStringAdapter.toJson(writer, value.exampleCover)
    writer.name("gif_cover")
    nullableStringAdapter.toJson(writer, value.gifCover)
    writer.name("angle_type")
    nullableBigDecimalAdapter.toJson(writer, value.angleType)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("source_url")
    nullableStringAdapter.toJson(writer, value.sourceUrl)
    writer.name("source_md5")
    nullableStringAdapter.toJson(writer, value.sourceMd5)
    writer.name("support_music_diary")
    nullableBigDecimalAdapter.toJson(writer, value.supportMusicDiary)
    writer.name("music_config")
    nullableEdith2ConfiglistMusicConfigAdapter.toJson(writer, value.musicConfig)
    writer.name("topic")
    nullableEdith2ConfiglistTopicAdapter.toJson(writer, value.topic)
    writer.name("topics")
    nullableArrayOfEdith2ConfiglistTopicsAdapter.toJson(writer, value.topics)
    writer.name("bgm")
    nullableEdith2ConfiglistBgmAdapter.toJson(writer, value.bgm)
    writer.name("duration_json")
    nullableArrayOfDoubleAdapter.toJson(writer, value.durationJson)
    writer.name("total_duration")
    nullableDoubleAdapter.toJson(writer, value.totalDuration)
    writer.name("use_count_desc")
    nullableStringAdapter.toJson(writer, value.useCountDesc)
    writer.name("material_type")
    nullableStringAdapter.toJson(writer, value.materialType)
    writer.name("fragments")
    nullableArrayOfEdith2ConfiglistFragmentsAdapter.toJson(writer, value.fragments)
    writer.name("cover_second")
    nullableBigDecimalAdapter.toJson(writer, value.coverSecond)
    writer.name("album_type")
    nullableStringAdapter.toJson(writer, value.albumType)
    writer.name("is_how_to_template")
    // The same Boolean adapter writes dynamic_cover further down.
    nullableBooleanAdapter.toJson(writer, value.isHowToTemplate)
    writer.name("show_tab")
    nullableBigDecimalAdapter.toJson(writer, value.showTab)
    writer.name("texts")
    nullableArrayOfEdith2ConfiglistTextsAdapter.toJson(writer, value.texts)
    writer.name("producer")
    nullableBigDecimalAdapter.toJson(writer, value.producer)
    writer.name("user_info")
    nullableEdith2ConfiglistUserInfoAdapter.toJson(writer, value.userInfo)
    writer.name("template_extra_data")
    nullableStringAdapter.toJson(writer, value.templateExtraData)
    writer.name("video_height")
    nullableBigDecimalAdapter.toJson(writer, value.videoHeight)
    writer.name("video_weight")
    nullableBigDecimalAdapter.toJson(writer, value.videoWeight)
    writer.name("video_file_id")
    nullableStringAdapter.toJson(writer, value.videoFileId)
    writer.name("cover_file_id")
    nullableStringAdapter.toJson(writer, value.coverFileId)
    writer.name("weight")
    nullableBigDecimalAdapter.toJson(writer, value.weight)
    writer.name("cover_area")
    nullableIntAdapter.toJson(writer, value.coverArea)
    writer.name("home_page_description")
    nullableStringAdapter.toJson(writer, value.homePageDescription)
    writer.name("dynamic_cover")
    nullableBooleanAdapter.toJson(writer, value.dynamicCover)
    writer.name("template_introduction")
    nullableStringAdapter.toJson(writer, value.templateIntroduction)
    writer.name("category_ids")
    // Arrays are written as JSON arrays, each element passed through the boxed Int element
    // adapter.
    nullableArrayOfIntAdapter.toJson(writer, value.categoryIds)
    writer.name("property_type")
    nullableArrayOfIntAdapter.toJson(writer, value.propertyType)
    writer.name("recommend_tag_name")
    nullableStringAdapter.toJson(writer, value.recommendTagName)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("corner_text")
    nullableStringAdapter.toJson(writer, value.cornerText)
    writer.name("corner_image")
    nullableStringAdapter.toJson(writer, value.cornerImage)
    writer.name("detail_page_sub_title")
    nullableStringAdapter.toJson(writer, value.detailPageSubTitle)
    writer.name("default_note_title")
    nullableStringAdapter.toJson(writer, value.defaultNoteTitle)
    writer.name("tag_name")
    nullableStringAdapter.toJson(writer, value.tagName)
    // Closes the object begun above, after every name has received its single value.
    writer.endObject()
  }
}

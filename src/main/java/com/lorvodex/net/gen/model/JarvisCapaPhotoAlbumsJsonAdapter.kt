/*
 * Converts JSON objects to and from JarvisCapaPhotoAlbums using Moshi. When reading, fromJson
 * matches each incoming key against a fixed table of JSON names and hands its value to a per-type
 * delegate adapter. It records which optional keys appeared in two bitmasks, then builds the
 * object through a reflectively found constructor that fills in Kotlin defaults for keys that
 * never appeared. That constructor is cached after its first lookup. When writing, toJson emits
 * every property in a fixed order through the same delegates.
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
 * The Moshi instance is used only while the fields below are initialised, to obtain one delegate
 * adapter per property type; each delegate is then reused for every call.
 */
public class JarvisCapaPhotoAlbumsJsonAdapter(moshi: Moshi) :
  JsonAdapter<JarvisCapaPhotoAlbums>() {
  /**
   * The position of each name in this list is the number that selectName returns, and that number
   * is the branch taken in fromJson. For example, "id" sits at index 3 and is handled by branch 3.
   * Reordering or inserting names without renumbering those branches would store values in the
   * wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("support_music_diary",
      "producer", "weight", "id", "cn_name", "example_url", "example_cover", "gif_cover",
      "angle_type", "description", "source_url", "source_md5", "music_config", "topic", "topics",
      "bgm", "duration_json", "total_duration", "use_count_desc", "material_type", "fragments",
      "cover_second", "album_type", "is_how_to_template", "show_tab", "texts", "user_info",
      "template_extra_data", "video_height", "video_weight", "video_file_id", "cover_file_id",
      "icon_url", "cover_area", "home_page_description", "dynamic_cover", "template_introduction",
      "default_note_title")

  /**
   * Used only for the three required numeric properties. It resolves to the same BigDecimal
   * adapter as the nullable one below, so a JSON null can still come back from it, and fromJson
   * rejects that case itself.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "supportMusicDiary")

  /**
   * Shared by id, angleType, showTab, videoHeight and videoWeight, all of which accept JSON null.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "id")

  /**
   * One adapter serves every String property in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cnName")

  private val nullableJarvisCapaMusicConfigAdapter: JsonAdapter<JarvisCapaMusicConfig?> =
      moshi.adapter(JarvisCapaMusicConfig::class.java, emptySet(), "musicConfig")

  private val nullableJarvisCapaPhotoAlbumTopicAdapter: JsonAdapter<JarvisCapaPhotoAlbumTopic?> =
      moshi.adapter(JarvisCapaPhotoAlbumTopic::class.java, emptySet(), "topic")

  /**
   * Types.arrayOf builds a generic array type, so Moshi returns its array adapter with the topic
   * adapter applied to each element.
   */
  private val nullableArrayOfJarvisCapaPhotoAlbumTopicAdapter: JsonAdapter<Array<JarvisCapaPhotoAlbumTopic>?>
      = moshi.adapter(Types.arrayOf(JarvisCapaPhotoAlbumTopic::class.java), emptySet(), "topics")

  private val nullableJarvisCapaBgmAdapter: JsonAdapter<JarvisCapaBgm?> =
      moshi.adapter(JarvisCapaBgm::class.java, emptySet(), "bgm")

  /**
   * javaObjectType gives the boxed Double class, which matches the element type of Array<Double>.
   */
  private val nullableArrayOfDoubleAdapter: JsonAdapter<Array<Double>?> =
      moshi.adapter(Types.arrayOf(Double::class.javaObjectType), emptySet(), "durationJson")

  /**
   * Shared by totalDuration and coverSecond.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalDuration")

  private val nullableArrayOfJarvisCapaFragmentsAdapter: JsonAdapter<Array<JarvisCapaFragments>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaFragments::class.java), emptySet(), "fragments")

  /**
   * Shared by isHowToTemplate and dynamicCover.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHowToTemplate")

  private val nullableArrayOfJarvisCapaTextsAdapter: JsonAdapter<Array<JarvisCapaTexts>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaTexts::class.java), emptySet(), "texts")

  private val nullableJarvisCapaPhotoAlbumUserInfoAdapter: JsonAdapter<JarvisCapaPhotoAlbumUserInfo?>
      = moshi.adapter(JarvisCapaPhotoAlbumUserInfo::class.java, emptySet(), "userInfo")

  /**
   * Used only for coverArea.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "coverArea")

  /**
   * Holds the defaults constructor after its first lookup. Volatile makes a stored reference
   * visible to other threads. Two threads that race here each look up the same constructor and
   * store it, which does no harm.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisCapaPhotoAlbums>? = null

  /**
   * 43 is only the starting buffer capacity for the fixed text.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPhotoAlbums").append(')') }

  /**
   * Reads one JSON object into locals, tracks optional keys that appeared, checks the required
   * ones, and then calls the defaults constructor. A key that is repeated is read again, and its
   * last value wins.
   */
  override fun fromJson(reader: JsonReader): JarvisCapaPhotoAlbums {
    var supportMusicDiary: BigDecimal? = null
    var producer: BigDecimal? = null
    var weight: BigDecimal? = null
    var id: BigDecimal? = null
    var cnName: String? = null
    var exampleUrl: String? = null
    var exampleCover: String? = null
    var gifCover: String? = null
    var angleType: BigDecimal? = null
    var description: String? = null
    var sourceUrl: String? = null
    var sourceMd5: String? = null
    var musicConfig: JarvisCapaMusicConfig? = null
    var topic: JarvisCapaPhotoAlbumTopic? = null
    var topics: Array<JarvisCapaPhotoAlbumTopic>? = null
    var bgm: JarvisCapaBgm? = null
    var durationJson: Array<Double>? = null
    var totalDuration: Double? = null
    var useCountDesc: String? = null
    var materialType: String? = null
    var fragments: Array<JarvisCapaFragments>? = null
    var coverSecond: Double? = null
    var albumType: String? = null
    var isHowToTemplate: Boolean? = null
    var showTab: BigDecimal? = null
    var texts: Array<JarvisCapaTexts>? = null
    var userInfo: JarvisCapaPhotoAlbumUserInfo? = null
    var templateExtraData: String? = null
    var videoHeight: BigDecimal? = null
    var videoWeight: BigDecimal? = null
    var videoFileId: String? = null
    var coverFileId: String? = null
    var iconUrl: String? = null
    var coverArea: Int? = null
    var homePageDescription: String? = null
    var dynamicCover: Boolean? = null
    var templateIntroduction: String? = null
    var defaultNoteTitle: String? = null
    // A cleared bit marks a parameter that was present in the JSON; set bits use the default value
    var mask0 = -1
    // The class has 38 constructor properties, more than one Int holds, so mask0 covers parameters
    // 0 to 31 and mask1 covers 32 to 37. Bits 0 to 2 of mask0 are never cleared because the first
    // three parameters are required.
    var mask1 = -1
    // Fails if the next token is not the start of an object.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 for any key that is not
      // listed.
      when (reader.selectName(options)) {
        0 -> {
          // A required property may not be an explicit JSON null; that throws at once. No mask bit
          // is cleared here, because these parameters have no default.
          supportMusicDiary = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportMusicDiary", "support_music_diary", reader)
        }
        1 -> {
          producer = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("producer",
              "producer", reader)
        }
        2 -> {
          weight = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
              "weight", reader)
        }
        3 -> {
          // Unlike a missing key, an explicit null is stored and still clears the bit, so the
          // constructor keeps null instead of the default.
          id = nullableBigDecimalAdapter.fromJson(reader)
          // Parameter index 3 maps to bit 3. -1 (all ones) AND 0xfffffff7 leaves every bit set
          // except bit 3.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cnName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          exampleUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          exampleCover = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          gifCover = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          angleType = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sourceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          sourceMd5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          musicConfig = nullableJarvisCapaMusicConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          topic = nullableJarvisCapaPhotoAlbumTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          topics = nullableArrayOfJarvisCapaPhotoAlbumTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          bgm = nullableJarvisCapaBgmAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          durationJson = nullableArrayOfDoubleAdapter.fromJson(reader)
          // Bit 16 corresponds to durationJson, the 17th parameter.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          totalDuration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          useCountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          materialType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          fragments = nullableArrayOfJarvisCapaFragmentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          coverSecond = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          albumType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          isHowToTemplate = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          showTab = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          texts = nullableArrayOfJarvisCapaTextsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          userInfo = nullableJarvisCapaPhotoAlbumUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          templateExtraData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          videoHeight = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          videoWeight = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          videoFileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          coverFileId = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so this mask already fits in an Int and needs no toInt.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          // Parameter 32 is the first one in mask1, so it maps to bit 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          coverArea = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          homePageDescription = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          dynamicCover = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          templateIntroduction = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          defaultNoteTitle = nullableStringAdapter.fromJson(reader)
          // defaultNoteTitle, the last parameter, takes bit 5 of mask1. Bits 6 to 31 stay set and
          // correspond to no parameter.
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their whole value, including nested objects or
          // arrays, so extra fields never fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The reader is then positioned after this object for the caller.
    reader.endObject()
    // This lookup matches the synthetic constructor that Kotlin generates for default arguments.
    // It takes the 38 property types in declaration order, then two primitive Int masks, then the
    // marker type. The property list must stay in the same order as the newInstance arguments
    // below, or the lookup fails. The lookup runs at most once per thread race, and also caches
    // the result.
    val localConstructor = constructorRef ?: JarvisCapaPhotoAlbums::class.java.getDeclaredConstructor(
        BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
        BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, BigDecimal::class.java, String::class.java, String::class.java,
        String::class.java, JarvisCapaMusicConfig::class.java,
        JarvisCapaPhotoAlbumTopic::class.java, Array<JarvisCapaPhotoAlbumTopic>::class.java,
        JarvisCapaBgm::class.java, Array<Double>::class.java, Double::class.javaObjectType,
        String::class.java, String::class.java, Array<JarvisCapaFragments>::class.java,
        Double::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
        BigDecimal::class.java, Array<JarvisCapaTexts>::class.java,
        JarvisCapaPhotoAlbumUserInfo::class.java, String::class.java, BigDecimal::class.java,
        BigDecimal::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // Required keys are checked only after the whole object has been read. An absent key raises
    // missingProperty, which is a different error from the unexpectedNull thrown for an explicit
    // null.
    if (supportMusicDiary == null) {
      throw Util.missingProperty("supportMusicDiary", "support_music_diary", reader)
    }
    if (producer == null) {
      throw Util.missingProperty("producer", "producer", reader)
    }
    if (weight == null) {
      throw Util.missingProperty("weight", "weight", reader)
    }
    // Each set bit in mask0 or mask1 tells the constructor to replace that argument with its
    // Kotlin default. For example, if only "cn_name" was present among the optional keys, bit 4 is
    // clear and cnName is kept, while id (bit 3 still set) gets its default. The final null fills
    // the marker parameter.
    return localConstructor.newInstance(
        supportMusicDiary,
        producer,
        weight,
        id,
        cnName,
        exampleUrl,
        exampleCover,
        gifCover,
        angleType,
        description,
        sourceUrl,
        sourceMd5,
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
        userInfo,
        templateExtraData,
        videoHeight,
        videoWeight,
        videoFileId,
        coverFileId,
        iconUrl,
        coverArea,
        homePageDescription,
        dynamicCover,
        templateIntroduction,
        defaultNoteTitle,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property under its JSON name, in the same order as options, so a value that has
   * been read can be written back with the same key set.
   */
  override fun toJson(writer: JsonWriter, value: JarvisCapaPhotoAlbums?) {
    if (value == null) {
      // This adapter does not accept a null root value itself; callers that need null output must
      // use the nullSafe wrapper named in the message.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties still go through their delegates when null. Whether those keys appear in
    // the output depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("support_music_diary")
    // The three required properties use the non-null-typed adapter, matching how fromJson treats
    // them.
    bigDecimalAdapter.toJson(writer, value.supportMusicDiary)
    writer.name("producer")
    bigDecimalAdapter.toJson(writer, value.producer)
    writer.name("weight")
    bigDecimalAdapter.toJson(writer, value.weight)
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
    writer.name("music_config")
    nullableJarvisCapaMusicConfigAdapter.toJson(writer, value.musicConfig)
    writer.name("topic")
    nullableJarvisCapaPhotoAlbumTopicAdapter.toJson(writer, value.topic)
    writer.name("topics")
    nullableArrayOfJarvisCapaPhotoAlbumTopicAdapter.toJson(writer, value.topics)
    writer.name("bgm")
    nullableJarvisCapaBgmAdapter.toJson(writer, value.bgm)
    writer.name("duration_json")
    // Arrays are written element by element by the array delegate built with Types.arrayOf.
    nullableArrayOfDoubleAdapter.toJson(writer, value.durationJson)
    writer.name("total_duration")
    nullableDoubleAdapter.toJson(writer, value.totalDuration)
    writer.name("use_count_desc")
    nullableStringAdapter.toJson(writer, value.useCountDesc)
    writer.name("material_type")
    nullableStringAdapter.toJson(writer, value.materialType)
    writer.name("fragments")
    nullableArrayOfJarvisCapaFragmentsAdapter.toJson(writer, value.fragments)
    writer.name("cover_second")
    nullableDoubleAdapter.toJson(writer, value.coverSecond)
    writer.name("album_type")
    nullableStringAdapter.toJson(writer, value.albumType)
    writer.name("is_how_to_template")
    nullableBooleanAdapter.toJson(writer, value.isHowToTemplate)
    writer.name("show_tab")
    nullableBigDecimalAdapter.toJson(writer, value.showTab)
    writer.name("texts")
    nullableArrayOfJarvisCapaTextsAdapter.toJson(writer, value.texts)
    writer.name("user_info")
    nullableJarvisCapaPhotoAlbumUserInfoAdapter.toJson(writer, value.userInfo)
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
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("cover_area")
    // coverArea is the only property written through the Int adapter.
    nullableIntAdapter.toJson(writer, value.coverArea)
    writer.name("home_page_description")
    nullableStringAdapter.toJson(writer, value.homePageDescription)
    writer.name("dynamic_cover")
    nullableBooleanAdapter.toJson(writer, value.dynamicCover)
    writer.name("template_introduction")
    nullableStringAdapter.toJson(writer, value.templateIntroduction)
    writer.name("default_note_title")
    nullableStringAdapter.toJson(writer, value.defaultNoteTitle)
    // Closes the object begun above. Every name written must have been followed by exactly one
    // value, or the writer rejects this call.
    writer.endObject()
  }
}

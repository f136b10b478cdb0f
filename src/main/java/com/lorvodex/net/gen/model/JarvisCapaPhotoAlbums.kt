package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 相册模板信息
 *
 * @param supportMusicDiary 是否支持配乐
 * @param producer 制作方
 * @param weight 相册模板资源权重
 * @param cnName 名称
 * @param exampleUrl 示例文件的 url
 * @param exampleCover 示例封面的 url
 * @param gifCover gif 封面
 * @param sourceUrl 原创文件的 url
 * @param sourceMd5 原创文件的 md5
 * @param durationJson 用于计算视频时长的 json 字段
 * @param totalDuration 视频总时长
 * @param useCountDesc 使用数量
 * @param fragments 片段循环列表
 * @param coverSecond 封面处于的时间秒数
 * @param isHowToTemplate 是否教程模板
 * @param videoHeight 视频高
 * @param videoWeight 视频宽
 * @param videoFileId 视频文件 id
 * @param coverFileId 封面视频 id
 * @param iconUrl icon 地址
 * @param coverArea 封面片段序号
 * @param homePageDescription 首页推荐 banner 副标题
 * @param dynamicCover 封面类型
 * @param templateIntroduction 模版介绍文案
 * @param defaultNoteTitle 默认笔记标题
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaPhotoAlbums (

    /* 是否支持配乐 */
    @Json(name = "support_music_diary")
    var supportMusicDiary: BigDecimal,

    /* 制作方 */
    @Json(name = "producer")
    var producer: BigDecimal,

    /* 相册模板资源权重 */
    @Json(name = "weight")
    var weight: BigDecimal,

    @Json(name = "id")
    var id: BigDecimal? = null,

    /* 名称 */
    @Json(name = "cn_name")
    var cnName: String? = null,

    /* 示例文件的 url */
    @Json(name = "example_url")
    var exampleUrl: String? = null,

    /* 示例封面的 url */
    @Json(name = "example_cover")
    var exampleCover: String? = null,

    /* gif 封面 */
    @Json(name = "gif_cover")
    var gifCover: String? = null,

    @Json(name = "angle_type")
    var angleType: BigDecimal? = null,

    @Json(name = "description")
    var description: String? = null,

    /* 原创文件的 url */
    @Json(name = "source_url")
    var sourceUrl: String? = null,

    /* 原创文件的 md5 */
    @Json(name = "source_md5")
    var sourceMd5: String? = null,

    @Json(name = "music_config")
    var musicConfig: JarvisCapaMusicConfig? = null,

    @Json(name = "topic")
    var topic: JarvisCapaPhotoAlbumTopic? = null,

    @Json(name = "topics")
    var topics: Array<JarvisCapaPhotoAlbumTopic>? = null,

    @Json(name = "bgm")
    var bgm: JarvisCapaBgm? = null,

    /* 用于计算视频时长的 json 字段 */
    @Json(name = "duration_json")
    var durationJson: Array<Double>? = null,

    /* 视频总时长 */
    @Json(name = "total_duration")
    var totalDuration: Double? = null,

    /* 使用数量 */
    @Json(name = "use_count_desc")
    var useCountDesc: String? = null,

    @Json(name = "material_type")
    var materialType: String? = null,

    /* 片段循环列表 */
    @Json(name = "fragments")
    var fragments: Array<JarvisCapaFragments>? = null,

    /* 封面处于的时间秒数 */
    @Json(name = "cover_second")
    var coverSecond: Double? = null,

    @Json(name = "album_type")
    var albumType: String? = null,

    /* 是否教程模板 */
    @Json(name = "is_how_to_template")
    var isHowToTemplate: Boolean? = null,

    @Json(name = "show_tab")
    var showTab: BigDecimal? = null,

    @Json(name = "texts")
    var texts: Array<JarvisCapaTexts>? = null,

    @Json(name = "user_info")
    var userInfo: JarvisCapaPhotoAlbumUserInfo? = null,

    @Json(name = "template_extra_data")
    var templateExtraData: String? = null,

    /* 视频高 */
    @Json(name = "video_height")
    var videoHeight: BigDecimal? = null,

    /* 视频宽 */
    @Json(name = "video_weight")
    var videoWeight: BigDecimal? = null,

    /* 视频文件 id */
    @Json(name = "video_file_id")
    var videoFileId: String? = null,

    /* 封面视频 id */
    @Json(name = "cover_file_id")
    var coverFileId: String? = null,

    /* icon 地址 */
    @Json(name = "icon_url")
    var iconUrl: String? = null,

    /* 封面片段序号 */
    @Json(name = "cover_area")
    var coverArea: Int? = null,

    /* 首页推荐 banner 副标题 */
    @Json(name = "home_page_description")
    var homePageDescription: String? = null,

    /* 封面类型 */
    @Json(name = "dynamic_cover")
    var dynamicCover: Boolean? = null,

    /* 模版介绍文案 */
    @Json(name = "template_introduction")
    var templateIntroduction: String? = null,

    /* 默认笔记标题 */
    @Json(name = "default_note_title")
    var defaultNoteTitle: String? = null
) {

}

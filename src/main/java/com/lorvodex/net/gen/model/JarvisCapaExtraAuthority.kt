/*
 * Holds the extra permission flags read from a JSON object: boolean grants for long video,
 * advanced options, collection, image collection, cover upload and chapters, the long-video length
 * in seconds as a BigDecimal, and the names of advanced options.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * With generateAdapter = true, Moshi uses JarvisCapaExtraAuthorityJsonAdapter instead of
 * reflection; every property defaults to null, so a missing key leaves it null.
 */
@JsonClass(generateAdapter = true)
public data class JarvisCapaExtraAuthority(
    /**
     * 是否允许长视频
     */
    @Json(name = "allow_long_video")
    public var allowLongVideo: Boolean? = null,
    /**
     * 是否拥有高级选项权限
     */
    @Json(name = "has_advanced")
    public var hasAdvanced: Boolean? = null,
    /**
     * 收录权益
     */
    @Json(name = "has_collection")
    public var hasCollection: Boolean? = null,
    /**
     * 图集收录权益
     */
    @Json(name = "has_image_collection")
    public var hasImageCollection: Boolean? = null,
    /**
     * 视频高级选项权益
     */
    @Json(name = "has_video_advanced")
    public var hasVideoAdvanced: Boolean? = null,
    @Json(name = "upload_cover")
    public var uploadCover: Boolean? = null,
    /**
     * 长视频时长（秒）
     */
    @Json(name = "long_video_seconds")
    public var longVideoSeconds: BigDecimal? = null,
    /**
     * 是否允许视频章节
     */
    @Json(name = "chapter")
    public var chapter: Boolean? = null,
    /**
     * 高级选项列表
     */
    @Json(name = "advanced_options")
    public var advancedOptions: Array<String>? = null
)

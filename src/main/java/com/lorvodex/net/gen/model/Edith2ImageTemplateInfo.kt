/*
 * Holds one image template record that Moshi decodes from JSON, with each snake_case key mapped to
 * a camelCase property through an annotation. Every property is nullable and defaults to null, so
 * a key missing from the payload leaves its property null rather than failing the decode. Ids and
 * slot counts are read as BigDecimal. Every property overrides one from IEdith2ImageTemplateInfo,
 * so code typed against that interface reads these values.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * generateAdapter makes Moshi use a generated adapter rather than reflection. The data-class
 * equals and hashCode compare the Array properties by identity, so two separately decoded copies
 * of the same JSON are not equal.
 */
@JsonClass(generateAdapter = true)
data class Edith2ImageTemplateInfo(
    //  Edith2 模板ID
    @Json(name = "id")
    override var id: BigDecimal? = null,
    //  模板名称
    @Json(name = "cn_name")
    override var cnName: String? = null,
    //  模板介绍
    @Json(name = "introduction")
    override var introduction: String? = null,
    //  模板标题图
    @Json(name = "first_image_demo")
    override var firstImageDemo: String? = null,
    //  模板原始的图片
    @Json(name = "first_origin_image")
    override var firstOriginImage: String? = null,
    //  模板示例用户
    @Json(name = "first_image_user")
    override var firstImageUser: Edith2ConfiglistUserInfo? = null,
    @Json(name = "creator_user")
    override var creatorUser: Edith2ConfiglistUserInfo? = null,
    @Json(name = "source_url")
    override var sourceUrl: String? = null,
    @Json(name = "source_md5")
    override var sourceMd5: String? = null,
    //  xxx位用户在用
    @Json(name = "use_count_desc")
    override var useCountDesc: String? = null,
    @Json(name = "banner_cover")
    override var bannerCover: String? = null,
    //  用户展示的背景色
    @Json(name = "background_color")
    override var backgroundColor: String? = null,
    //  模板下侧滑推荐图和推荐文案
    @Json(name = "sideslip_images")
    override var sideslipImages: Array<Edith2ImageTemplateSlieSlipImage>? = null,
    //  需要上传的图片数量
    @Json(name = "slot_nums")
    override var slotNums: BigDecimal? = null,
    //  图片生成比例
    @Json(name = "image_scale")
    override var imageScale: String? = null,
    //  模板关联的话题
    @Json(name = "topics")
    override var topics: Array<Edith2ConfiglistTopics>? = null,
    //  动态滤镜ID
    @Json(name = "dynamic_filter_id")
    override var dynamicFilterId: String? = null,
    //  模板插槽信息
    @Json(name = "image_slots")
    override var imageSlots: Array<Edith2ImageSlot>? = null,
    @Json(name = "tag_name")
    override var tagName: String? = null
) : IEdith2ImageTemplateInfo

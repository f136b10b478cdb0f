/*
 * Holds one JSON object decoded by Moshi as a mutable value, mapping each snake_case key to a
 * property and nesting other model types for alert, resource version, live tab and shop guide
 * entries.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads this class through a generated adapter; every property is nullable with a null
 * default, so a key missing from the JSON stays null instead of failing. Because several
 * properties are arrays, the data class equals and hashCode compare them by reference, so two
 * decoded copies with equal array contents are not equal.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaCapaBusinessConfig(
@Json(name = "is_birthday")
var isBirthday: Boolean? = null,
@Json(name = "is_enterprise")
var isEnterprise: Boolean? = null,
@Json(name = "is_idea_creator")
var isIdeaCreator: Boolean? = null,
@Json(name = "idea_creator_types")
var ideaCreatorTypes: Array<Int>? = null,
@Json(name = "show_image_template")
var showImageTemplate: Boolean? = null,
@Json(name = "default_show_type")
var defaultShowType: Int? = null,
@Json(name = "alert")
var alert: Array<JarvisCapaAlertConfig>? = null,
@Json(name = "resource_version")
var resourceVersion: JarvisCapaCommonResourceVersionConfig? = null,
@Json(name = "live_tab_config")
var liveTabConfig: JarvisCapaCapaBusinessConfigLiveTabConfig? = null,
@Json(name = "entrance_goods_note_type")
var entranceGoodsNoteType: Int? = null,
@Json(name = "goods_types")
var goodsTypes: Array<String>? = null,
@Json(name = "shop_guide_config")
var shopGuideConfig: JarvisCapaCapaBusinessConfigShopGuideConfig? = null,
@Json(name = "show_mention_goods")
var showMentionGoods: Boolean? = null,
@Json(name = "show_video_template")
var showVideoTemplate: Boolean? = null,
@Json(name = "template_creator_apply_url")
var templateCreatorApplyUrl: String? = null
)

/*
 * Holds one style entry from JSON: a card hash array, nested music info decoded as
 * JarvisCapaOneKeyMusicDTO, and display fields, all nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated equals and hashCode compare cardHashList by array reference, not by its contents.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaOneKeyStyleDTO(
    /* 风格片段 hash数组 */
    @Json(name = "card_hash_list")
    var cardHashList: Array<JarvisCapaCardHashDTO>? = null,
    @Json(name = "music_info")
    var musicInfo: JarvisCapaOneKeyMusicDTO? = null,
    /* 风格示例图片地址 */
    @Json(name = "image")
    var image: String? = null,
    /* 风格名 */
    @Json(name = "name")
    var name: String? = null,
    /* 风格描述文案 */
    @Json(name = "desc")
    var desc: String? = null,
    /* 风格ID */
    @Json(name = "id")
    var id: Int? = null
)

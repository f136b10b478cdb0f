/*
 * Holds one page of image-template data mapped from JSON by Moshi; each property is nullable and
 * stays null when its key is missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi finds Edith2ImageTemplatesRespJsonAdapter for this class by name, and that adapter fills
 * in every key the JSON leaves out from these defaults.
 */
@JsonClass(generateAdapter = true)
data class Edith2ImageTemplatesResp (

    /** 是否有下一页，true代表有下一页，false代表没有下一页 */
    @Json(name = "has_next")
    override var hasNext: Boolean? = null,
    
    /** 模板信息List */
    @Json(name = "image_templates")
    override var imageTemplates: Array<Edith2ImageTemplateInfo>? = null,
    
    /** 分类id */
    @Json(name = "category_id")
    override var categoryId: BigDecimal? = null,
    
    /** api version */
    @Json(name = "version")
    override var version: BigDecimal? = null
) : IEdith2ImageTemplatesResp

/*
 * Request body with an optional user id, image template id and page size, each null by default and
 * mapped to a snake_case JSON name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody(

    /* 用户ID */
    @Json(name = "user_id")
    var userId: String? = null,

    /* 模版ID */
    @Json(name = "image_template_id")
    var imageTemplateId: java.math.BigDecimal? = null,

    /* 分页大小 */
    @Json(name = "page_size")
    var pageSize: Int? = null

)

/*
 * Holds one task entry with an id, name, type number, link, weight and type name, each nullable
 * and defaulting to null so any JSON key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaTaskInfoList(

    @Json(name = "task_id")
    var taskId: BigDecimal? = null,

    @Json(name = "task_name")
    var taskName: kotlin.String? = null,

    @Json(name = "task_type")
    var taskType: BigDecimal? = null,

    @Json(name = "task_link")
    var taskLink: kotlin.String? = null,

    @Json(name = "weight")
    var weight: BigDecimal? = null,

    @Json(name = "task_type_name")
    var taskTypeName: kotlin.String? = null
) {

}

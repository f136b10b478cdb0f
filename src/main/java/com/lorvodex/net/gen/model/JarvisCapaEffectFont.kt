/*
 * Holds one font effect entry as read from or written to JSON; the four required fields have no
 * defaults, while the two timing values default to null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaEffectFont (

    @Json(name = "id")
    var id: BigDecimal,

    @Json(name = "name")
    var name: String,

    @Json(name = "source_package_url")
    var sourcePackageUrl: String,

    @Json(name = "source_package_md5")
    var sourcePackageMd5: String,

    @Json(name = "play_start_time")
    var playStartTime: BigDecimal? = null,

    @Json(name = "play_duration")
    var playDuration: BigDecimal? = null

)

/*
 * Models one location entry as a JSON object. Moshi reads and writes it through a generated
 * adapter. Only poi_type is required, and every other property defaults to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Each constructor parameter's position matches one bit in the adapter's mask, so reordering
 * parameters changes that mapping.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaLocationInfo(

    @Json(name = "poi_type")
    var poiType: BigDecimal,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "location_id")
    var locationId: String? = null,

    @Json(name = "id")
    var id: String? = null,

    @Json(name = "link")
    var link: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "subtitle")
    var subtitle: String? = null,

    @Json(name = "latitude")
    var latitude: BigDecimal? = null,

    @Json(name = "longitude")
    var longitude: BigDecimal? = null,

    @Json(name = "ui_type")
    var uiType: String? = null
)

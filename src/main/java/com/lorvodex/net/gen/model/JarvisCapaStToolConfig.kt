package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * st_tool_config
 *
 * @param license license
 * @param modelTestResources model_test_resources
 */

@JsonClass(generateAdapter = true)
data class JarvisCapaStToolConfig(

    @Json(name = "license")
    var license: JarvisCapaLicense,

    @Json(name = "model_test_resources")
    var modelTestResources: kotlin.Array<JarvisCapaModelTestResource>
) {

}

/*
 * Gson-mapped core settings: the type picks the core that WebViewCoreContext builds, and the whole
 * config is handed to that core.
 */
package com.lorvodex.xywebview.webview.core

import com.google.gson.annotations.SerializedName

class WebViewCoreConfig constructor(
        @SerializedName("type") val type: String = "default",   //类型
        @SerializedName("switch") val switchKey: String,        //内核开关
        @SerializedName("version") val version: Int,            //内核版本号
        @SerializedName("extra") val extra: Map<String, String> //其他配置
)

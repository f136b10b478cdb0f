package com.lorvodex.skynet.convert.base

import com.google.gson.Gson
import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.plugins.SkynetParseLogger

/**
 * 初始化的配置信息
 */
class XYConvertConfig(
    //重置gson后，使用config中的gson处理
    val gson: Gson,
    val parseLogger: SkynetParseLogger?,
    val jsonInterceptors: List<RespInterceptor>
)

package com.lorvodex.xhs.log

/**
 * Several constants share "APP", so businessType alone cannot identify the constant.
 */
enum class BusinessType(val businessType: String) {
    //业务方日志
    APP_LOG("APP"),//app 日志
    HEY_LOG("APP"),
    COMMON_LOG("APP"),//通用日志
    WEB_LOG("WEB"),//web 日志
    RN_LOG("RN"),//RN 日志
    MATRIX_LOG("MATRIX"),
    SEARCH_LOG("SEARCH"), //搜索日志
    GROWTH_LOG("GROWTH"), //growth 日志
    CAPA_LOG("CAPA"), //capa 日志
    AD_LOG("AD"), //AD 日志
    ALPHA_LOG("ALPHA"),   //alpha Log

    VIDEO("VIDEO"),//视频日志
    LOGCAT("LOGCAT"),//logcat 日志
    BRIDGE("BRIDGE"),//bridge 日志
    COML("COML");   //COML 日志
}

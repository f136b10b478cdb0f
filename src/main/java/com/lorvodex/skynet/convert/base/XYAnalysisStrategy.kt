package com.lorvodex.skynet.convert.base

// 数据的解析策略
class XYAnalysisStrategy(
    // 是否解析接口为集合的情况，如果接口返回的是一个集合，当前置为true，才能解析成功
    var isParseArray: Boolean = true,
    //当后端数据体为空的时候，true表示body为null，false表示body为XYEmptyBody()
    var dataNullReturnNullBody: Boolean = true,
    //是否重置gson条件下将转换时机以onResponse为边界进行重置
    var isGetAdapterOnResponseConvert: Boolean = false
)

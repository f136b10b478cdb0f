package com.lorvodex.skynet.annotations

/**
 * 是否使用Adapter中的onResponseConvert(response),用来配合Rx定制不同的返回形式
 **/
annotation class GetAdapterOnResponseConvert

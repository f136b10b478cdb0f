package com.lorvodex.configcenter.nativeapi

import android.content.Context

/**
 * 针对 native 方法使用的 so, 需要提前加载完毕, 因此开放 loadLibrary 接口, 使用业务方提供过来的实现来进行 so 的加载
 * 业务方可以使用 relinker, 也可以是自定义的 so 加载的实现方案
 */
interface ISoLoader{
    /**
     * Must finish before any native method that needs the library is called. The context may be
     * null.
     */
    fun loadLibrary(context: Context?, name: String)
}

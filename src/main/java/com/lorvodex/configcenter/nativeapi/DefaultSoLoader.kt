package com.lorvodex.configcenter.nativeapi

import android.content.Context

import com.getkeepsafe.relinker.ReLinker

/**
 * 提供默认的 load so 的实现, 使用 relinker 来加载 so
 * 如果使用默认的 load 实现, 需要业务方在 gradle 中依赖上
 */
object DefaultSoLoader : ISoLoader {
    /**
     * The context is passed to ReLinker unchanged, null included.
     */
    override fun loadLibrary(context: Context?, libName: String) {
        ReLinker.loadLibrary(context, libName)
    }
}

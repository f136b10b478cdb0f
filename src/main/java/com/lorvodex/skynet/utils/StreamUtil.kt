package com.lorvodex.skynet.utils

import java.io.Closeable
import java.io.IOException

object StreamUtil {
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}

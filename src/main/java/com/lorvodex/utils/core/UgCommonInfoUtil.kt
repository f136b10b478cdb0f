package com.lorvodex.utils.core

import android.content.Context
import com.lorvodex.utils.XYUtilsCenter

/**
 * Resolves the channel name and caches it in originChannelName for later calls. It tries
 * PackerNg.getMarket first and falls back to the registered callback listener's getChannel().
 */
object UgCommonInfoUtil {

    /**
     * 渠道
     */
    private var originChannelName: String? = null

    @JvmStatic
    @Throws(Throwable::class)
    fun getOriginChannel(context: Context?) : String {
        if (!originChannelName.isNullOrEmpty()) {
            return  originChannelName ?: ""
        }
        // A null context returns "unknow" without touching the cache.
        if (context == null) {
            return "unknow"
        }
        // Throws before any lookup when no callback listener is registered.
        val xySupportProviderListener = XYUtilsCenter.sXYUtilsCallbackListener
                ?: throw RuntimeException("xySupportProviderListener 不能为null !")

        originChannelName = PackerNg.getMarket(context)
        if (originChannelName.isNullOrEmpty()) {
            originChannelName = xySupportProviderListener.getChannel()
        }

        // An empty result is not kept, so the next call tries both sources again.
        return if (originChannelName.isNullOrEmpty()) "unknow" else (originChannelName ?: "")
    }

}

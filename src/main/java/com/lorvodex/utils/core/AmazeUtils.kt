/*
 * Resolves a market channel string once and caches it in amazeMarket, trying PackerNg first and
 * then the registered XYUtilsCenter callback's getChannel. Once a context is given, a callback
 * listener must be registered, or the lookup throws.
 */
package com.lorvodex.utils.core

import android.content.Context

import com.lorvodex.utils.XYUtilsCenter

object AmazeUtils {

    private var amazeMarket: String? = null

    private const val DEFAULT_CHANNEL = "unknow"

    @JvmStatic
    fun getAmazeMarket(context: Context?): String {
        if (!amazeMarket.isNullOrEmpty()) {
            // Only a non-empty value is cached, so a DEFAULT_CHANNEL result is looked up again on
            // the next call.
            return amazeMarket!!
        }
        if (context == null) {
            return DEFAULT_CHANNEL
        }
        XYUtilsCenter.sXYUtilsCallbackListener?.let {
            //来自packerNg
            if (amazeMarket.isNullOrEmpty()) {
                amazeMarket = getChannelNameFromPackerNg(context)
            }
            //packerNg未取到时由回调提供渠道号
            if (amazeMarket.isNullOrEmpty()) {
                amazeMarket = it.getChannel()
            }
            if (!amazeMarket.isNullOrEmpty()) {
                return amazeMarket!!
            }
            return DEFAULT_CHANNEL
        }
        throw RuntimeException("xySupportProviderListener 不能为null !")
    }

    private fun getChannelNameFromPackerNg(context: Context): String? {
        return PackerNg.getMarket(context)
    }
}

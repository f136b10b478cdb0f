/*
 * Resolves the app's channel string and caches it in mChannelName, trying the callback's preload
 * channel, then PackerNg, then the callback's getChannel. A null context yields DEFAULT_CHANNEL
 * without caching; with a context, a missing callback listener makes it throw.
 */
package com.lorvodex.utils.core

import android.content.Context

import com.lorvodex.utils.XYUtilsCenter

object ChannelUtils {

    const val DEFAULT_CHANNEL = "unknow"
    private var mChannelName: String? = null

    @JvmStatic
    fun getChannel(context: Context?): String {
        if (!mChannelName.isNullOrEmpty()) {
            return mChannelName!!
        }
        if (context == null) {
            return DEFAULT_CHANNEL
        }
        XYUtilsCenter.sXYUtilsCallbackListener?.let {
            //预加载渠道
            mChannelName = it.getPreloadChannel()

            //来自packerNg
            if (mChannelName.isNullOrEmpty()) {
                mChannelName = getChannelNameFromPackerNg(context)
            }
            //前两者都未取到时由回调提供渠道号
            if (mChannelName.isNullOrEmpty()) {
                mChannelName = it.getChannel()
            }
            if (!mChannelName.isNullOrEmpty()) {
                return mChannelName!!
            }
            return DEFAULT_CHANNEL
        }
        throw RuntimeException("xySupportProviderListener 不能为null !")
    }

    private fun getChannelNameFromPackerNg(context: Context): String? {
        return PackerNg.getMarket(context)
    }
}

package com.lorvodex.utils.core

import android.content.Context

/**
 * The channel (market) written into the APK by packer-ng, read with its helper library.
 */
object PackerNg {
    @JvmStatic
    fun getMarket(context: Context): String? = com.mcxiaoke.packer.helper.PackerNg.getChannel(context)
}

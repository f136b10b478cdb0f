package com.lorvodex.utils.core

import android.content.Context
import androidx.core.content.ContextCompat

object ResourceUtils {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

package com.lorvodex.utils.core

import android.os.Handler
import android.os.Looper

/**
 * A handler on the main thread.
 */
object UIHandler : Handler(Looper.getMainLooper())

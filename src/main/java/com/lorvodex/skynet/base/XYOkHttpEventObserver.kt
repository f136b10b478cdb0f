package com.lorvodex.skynet.base

import com.lorvodex.skynet.client.XYOkHttpEventListener
import okhttp3.EventListener

/**
 * An OkHttp EventListener that is also an XYOkHttpEventListener: subclasses override only the
 * events they need.
 */
abstract class XYOkHttpEventObserver : EventListener(), XYOkHttpEventListener

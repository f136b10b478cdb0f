/*
 * Jarvis call whose observable fails at once with XYUninitializedException on subscription,
 * emitting no items.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.jarvis

import com.lorvodex.skynet.gateway.error.XYUninitializedException
import com.lorvodex.skynet.gateway.jarvis.XYJarvisCall

import io.reactivex.Observable

class XYFakeJarvisCallBodyImpl<T :Any> : XYJarvisCall<T>() {

  override fun toObservable(): Observable<T> {
    return Observable.error(XYUninitializedException("Network library has not been initialized."))
  }
}

/*
 * Edith call whose observable fails at once with XYUninitializedException on subscription,
 * emitting no items.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.edith

import com.lorvodex.skynet.gateway.edith.XYEdithCall
import com.lorvodex.skynet.gateway.error.XYUninitializedException

import io.reactivex.Observable

class XYFakeEdithCallBodyImpl<T :Any> : XYEdithCall<T>() {

  override fun toObservable(): Observable<T> {
    return Observable.error(XYUninitializedException("Network library has not been initialized."))
  }
}

/*
 * RxJava2 adapter for an uninitialized network layer: adapt ignores the Retrofit call, builds an
 * Observable that only errors with XYUninitializedException, and converts it to the reactive type
 * selected by flags set in XYFakeRx2CallAdapterFactory.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.rx2

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.error.XYUninitializedException

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

import java.lang.reflect.Type

import retrofit2.Call

/**
 * Adapter RxJava2
 */
internal class XYFakeRx2CallAdapter<R>(private var isFollowable: Boolean, private var isSingle: Boolean,
                              private var isMaybe: Boolean, private var isCompletable: Boolean, private val responseType: Type):
  XYCallAdapter<R, Any> {

  override fun adapt(call: Call<R>): Any {
    val observable =
      Observable.error<Any>(XYUninitializedException("Network library has not been initialized."))

    // The Flowable flag is checked first; LATEST backpressure has no effect since no item is ever
    // emitted.
    if (isFollowable) {
      return observable.toFlowable(BackpressureStrategy.LATEST)
    } else {
      // The first true flag wins; each conversion passes on the same error, e.g. singleOrError on
      // this error-only source emits the XYUninitializedException rather than
      // NoSuchElementException.
      if (isSingle) {
        return observable.singleOrError()
      } else if (isMaybe) {
        return observable.singleElement()
      } else if (isCompletable) {
        // The resulting Completable terminates with the same error instead of completing.
        return observable.ignoreElements()
      } else {
        // All flags false corresponds to a plain Observable return type.
        return observable
      }
    }
  }


  override fun responseType(): Type {
    return responseType
  }
}

/*
 * Adapter factory that recognizes the five RxJava2 reactive return types and serves each with an
 * XYFakeRx2CallAdapter, so every such call fails with XYUninitializedException.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.rx2

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class XYFakeRx2CallAdapterFactory : XYCallAdapter.XYFactory() {
  override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
    // Only the raw class is compared, so Single<User> matches Single whatever its type argument;
    // at most one of the four flags can be true.
    val c = CallAdapter.Factory.getRawType(returnType)
    val isFlowable = c == Flowable::class.java
    val isSingle = c == Single::class.java
    val isMaybe = c == Maybe::class.java
    val isCompletable = c == Completable::class.java
    // Any other type, such as Call<T>, returns null, declining the method.
    if (c != Observable::class.java && !isFlowable && !isSingle && !isMaybe && !isCompletable) {
      return null
    }

    // A plain Observable leaves every flag false; Void is passed as response type because no body
    // is read.
    return XYFakeRx2CallAdapter<Any?>(isFlowable, isSingle, isMaybe, isCompletable, Void::class.java)
  }

  /**
   * The fake adapter takes no custom parameters, so the config is ignored.
   */
  override fun setCustomParams(config: XYAdapterConfig) {

  }
}

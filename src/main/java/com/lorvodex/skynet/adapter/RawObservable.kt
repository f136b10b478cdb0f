/*
 * Passes upstream Retrofit Responses through without unwrapping them, applying optional hooks to
 * each Response and to each error. For completable calls the hook receives Unit and nothing is
 * emitted, so subscribers only see completion. setRetry is forwarded to the upstream when the
 * upstream supports retries. This is how a retry setting reaches the CallExecuteObservable inside.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.adapter.base.XYRetryCall
import com.lorvodex.skynet.plugins.SkynetRxHooks
import com.lorvodex.skynet.retry.RetrySetting

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.atomic.AtomicReference

import retrofit2.Response

class RawObservable<T>(private val upstream: Observable<Response<T>>, private val isCompletable: Boolean, private val hooks: SkynetRxHooks?) : Observable<Response<T>>(), XYRetryCall {

    override fun subscribeActual(observer: Observer<in Response<T>>) {
        upstream.subscribe(RawObserver<T>(observer, isCompletable, hooks))
    }

    override fun setRetry(retrySetting: RetrySetting) {
        // Any other upstream type silently ignores the retry setting.
        if (upstream is XYRetryCall) {
            upstream.setRetry(retrySetting)
        }
    }

    private class RawObserver<R>(private val observer: Observer<in Response<R>>, private val isCompletable: Boolean, private val hooks: SkynetRxHooks?)
        : AtomicReference<Disposable>(), Disposable, Observer<Response<R>> {

        /**
         * Reads the upstream Disposable stored by onSubscribe through setOnce, so disposing
         * downstream also disposes upstream.
         */
        override fun isDisposed(): Boolean {
            return DisposableHelper.isDisposed(get())
        }

        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        /**
         * There is no terminated flag here, because this observer never creates its own errors.
         * Completion simply follows the upstream.
         */
        override fun onComplete() {
            if (!isDisposed) {
                observer.onComplete()
            }
        }

        override fun onSubscribe(disposable: Disposable) {
            if (DisposableHelper.setOnce(this, disposable)) {
                observer.onSubscribe(this)
            }
        }

        override fun onNext(t: Response<R>) {
            if (isCompletable) {
                if (!isDisposed) {
                    hooks?.onNext(Unit)
                }
            } else {
                if (!isDisposed) {
                    // A null hook result falls back to the original Response.
                    observer.onNext(hooks?.onNext(t) ?: t)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (!isDisposed) {
                try {
                    // An exception thrown by the downstream onError is reported to the global
                    // handler.
                    observer.onError(hooks?.onError(e) ?: e)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    RxJavaPlugins.onError(t)
                }

            }
        }
    }

}

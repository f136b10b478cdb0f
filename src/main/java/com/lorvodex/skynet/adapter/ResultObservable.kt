/*
 * Turns each upstream Response, and also an upstream error, into a Retrofit Result emitted as an
 * ordinary item. This way failures reach subscribers as values rather than through onError.
 * Optional hooks may replace each Result before it is emitted. Downstream onError is called only
 * when delivering an error Result itself throws.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.plugins.SkynetRxHooks

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.atomic.AtomicReference

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

/**
 * Desc:ResultObservable是Observable的一个装饰器变体。与BodyObservable的区别，返回的是Result<>这个对象，而不是原生的body或者是response
 * 本质上不影响网络请求，重试的逻辑。
 */
internal class ResultObservable<T>(private val upstream: Observable<Response<T>>, private val hooks: SkynetRxHooks?)
    : Observable<Result<T>>() {

    override fun subscribeActual(observer: Observer<in Result<T>>) {
        upstream.subscribe(ResultObserver<T>(observer, hooks))
    }



    private class ResultObserver<R>(private val observer: Observer<in Result<R>>, private val hooks: SkynetRxHooks?)
        : AtomicReference<Disposable>(), Observer<Response<R>>, Disposable {

        override fun isDisposed(): Boolean {
            return get().isDisposed
        }

        override fun onSubscribe(d: Disposable) {
            if (DisposableHelper.setOnce(this, d)) {
                observer.onSubscribe(this)
            }
        }


        override fun onNext(response: Response<R>) {
            var result: Result<R> = Result.response(response)
            if (!isDisposed) {
                observer.onNext(hooks?.onNext(result) ?: result)
            }
        }

        override fun onError(throwable: Throwable) {
            try {
                // An upstream error becomes Result.error sent through onNext and followed by
                // onComplete. For example, a timeout reaches the subscriber as one Result whose
                // isError is true, and then the stream completes.
                var result: Result<R> = Result.error(throwable)
                if (!isDisposed) {
                    observer.onNext(hooks?.onNext(result) ?: result)
                }
            } catch (t2: Throwable) {
                // Reached when building the Result, running the hook or calling the downstream
                // onNext throws. That new throwable is sent to onError, and completion is skipped.
                if (!isDisposed) {
                    try {
                        observer.onError(hooks?.onError(t2) ?: t2)
                    } catch (inner: Throwable) {
                        Exceptions.throwIfFatal(inner)
                        // If onError itself throws, the two throwables go to the global handler
                        // together.
                        RxJavaPlugins.onError(CompositeException(t2, inner))
                    }

                }
                return
            }

            // Completes after the error Result because the upstream has already terminated and
            // will send nothing more.
            if (!isDisposed) {
                observer.onComplete()
            }
        }

        override fun onComplete() {
            if (!isDisposed) {
                observer.onComplete()
            }
        }

        override fun dispose() {
            DisposableHelper.dispose(this)
        }
    }

}

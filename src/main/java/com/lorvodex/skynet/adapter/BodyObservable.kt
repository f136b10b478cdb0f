/*
 * Unwraps Retrofit responses into their bodies for RxJava subscribers. Each subscriber gets a
 * BodyObserver that sits on the upstream Response stream and forwards successful non-null bodies.
 * A non-2xx response becomes an HttpException. A missing body becomes a NullBodyException unless
 * the call is marked completable. Optional hooks may replace emitted bodies and errors before they
 * reach the downstream observer. A terminated flag is set on the error paths so that the upstream
 * onComplete arriving afterwards is not passed on after onError.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.plugins.SkynetRxHooks

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.atomic.AtomicReference

import retrofit2.HttpException
import retrofit2.Response

internal class BodyObservable<T>(private val upstream: Observable<Response<T>>, private val isCompletable:Boolean, private val hooks: SkynetRxHooks?): Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        upstream.subscribe(BodyObserver<T>(observer, isCompletable, hooks))
    }

    /**
     * Stores the upstream Disposable in itself through the AtomicReference and hands itself
     * downstream as the Disposable, so disposing downstream disposes upstream.
     */
    private class BodyObserver<R>(private val observer: Observer<in R>, private val isCompletable:Boolean, private val hooks: SkynetRxHooks?)
        : AtomicReference<Disposable>(), Disposable, Observer<Response<R>> {

        private var terminated = false

        override fun isDisposed(): Boolean {
            return DisposableHelper.isDisposed(get())
        }

        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun onSubscribe(disposable: Disposable) {
            // setOnce accepts only the first upstream Disposable, so downstream is never
            // subscribed twice.
            if (DisposableHelper.setOnce(this, disposable)) {
                observer.onSubscribe(this)
            }
        }

        override fun onNext(response: Response<R>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (!isDisposed) {
                        if (hooks != null) {
                            // A non-null hook result replaces the body. If the hook returns null,
                            // the original body is sent instead.
                            hooks.onNext(body)?.let {
                                observer.onNext(it)
                                return
                            }
                        }
                        observer.onNext(body)
                    }
                } else if (isCompletable) {
                    if (!isDisposed) {
                        hooks?.onNext(Unit)
                    }
                }else {
                    if (!isDisposed) {
                        try {
                            val throws = NullBodyException("ResponseBody is Null.")
                            // Set before onError so that the upstream onComplete that follows is
                            // dropped.
                            terminated = true
                            observer.onError(hooks?.onError(throws) ?: throws)
                        } catch (t: Throwable) {
                            Exceptions.throwIfFatal(t)
                            RxJavaPlugins.onError(t)
                        }
                    }
                }
            } else {
                val httpException = HttpException(response)
                // Set even when already disposed, so completion is suppressed either way.
                terminated = true
                if (!isDisposed) {
                    try {
                        observer.onError(hooks?.onError(httpException) ?: httpException)
                    } catch (inner: Throwable) {
                        Exceptions.throwIfFatal(inner)
                        // If the downstream onError throws, the HTTP error and the new one go
                        // together to the global handler, because the stream cannot signal a
                        // second terminal event.
                        RxJavaPlugins.onError(CompositeException(httpException, inner))
                    }

                }
            }
        }

        override fun onComplete() {
            if (!terminated && !isDisposed) {
                observer.onComplete()
            }
        }

        override fun onError(throwable: Throwable) {
            if (!isDisposed) {
                try {
                    observer.onError(hooks?.onError(throwable) ?: throwable)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    RxJavaPlugins.onError(t)
                }

            }
        }
    }

}

/*
 * Runs a Retrofit Call synchronously on the subscribing thread, emits its single Response and then
 * completes. Any exception from execute is delivered through onError. Each subscription executes
 * its own clone of the call, and the CallDisposable given to the observer cancels that clone.
 * setRetry uses reflection on Retrofit's OkHttpCall to wrap its OkHttp call factory in an
 * XYRetryCallProxy built from the retry settings.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.adapter.base.XYRetryCall
import com.lorvodex.skynet.client.XYRetryCallProxy
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.skynet.retry.RetrySetting

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins

import java.lang.reflect.Field

import retrofit2.Call
import retrofit2.Response

internal class CallExecuteObservable<T>(private val originalCall: Call<T>) : Observable<Response<T>>(), XYRetryCall {
    companion object {
        const val TAG = "skynet/CallExecuteObservable"
    }
    override fun subscribeActual(observer: Observer<in Response<T>>) {
        // Since Call is a one-shot type, clone it for each new observer.
        val call = originalCall.clone()
        val callDisposable = CallDisposable(call)
        observer.onSubscribe(callDisposable)
        // The observer may dispose inside onSubscribe, and in that case the request is never
        // executed.
        if (callDisposable.isDisposed) {
            return
        }

        var terminated = false
        try {

            val response = call.execute()
            if (!callDisposable.isDisposed) {
                observer.onNext(response)
            }
            if (!callDisposable.isDisposed) {
                // Marked before onComplete, so an exception thrown by the observer's onComplete
                // goes to the global handler instead of producing a second terminal event. An
                // exception from onNext still reaches onError, because the flag is false at that
                // point.
                terminated = true
                observer.onComplete()
            }
        } catch (t: Throwable) {
            Exceptions.throwIfFatal(t)
            if (terminated) {
                RxJavaPlugins.onError(t)
            } else if (!callDisposable.isDisposed) {
                try {
                    observer.onError(t)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    RxJavaPlugins.onError(CompositeException(t, inner))
                }
            }
        }
    }

    override fun setRetry(retrySetting: RetrySetting) {
        try {
            val forName = Class.forName("retrofit2.OkHttpCall")//获取okhttpCall的类对象
            val declaredFields = forName.declaredFields
            var field: Field? = null
            if (declaredFields != null) {
                for (item in declaredFields) {
                    if (item.name == "callFactory") {
                        field = item
                        break
                    }
                }
                if (field != null) {
                    field.isAccessible = true
                    // This only works when originalCall is an OkHttpCall. Otherwise get throws and
                    // the generic catch logs the failure. The existing factory is passed into the
                    // proxy.
                    val rawCall = field.get(originalCall) as okhttp3.Call.Factory
                    field.set(originalCall, XYRetryCallProxy(rawCall, retrySetting))
                }
            }
        } catch (e: ClassNotFoundException) {
            SkynetLogger.e(TAG, "not found class")
            e.printStackTrace()
        } catch (e: Exception) {
            SkynetLogger.e(TAG, "exception!!")
            e.printStackTrace()
        }

    }

    private class CallDisposable(private val call: Call<*>) : Disposable {
        @Volatile
        private var disposed: Boolean = false

        override fun dispose() {
            // Disposing logs the request with a fresh stack trace and then cancels the cloned
            // call. That makes a running execute throw, and the thrown exception is dropped
            // because disposed is already true.
            disposed = true
            SkynetLogger.e(TAG, "call cancel!! request:" + call.request(), Throwable())
            call.cancel()
        }

        override fun isDisposed(): Boolean {
            return disposed
        }
    }
}

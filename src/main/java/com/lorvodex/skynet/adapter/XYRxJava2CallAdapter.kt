/*
 * Turns a Retrofit Call into one of five RxJava 2 types, chosen by the flags the factory passes
 * in. adapt wraps the call in an observable that executes it. It then layers ResultObservable,
 * BodyObservable or RawObservable on top, depending on isResult and isBody. The flags are checked
 * in the order Flowable, Single, Maybe, Completable, and a plain Observable is the fallback. Each
 * branch can report errors to the ErrorHandler with a Config built from toastMode. Each branch
 * subscribes on a SkynetScheduler that wraps the work executor at the task priority.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.executor.SkynetScheduler
import com.lorvodex.skynet.plugins.SkynetRxHooks

import io.reactivex.BackpressureStrategy
import io.reactivex.plugins.RxJavaPlugins

import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.Call

/** Adapts a [Call] to RxJava 2 types. */
class XYRxJava2CallAdapter<R>(
    private val hooks: SkynetRxHooks?,
    private val doOnErrorEnabled: Boolean = true,
    private val errorHandler: ErrorHandler?,
    private var workExecutor: Executor?, private var isBody: Boolean,
    private var isResult: Boolean,
    private var isFollowable: Boolean,
    private var isSingle: Boolean,
    private var isMaybe: Boolean,
    private var isCompletable: Boolean,
    private var responseType: Type,
    private var taskPriority: Int,
    private var toastMode: Int = 0
) : XYCallAdapter<R, Any> {

    /**
     * This is the type Retrofit converts the body into; the factory has already unwrapped Response
     * or Result from it.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): Any {
        val callObservable = CallExecuteObservable(call)
        // isResult wins over isBody, so when isResult is true the other flags are not passed down.
        var responseObservable =
            if (isResult) ResultObservable(callObservable,hooks) else if (isBody) BodyObservable(
                callObservable,isCompletable,hooks
            ) else RawObservable(callObservable,isCompletable,hooks)

        // One Config, derived from toastMode, is shared by every error this adapter reports.
        val config = Config()
        config.setConfigWithMode(toastMode)
        if (isFollowable) {
            // With LATEST, only the newest pending item is kept when the subscriber falls behind.
            val flowable = responseObservable.toFlowable(BackpressureStrategy.LATEST)
            var doOnErrorFlowable = flowable
            // Errors reach the handler only if one exists and the method had no DontDoOnError;
            // doOnError still passes the error downstream.
            if (errorHandler != null && doOnErrorEnabled) {
                doOnErrorFlowable = flowable.doOnError { errorHandler.error(it, config) }
            }
            // checkNotNull throws IllegalStateException at adapt time when no work executor was
            // configured.
            return doOnErrorFlowable.subscribeOn(
                SkynetScheduler(
                    checkNotNull(workExecutor),
                    taskPriority
                )
            )
        }
        if (isSingle) {
            // singleOrError signals NoSuchElementException when the source completes without an
            // item.
            val single = responseObservable.singleOrError()
            var doOnErrorSingle = single
            if (errorHandler != null && doOnErrorEnabled) {
                doOnErrorSingle = single.doOnError {
                    errorHandler.error(it, config)
                }
            }
            return doOnErrorSingle.subscribeOn(
                SkynetScheduler(
                    checkNotNull(workExecutor),
                    taskPriority
                )
            )
        }
        if (isMaybe) {
            // singleElement completes empty when the source emits nothing.
            val maybe = responseObservable.singleElement()
            var doOnErrorMaybe = maybe
            if (errorHandler != null && doOnErrorEnabled) {
                doOnErrorMaybe = maybe.doOnError { errorHandler.error(it, config) }
            }
            return doOnErrorMaybe.subscribeOn(
                SkynetScheduler(
                    checkNotNull(workExecutor),
                    taskPriority
                )
            )
        }
        if (isCompletable) {
            // This drops any emitted items and keeps only completion or error.
            val completable = responseObservable.ignoreElements()
            var doOnErrorCompletable = completable
            if (errorHandler != null && doOnErrorEnabled) {
                doOnErrorCompletable =
                    completable.doOnError { errorHandler.error(it, config) }
            }
            return doOnErrorCompletable.subscribeOn(
                SkynetScheduler(
                    checkNotNull(workExecutor),
                    taskPriority
                )
            )
        }

        // The reassignment makes the fallback Observable carry the error hook.
        if (errorHandler != null && doOnErrorEnabled) {
            responseObservable = responseObservable.doOnError { errorHandler.error(it, config) }
        }
        // Only this Observable branch passes through RxJavaPlugins.onAssembly; the other four
        // types are returned without it.
        return RxJavaPlugins.onAssembly(
            responseObservable.subscribeOn(
                SkynetScheduler(
                    checkNotNull(workExecutor),
                    taskPriority
                )
            )
        )
    }
}

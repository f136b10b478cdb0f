/*
 * Checks whether a Retrofit service method returns one of the five RxJava 2 types and, if so,
 * builds the matching XYRxJava2CallAdapter. get scans the annotations for DontDoOnError,
 * TaskPriority and ToastControl. It handles Completable directly with Void as response type and
 * returns null for unsupported types. It unwraps Response<Foo> or Result<Foo> to Foo.
 * setCustomParams must be called before get, because get reads hooks, error handler and work
 * executor from the stored config.
 */
package com.lorvodex.skynet.adapter

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.DontDoOnError
import com.lorvodex.skynet.annotations.Priority
import com.lorvodex.skynet.annotations.TaskPriority
import com.lorvodex.skynet.annotations.ToastControl

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result

/**
 * @Desc 支持五种类型,Observable,Flowable,Single,Maybe,Completable
 *
 *      // 不触发全局的doOnError: 使用 @DontDoOnError,可配合 @ToastControl 选择一种提示配置
 *
 *      // 设置task优先级: 使用 @TaskPriority
 *
 **/
class XYRxJava2CallAdapterFactory :
    XYCallAdapter.XYFactory() {
    private lateinit var config: XYAdapterConfig

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): XYCallAdapter<*, *>? {
        // With no annotations, errors go to the handler, priority is MIDDLE and toast mode is 0.
        var doOnErrorEnabled = true
        var taskPriority = Priority.MIDDLE.num
        var toastMode = 0
        for (annotation in annotations) {
            if (annotation.annotationClass == DontDoOnError::class) {
                doOnErrorEnabled = false
            }
            if (annotation.annotationClass == TaskPriority::class) {
                taskPriority = (annotation as TaskPriority).priority.num
            }
            if (annotation.annotationClass == ToastControl::class){
                toastMode = (annotation as ToastControl).mode
            }
        }

        val rawType = getRawType(returnType)
        // By position, the flags here are isBody true, then isResult, isFollowable, isSingle and
        // isMaybe false, then isCompletable true.
        if (rawType == Completable::class.java) { // 顶级类型为Completable的情况,响应类型使用Void
            val hooks = config.hooks
            // A missing error handler is allowed here; the adapter then skips the error hook.
            val errorHandler = config.errorHandler
            return XYRxJava2CallAdapter<Any>(
                hooks, doOnErrorEnabled,
                errorHandler, config.workExecutor,
                true, false, false, false,
                false, true, Void::class.java, taskPriority,toastMode
            )
        }
        var isFlowable = rawType == Flowable::class.java
        var isSingle = rawType == Single::class.java
        var isMaybe = rawType == Maybe::class.java
        // Returning null lets Retrofit try the next registered factory.
        if (rawType != Observable::class.java && !isFlowable && !isSingle && !isMaybe) {
            return null
        }
        // Without a type argument there is no response type, so this throws instead of returning
        // null.
        if (returnType !is ParameterizedType) {
            var name = "Observable"
            if (isFlowable) {
                name = "Flowable"
            } else if (isSingle) {
                name = "Single"
            } else if (isMaybe) {
                name = "Maybe"
            }
            throw IllegalStateException(
                name
                        + " return type must be parameterized"
                        + " as "
                        + name
                        + "<Foo> or "
                        + name
                        + "<? extends Foo>"
            )
        }
        // Example: Single<Response<User>> first gives Response<User>, then User. Both isBody and
        // isResult stay false, so RawObservable is used.
        var responseType = getParameterUpperBound(0, returnType)
        val responseRawType = getRawType(responseType)
        var isBody = false
        var isResult = false
        if (responseRawType == Response::class.java) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException(
                    "Response must be parameterized"
                            + " as Response<Foo> or Response<? extends Foo>"
                )
            }
            responseType = getParameterUpperBound(0, responseType)
        } else {
            // Result<Foo> is unwrapped to Foo in the same way and sets isResult, which the adapter
            // checks before isBody.
            if (responseRawType == Result::class.java) {
                if (responseType !is ParameterizedType) {
                    throw IllegalStateException(
                        "Result must be parameterized"
                                + " as Result<Foo> or Result<? extends Foo>"
                    )
                }
                responseType = getParameterUpperBound(0, responseType)
                isResult = true
            } else {
                // Any other type, such as Observable<User>, is treated as the body itself.
                isBody = true
            }
        }
        // isCompletable is always false here, because Completable already returned above.
        return XYRxJava2CallAdapter<Any>(
            config.hooks, doOnErrorEnabled,
            config.errorHandler, config.workExecutor, isBody, isResult,
            isFlowable, isSingle, isMaybe, false,
            responseType, taskPriority,toastMode
        )
    }
}

/*
 * Exposes a call as an Observable of the payload alone. Each Response from the raw observable is
 * checked for HTTP success, a non-null body, a non-negative result code and non-null data, and any
 * failure becomes an exception. Subscription can be moved onto a SkynetScheduler built from the
 * work executor and the inherited priority. Every error is handed to the ErrorHandler with the
 * inherited errorConfig. A retry setting reaches the raw observable only when it implements
 * XYRetryCall.
 */
package com.lorvodex.skynet.gateway.jarvis

import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.adapter.base.XYRetryCall
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.executor.SkynetScheduler
import com.lorvodex.skynet.retry.RetrySetting
import com.lorvodex.skynet.utils.ServerError
import io.reactivex.Observable
import java.util.concurrent.Executor
import retrofit2.HttpException
import retrofit2.Response

/**
 * 包住了底层Response<BaseResponse<T>>
 */
internal class XYJarvisCallBodyImpl<T>(private val bodyObservable: RawObservable<BaseResponse<T>>,
                                       private val errorHandler: ErrorHandler,
                                       private val workExecutor: Executor,
                                       private val mode: Int = 0)
    : XYJarvisCall<T>() {

    /**
     * errorConfig is set from mode when this method is called, not when a subscriber arrives;
     * doOnError only observes, so the error still reaches the subscriber.
     */
    override fun toObservable(): Observable<T> {
        var observable = bodyObservable.map(this::stripBaseResponse)
        observable = if (needRunOnWorkThread) {
            observable.subscribeOn(SkynetScheduler(workExecutor, priority.num))
        } else observable

        // 异常串联
        errorConfig.setConfigWithMode(mode)
        return observable.doOnError { exception ->
            errorHandler.error(exception, errorConfig)
        }
    }

    /**
     * Checks run in order, so an HTTP error is reported even if a body exists.
     */
    private fun stripBaseResponse(response: Response<BaseResponse<T>>): T {
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val baseResponse = response.body() ?: throw NullBodyException("body is null")

        // A missing result counts as -1: result null gives ServerError(-1, msg, …), result 0
        // passes, result -3 throws ServerError(-3, …).
        val code = baseResponse.result ?: -1
        if (code < 0) {
            throw ServerError(baseResponse.result ?: -1, baseResponse.msg,
                    XhsResponse(response.raw()))
        }
        // A successful envelope whose data is null still fails, with a NullBodyException.
        return response.body()?.data ?: throw NullBodyException("data is null")
    }

    /**
     * If the raw observable is not an XYRetryCall, the setting is ignored; this is returned either
     * way so calls can be chained.
     */
    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse<T>, T> {
        if (bodyObservable is XYRetryCall) {
            bodyObservable.setRetry(retrySetting)
        }
        return this
    }
}

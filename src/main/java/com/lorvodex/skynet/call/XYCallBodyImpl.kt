/*
 * Builds the final Observable for a call from a RawObservable of responses: each item is mapped
 * through the mapToData function, the stream optionally subscribes on a scheduler backed by the
 * work executor at the chosen priority, and errors are reported to the error handler with this
 * call's toast config.
 */
package com.lorvodex.skynet.call

import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.adapter.base.XYRetryCall
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.executor.SkynetScheduler
import com.lorvodex.skynet.retry.RetrySetting
import io.reactivex.Observable
import java.util.concurrent.Executor

//取回的数据已经在做了解析，而且设置了自定义数据模型
class XYCallBodyImpl<BaseResponse, Data>(
        private val bodyObservable: RawObservable<BaseResponse>,
        private val errorHandler: ErrorHandler,
        private val workExecutor: Executor,
        private val mode: Int = 0
) : XYAbsCall<BaseResponse, Data>() {

    override fun toObservable(): Observable<Data> {
        // Without a mapper there is no way to turn BaseResponse into Data, so building fails at
        // once.
        if (mapToData == null) {
            throw IllegalArgumentException("请调用mapToData设置用来解析data")
        }
        var ob = bodyObservable.map { baseResponse -> mapToData!!.invoke(baseResponse) }
        if (needRunOnWorkThread) {
            // subscribeOn moves subscription, and so the upstream work and the mapping, onto a
            // SkynetScheduler built from the executor and priority.num.
            ob = ob.subscribeOn(SkynetScheduler(workExecutor, priority.num))
        }
        // The constructor's mode is applied here, after any no...Toast options were already
        // recorded.
        errorConfig.setConfigWithMode(mode)
        // doOnError only observes: the error still reaches the subscriber after errorHandler.error
        // runs.
        ob = ob.doOnError { errorHandler.error(it, errorConfig) }
        return ob
    }

    /**
     * The setting is forwarded only when the raw observable implements XYRetryCall; otherwise it
     * is silently dropped.
     */
    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse, Data> {
        (bodyObservable as? XYRetryCall)?.setRetry(retrySetting)
        return this
    }

}

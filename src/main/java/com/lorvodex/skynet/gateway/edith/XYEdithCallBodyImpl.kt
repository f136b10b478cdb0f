/*
 * Carries the Edith response stream and exposes only its data. toObservable maps each Retrofit
 * response through stripBaseResponse and optionally subscribes on the work executor. It then
 * reports any error to the error handler, using a config set from the toast mode. Data is returned
 * only for a successful HTTP status with success true; every other case becomes an exception.
 */
package com.lorvodex.skynet.gateway.edith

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
 * 用于承载Edith的返回实体
 * */
class XYEdithCallBodyImpl<T>(private val bodyObservable: RawObservable<BaseResponse<T>>, private val errorHandler: ErrorHandler, private val workExecutor: Executor, private val mode: Int = 0) : XYEdithCall<T>() {

    override fun toObservable(): Observable<T> {
        var observable = bodyObservable
                .map { t -> stripBaseResponse(t) }

        // needRunOnWorkThread and priority are inherited; the scheduler runs on workExecutor with
        // the priority number.
        if (needRunOnWorkThread) {
            //如果需要切换到工作线程
            observable = observable.subscribeOn(SkynetScheduler(workExecutor, priority.num))
        }
        //配置错误信息
        this.errorConfig.setConfigWithMode(mode)
        //根据配置信息处理错误
        observable = observable.doOnError { t -> errorHandler.error(t, this.errorConfig) }

        return observable
    }

    private fun stripBaseResponse(response: Response<BaseResponse<T>>): T {
        // A non-2xx status throws before the body is read, so server fields are never inspected
        // for it.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        val baseResponse = response.body() ?: throw NullBodyException("body is null")

        //判断成功状态
        if (baseResponse.success == true) {
            return response.body()?.data
                    ?: throw NullBodyException("data is null")
        }

        // A success value of false or null lands here. A missing code becomes -1, so
        // {success:false, msg:"x"} throws ServerError(-1, "x", raw response).
        val code = baseResponse.code ?: -1

        val message = baseResponse.msg

        throw ServerError(code, message, XhsResponse(response.raw()))

    }


    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse<T>, T> {
        // Retry takes effect only when the raw observable is an XYRetryCall; otherwise the setting
        // is ignored and this is still returned for chaining.
        if (bodyObservable is XYRetryCall) {
            (bodyObservable as XYRetryCall).setRetry(retrySetting)
        }
        return this
    }

}

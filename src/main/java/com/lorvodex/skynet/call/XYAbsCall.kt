/*
 * Implements the option side of XYCall: each option method records its choice in a protected field
 * and returns the same call, so options chain before toObservable, which subclasses implement. In
 * XYCallBodyImpl these fields are read only when toObservable builds the stream, so options set
 * after that call do not change an already built observable.
 */
package com.lorvodex.skynet.call

import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.retry.RetrySetting
import retrofit2.Response

abstract class XYAbsCall<BaseResponse, Data> : XYCall<BaseResponse, Data> {

    /**
     * Per-call toast switches cleared by the no...Toast methods; XYCallBodyImpl passes this object
     * to the error handler on failure.
     */
    protected val errorConfig = Config()

    //用于处理默认在IO线程执行流程、处理网络响应模型、返回自己的数据模型data
    protected var needRunOnWorkThread: Boolean = true
    protected var priority: XYPriority = XYPriority.MIDDLE
    /**
     * Stays null until mapToData is called, and XYCallBodyImpl throws IllegalArgumentException
     * from toObservable in that case.
     */
    protected var mapToData: ((retrofit: Response<BaseResponse>) -> Data)? = null

    override fun noNetErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.netErrorToastEnable = false
        return this
    }

    override fun noServerErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.serverErrorToastEnable = false
        return this
    }

    override fun noHttpErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.httpErrorToastEnable = false
        return this
    }

    /**
     * Same effect as calling the three separate no...Toast methods.
     */
    override fun noErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.httpErrorToastEnable = false
        errorConfig.serverErrorToastEnable = false
        errorConfig.netErrorToastEnable = false
        return this
    }

    override fun noSubscribeOnWorkThread(): XYCall<BaseResponse, Data> {
        needRunOnWorkThread = false
        return this
    }

    override fun taskPriority(priority: XYPriority): XYCall<BaseResponse, Data> {
        this.priority = priority
        return this
    }

    override fun mapToData(function: (rawBody: Response<BaseResponse>) -> Data): XYCall<BaseResponse, Data> {
        this.mapToData = function
        return this
    }

    /**
     * Ignores the setting and returns the call unchanged; subclasses that can retry override this,
     * as XYCallBodyImpl does.
     */
    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse, Data> {
        return this
    }

}

/*
 * Defines the fluent interface for configuring a network call before turning it into an Rx
 * Observable. The toast, thread, priority, mapping and retry methods each return an XYCall so they
 * chain, and toObservable then produces the stream of Data.
 */
package com.lorvodex.skynet.call

import com.lorvodex.skynet.retry.RetrySetting
import io.reactivex.Observable
import retrofit2.Response

/**
 * 目前可以对RxCall做调整
 * 1.优先级
 * 2.是否在IO线程
 */
interface XYCall<BaseResponse, Data> {

    //http code非法，不吐toast，默认吐
    fun noHttpErrorToast(): XYCall<BaseResponse, Data>

    //service层，不吐toast，默认吐
    fun noServerErrorToast(): XYCall<BaseResponse, Data>

    //network层，不吐toast，默认吐
    fun noNetErrorToast(): XYCall<BaseResponse, Data>

    //不吐error （http code+server error+network同时toast能力）
    fun noErrorToast(): XYCall<BaseResponse, Data>

    //设置线程优先级
    fun taskPriority(priority: XYPriority): XYCall<BaseResponse, Data>

    //关闭在IO线程执行流程、处理网络响应模型、返回自己的数据模型data
    //使用此种场景，请自行使用observeOn和subscribeOn
    fun noSubscribeOnWorkThread(): XYCall<BaseResponse, Data>

    //转换成自己定义的数据模型，配合它使用noSubscribeOnWorkThread更好
    fun mapToData(function: (rawBody: Response<BaseResponse>) -> Data): XYCall<BaseResponse, Data>

    /**
     * Whether retry takes effect depends on the implementation; the default in XYAbsCall ignores
     * it.
     */
    fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse, Data>

    fun toObservable(): Observable<Data>


}

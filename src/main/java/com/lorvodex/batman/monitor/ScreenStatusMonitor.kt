/*
 * Sends screen-unlock notices to the server with a minimum interval between sends, then shows any
 * notification the server returns. postScreenStatus checks a config switch and compares the
 * current time against the last send time. That time is held in memory and also persisted in
 * key-value storage. It records the new send time before the request. On the main thread it turns
 * a response with a title into an XHSNotificationBean, reports its arrival and displays it. Errors
 * from the request stream go to BatmanLog.
 */
package com.lorvodex.batman.monitor

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.notification.XHSNotificationBean
import com.lorvodex.batman.notification.XHSNotificationHolder
import com.lorvodex.net.gen.model.JarvisGROWTHJpush
import com.lorvodex.net.gen.service.InfraService
import com.lorvodex.xhs.xhsstorage.XhsKV
import com.lorvodex.utils.XYUtilsCenter
import com.google.gson.Gson
import com.lorvodex.batman.PushTracker
import io.reactivex.android.schedulers.AndroidSchedulers

object ScreenStatusMonitor {

    private val DEFAULT_TIMEOUT_IN_MINUTE = 30

    private val SCREEN_LAST_SEND_TIME = "screen_l_s_t"

    private var lastSendTime: Long = 0

    private val service = InfraService()

    fun postScreenStatus(reason: String) {
        // A true flag turns the feature off before any throttling state is read or written.
        if (PushConfig.android677ScreenStatusFlag) {
            return
        }

        var timeout = PushConfig.android677ScreenStatusTime
        // Negative minutes fall back to 30. Zero is kept, which turns the interval check off,
        // since elapsed time is not below zero unless the clock moves back.
        if (timeout < 0) {
            timeout = DEFAULT_TIMEOUT_IN_MINUTE
        }

        // Minutes to milliseconds in Int arithmetic, so the default 30 gives 1,800,000 ms.
        val duration = timeout * 60 * 1000
        var time = lastSendTime
        // The in-memory time is zero after process start, so the persisted value is read to keep
        // the interval across restarts.
        if (time <= 0) {
            time = XhsKV.getDefaultKV().getLong(SCREEN_LAST_SEND_TIME, 0)
        }
        if (time > 0) {
            if (System.currentTimeMillis() - time < duration) {
                return
            }
        }

        // The send time is saved before the request, so a failed request still counts toward the
        // interval.
        lastSendTime = System.currentTimeMillis()
        XhsKV.getDefaultKV().putLong(SCREEN_LAST_SEND_TIME, lastSendTime)

        try {
            service.postScreenNotice(reason)
                    .noErrorToast()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<JarvisGROWTHJpush>(ScopeProvider.UNBOUND))
                    .subscribe({
                        if (it.title.isNullOrEmpty()) {
                            return@subscribe
                        }

                        val pushBean = XHSNotificationBean(
                                it.title ?: "提示",
                                it.message ?: "快打开看看吧~",
                                it.extras?.image ?: "",
                                it.extras?.trackKey ?: "",
                                it.extras?.link ?: "",
                                it.extras?.needFolded ?: false,
                                it.extras?.badge?.toInt() ?: 0,
                                it.extras?.label ?: "",
                                it.extras?.cid ?: "",
                                it.extras?.propId ?: "",
                                PushType.UNKNOW)

                        PushTracker.reportArrived(it.extras?.trackKey ?: "", Gson().toJson(it), PushType.XIAOMI)
                        XHSNotificationHolder.addNotificationAndShow(XYUtilsCenter.getApp(), pushBean)
                    }, BatmanLog::logError)
        } catch (e: Exception) {
            // Catches exceptions thrown while building the request chain; errors emitted by the
            // stream go to the subscribe error handler instead.
            BatmanLog.logError(e)
        }
    }



}

/*
 * Sends push feedback to the server through PushModel.pushFeedBack, one call when a notification
 * is clicked and one when it arrives. Each report carries the current time, the per-type token
 * from PushSettings, the type's number and whether payload data was present. reportClick passes 2L
 * where reportArrived passes 1L. The streams are bound to AutoDispose's UNBOUND scope, so no
 * lifecycle cancels them, and the result is only logged: failures are neither retried nor passed
 * to the caller.
 */
package com.lorvodex.batman

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.net.PushModel

object PushTracker {
    /**
     * With null data the track becomes "", the presence flag false, and Gson serializes the
     * payload as the string "null".
     */
    fun reportClick(data: BatmanJumpData?, pushType: PushType, failedReason: String? = null) {
        PushModel().run {
            pushFeedBack(
                data?.track ?: "",
                2L,
                System.currentTimeMillis(),
                "",
                PushSettings.getPushToken(pushType.type),
                pushType.typeNum,
                data != null,
                failedReason,
                Gson().toJson(data),
                null
            )
        }.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                BatmanLog.d("${pushType.type} click report successful")
            }, {
                BatmanLog.d("${pushType.type} click report error: ${it.message}")
            })
    }

    /**
     * The caller's eventId takes the place that the track string has in click reports, and the raw
     * data string is sent as is, or "" when null.
     */
    fun reportArrived(eventId: String, data: String?, pushType: PushType, failedReason: String? = null) {
        PushModel().run {
            pushFeedBack(
                eventId,
                1L,
                System.currentTimeMillis(),
                "",
                PushSettings.getPushToken(pushType.type),
                pushType.typeNum,
                data != null,
                failedReason,
                data ?: "",
                null
            )
        }.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                BatmanLog.d("${pushType.type} arrived report successful")
            }, {
                BatmanLog.d("${pushType.type} arrived report error: ${it.message}")
            })
    }

    fun logClickNextAction(trackKey: String) {
    }
}

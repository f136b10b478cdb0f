/*
 * Receives Heytap push SDK results for the OPPO channel; OppoPushService hands an instance to
 * register. A successful registration saves the token and then asks BatmanPushManager to register
 * it, flagging whether it changed. Both status callbacks store an enabled flag that is true only
 * when the response code and the status are both zero. The unregister, push-time and error
 * callbacks only log.
 */
package com.lorvodex.batman.oppo

import android.os.Looper
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.bean.PushType

class OppoPushCallback : ICallBackResultService {
    companion object {
        const val TAG = "OppoPushCallback"
    }

    override fun onUnRegister(responseCode: Int, packageName: String?, miniProgramPkg: String?) {
        BatmanLog.d(TAG, "responseCode = $responseCode packageName = $packageName miniProgramPkg = $miniProgramPkg")
    }

    override fun onSetPushTime(responseCode: Int, pushTime: String?) {
        BatmanLog.d(TAG, "onSetPushTime: respCode: $responseCode, push Time ${pushTime ?: ""}")
    }

    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        PushSettings.setPushStatus(PushType.OPPO.type, responseCode == 0 && status == 0)
    }

    override fun onError(errorCode: Int, message: String?, packageName: String?, miniProgramPkg: String?) {
        BatmanLog.e("errorCode $errorCode errorMsg $message packageName = $packageName miniProgramPkg = $miniProgramPkg")
    }

    override fun onRegister(code: Int, token: String, packageName: String?, miniProgramPkg: String?) {
        // Compares the main looper with the current thread's looper to log whether this callback
        // runs on the main thread.
        BatmanLog.d("OppoPush", "return code: " + code + " is inMainProcess " + (Looper.getMainLooper() == Looper.myLooper()) + " ")
        // Only code 0 counts as success; any other code leaves the stored token and server
        // registration untouched.
        if (code == 0) {
            // Read before saveToken so the comparison below still sees the previous value, e.g.
            // stored "a" and callback "b" pass true as the second argument.
            val oldToken = PushSettings.getPushToken(PushType.OPPO.type)
            BatmanLog.d("OppoPush", "old token "+oldToken+" cur Token "+HeytapPushManager.getRegisterID() + ", callback token "+token)
            PushSettings.saveToken(PushType.OPPO.type, token)
            BatmanPushManager.registerToken(false, token != oldToken)
        }
    }

    override fun onGetPushStatus(code: Int, status: Int) {
        PushSettings.setPushStatus(PushType.OPPO.type, code == 0 && status == 0)
    }
}

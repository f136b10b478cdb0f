/*
 * Handles Vivo push SDK callbacks: a new registration id is stored as the Vivo token and passed on
 * to BatmanPushManager with a flag saying whether it differs from the stored one, while
 * pass-through messages are only logged after the base class handles them.
 */
package com.lorvodex.batman.vivo

import android.content.Context
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.bean.PushType

/**
 * Vivo推送消息回调响应事件
 */
class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onReceiveRegId(context: Context, regId: String?) {
        //解析传回的regId，根据业务逻辑进行相应处理
        BatmanLog.d("registerId $regId,")
        regId?.let {
            //读取旧token，用于判断token是否变化
            val oldToken = PushSettings.getPushToken(PushType.VIVO.type)
            BatmanLog.d("oldToken $oldToken, token $it")
            PushSettings.saveToken(PushType.VIVO.type, it)
            BatmanPushManager.registerToken(false, it != oldToken)
        }
    }

    override fun onTransmissionMessage(context: Context, msg: UnvarnishedMessage) {
        super.onTransmissionMessage(context, msg)
        BatmanLog.d("onTransmissionMessage")
    }
}

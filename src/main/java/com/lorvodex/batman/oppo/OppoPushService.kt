/*
 * OPPO implementation of IPushService over the Heytap push SDK. It offers itself only on devices
 * that support OPPO push. It initialises the SDK and registers with keys read from app meta-data.
 * It exposes the SDK's register id as the token.
 */
package com.lorvodex.batman.oppo

import com.heytap.msp.push.HeytapPushManager
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

class OppoPushService : IPushService {
    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("OppoPushService fetchPushServiceOrNull")
        return if (PushDeviceUtil.isSupportOppoPush()) {
            this
        } else {
            null
        }
    }

    override fun initPush() {
        // Setup is skipped entirely when the SDK reports no push support.
        if (HeytapPushManager.isSupportPush(AppContext.sApplication)) {
            // A meta-data value shorter than six characters makes substring throw; the catch logs
            // it and setup stops before registering.
            try {
                // meta-data values carry a 6-character prefix before the actual key
                val appKey = AppContext.getStringMetaDataInApp("com.batman.oppo.push.api_key").substring(6)
                val appSecret = AppContext.getStringMetaDataInApp("com.batman.oppo.push.app_secret").substring(6)
                BatmanLog.d("init oppo push sdk")
                HeytapPushManager.init(AppContext.sApplication, true)
                BatmanLog.d("begin register")
                // The outcome arrives in OppoPushCallback.onRegister, which stores the token and
                // forwards it to BatmanPushManager.
                HeytapPushManager.register(AppContext.sApplication, appKey, appSecret, OppoPushCallback())
            } catch (e: Exception) {
                BatmanLog.logError(e)
            }
        }
    }

    override fun getServiceType(): PushType = PushType.OPPO

    override fun getPushToken(): String {
        val token = HeytapPushManager.getRegisterID()
        return token ?: ""
    }

    override fun unregisterToken() {
        HeytapPushManager.unRegister()
    }

}

/*
 * Vivo implementation of IPushService: fetchPushServiceOrNull offers it only on devices that
 * PushDeviceUtil accepts for Vivo push, and initPush initializes the Vivo PushClient and turns
 * push on. The token and control-strategy queries read the same client instance for the
 * application context.
 */
package com.lorvodex.batman.vivo

import android.content.Context
import com.vivo.push.PushClient
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

public class VivoPushService : IPushService {
    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("VivoPushService fetchPushServiceOrNull")
        if (PushDeviceUtil.isSupportVivoPush()) {
            return this@VivoPushService;
        }
       return null
    }

    override fun initPush() {
        PushClient.getInstance(AppContext.sApplication).initialize()
        PushClient.getInstance(AppContext.sApplication).turnOnPush {
            // The callback's code is 0 on success; any other value is only logged, with no retry.
            if (it != 0 ) {
                BatmanLog.d("打开vivoPush异常[$it]");
                return@turnOnPush
            }
            BatmanLog.d("打开vivoPush成功")
        };
    }

    override fun getServiceType(): PushType {
        return PushType.VIVO
    }

    override fun getPushToken(): String {
        // Returns an empty string while no registration id is available.
        return PushClient.getInstance(AppContext.sApplication).regId  ?: ""
    }

    override fun newControlStrategies(): Int {
        return PushClient.getInstance(AppContext.sApplication).isSupportNewControlStrategies
    }
}

/*
 * Xiaomi implementation of IPushService: it is offered only on devices that PushDeviceUtil accepts
 * for Xiaomi push, and initPush registers with MiPushClient only from the main app process.
 * registerMiPush records when it last ran in lastRegisterPushAt. getPushToken uses that time to
 * re-register at most once per ten seconds while the reg id is still empty.
 */
package com.lorvodex.batman.xiaomi

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.xiaomi.mipush.sdk.MiPushClient
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

/**
 * 小米推送
 */
public class MiPushService : IPushService {
    /**
     * Starts at 0, so the first retry from getPushToken is not throttled.
     */
    private var lastRegisterPushAt: Long = 0L

    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("MiPushService fetchPushServiceOrNull")
        if (PushDeviceUtil.isSupportXiaomiPush()) {
            return this@MiPushService;
        }
        return null
    }

    override fun initPush() {
        if (shouldInit(AppContext.sApplication)) {
            BatmanLog.d("initPush")
            initMIPush(AppContext.sApplication)
        }
    }

    private fun initMIPush(context: Context) {
        BatmanLog.d("initMIPush")
        registerMiPush(context, "initPush")
    }

    private fun registerMiPush(context: Context, reason: String) {
        // Both meta-data values must be at least six characters long, because substring(6) drops
        // the first six characters and throws on shorter input.
        val id = AppContext.getStringMetaDataInApp("com.batman.mi.push.api_id").substring(6)
        val key = AppContext.getStringMetaDataInApp("com.batman.mi.push.api_key").substring(6)
        BatmanLog.d(
            "MiPushService registerPush reason : $reason" +
                ", appId : $id" +
                ", package : ${context.packageName}" +
                ", regIdEmptyBeforeCall : ${MiPushClient.getRegId(context).isNullOrEmpty()}"
        )
        MiPushClient.registerPush(context, id, key)
        BatmanLog.d("MiPushService registerPush called, regIdEmptyAfterCall : ${MiPushClient.getRegId(context).isNullOrEmpty()}")
        lastRegisterPushAt = System.currentTimeMillis()
    }

    private fun retryRegisterMiPushIfNeeded(context: Context, reason: String) {
        val now = System.currentTimeMillis()
        // For example, with a registration at 0 ms, an empty token at 4000 ms skips the retry, and
        // one at 12000 ms registers again.
        if (now - lastRegisterPushAt < RETRY_REGISTER_PUSH_INTERVAL_MS) {
            BatmanLog.d("MiPushService skip registerPush retry reason : $reason, elapsedMs : ${now - lastRegisterPushAt}")
            return
        }
        registerMiPush(context, reason)
    }

    private fun shouldInit(context: Context): Boolean {
        val am: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName: String = context.packageName
        val myPid: Int = Process.myPid()
        // The process must appear in the running list with this pid and with a name equal to the
        // package name; a null or empty list means no init.
        if (processInfos.isNullOrEmpty()) return false
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    override fun getServiceType(): PushType {
        return PushType.XIAOMI
    }

    override fun getPushToken(): String {
        val context = AppContext.sApplication
        val token = MiPushClient.getRegId(context) ?: ""
        BatmanLog.d("MiPushService getPushToken tokenEmpty : ${token.isEmpty()}")
        if (token.isEmpty()) {
            // This retry runs in whichever process calls getPushToken, without the shouldInit
            // check.
            retryRegisterMiPushIfNeeded(context, "getPushToken-empty")
        }
        return token
    }

    companion object {
        private const val RETRY_REGISTER_PUSH_INTERVAL_MS = 10_000L
    }
}

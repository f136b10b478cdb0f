/*
 * Sets up the available push services and keeps the server's copy of this device's push tokens up
 * to date. initPush must run first: it stores the callback, wires Retrofit, then on a new thread
 * resolves one manufacturer service (the first available in pushList), FCM and any enabled
 * third-party services, creating a channel for each and registering the power and screen
 * receivers. registerToken and unregisterToken hand work to a long-IO executor, where
 * execTokenChecker decides whether to upload a token array or unbind. The cached service fields
 * and mFactoryToken are shared state: isReadyToRegisterPushInfo refreshes mFactoryToken, which
 * genTokenJson and the upload success handler then read.
 */
package com.lorvodex.batman

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.batman.api.IBatmanPushCallback
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.bean.pushList
import com.lorvodex.batman.monitor.PowerConnectionReceiver
import com.lorvodex.batman.monitor.ScreenReceiver
import com.lorvodex.batman.net.BatmanApi
import com.lorvodex.batman.net.BatmanRetrofitApiFactory
import com.lorvodex.batman.net.PushModel
import com.lorvodex.batman.utils.PushDeviceUtil
import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.utils.ProcessManager
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.XYRunnable
import com.lorvodex.utils.core.AppUtils
import com.lorvodex.xhs.xhsstorage.XhsKV
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BatmanPushManager {

    /**
     * Set only in initPush; calling any init method or the readiness check before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mChannelCreateCallback: IBatmanPushCallback

    private const val LAST_REG_TIME = "last_reg_time"

    /**
     * Written on the init thread and read from registerToken's caller thread and the IO thread, so
     * it is volatile.
     */
    @Volatile
    internal var mFactoryPushService: IPushService? = null

    /**
     * Refreshed on every readiness check and read afterwards when building the upload and deciding
     * isBind.
     */
    internal var mFactoryToken: String? = null

    private var mFCMPushService: IPushService? = null

    private var mJPushService: IPushService? = null

    private var mGetuiService: IPushService? = null

    @JvmStatic
    fun initPush(context: Application, channelCreateCallback: IBatmanPushCallback) {
        AppContext.initApp(context)
        mChannelCreateCallback = channelCreateCallback
        // BatmanApi gets the host's Retrofit before any PushModel request can run.
        BatmanApi.mClientRetrofit = mChannelCreateCallback.getRetrofit()
        RetrofitCallBridge.setRetrofitApiFactory(BatmanRetrofitApiFactory)
        mChannelCreateCallback.getAccountInfo()

        // 异步init push sdk
        LightExecutor.executeOnNewThread("initPush") {
            BatmanLog.d("InitPush form : " + AppContext.mProjectId)
            // Runs after initPush returns, so a registerToken call that arrives earlier sees null
            // services and, with tokenUploadOpt on, returns early.
            initFactoryPushService()
            initFCMPushService()
            initThirdPartyPush()
            initReceiver()
            PushDeviceUtil.logDeviceInfo()
        }
    }

    internal fun initFactoryPushService() {
        // Resolves once and caches the result; if resolution yields null, the next call tries
        // again.
        val service = mFactoryPushService ?: getFactoryPushService().also { mFactoryPushService = it }
        service?.initPush()
        // A channel is still created, typed UNKNOW, when no manufacturer service is available.
        mChannelCreateCallback.createPushChannel(AppContext.sApplication, mFactoryPushService?.getServiceType()
            ?: PushType.UNKNOW)
        BatmanLog.d("Init Factory Push Service : " + (mFactoryPushService?.getServiceType() ?: PushType.UNKNOW))
    }

    private fun getFactoryPushService(): IPushService? {
        // Order of pushList sets the priority: the first type whose findAvailable is non-null
        // wins, else null.
        pushList.forEach {
            val service = PushServiceResolver.findAvailable(it)
            if (service != null) return service
        }
        return null
    }

    internal fun initFCMPushService() {
        BatmanLog.d("Init FCM Push Service")
        // Same cache-or-resolve pattern as the manufacturer service; the FCM channel is created
        // even if resolution failed.
        mFCMPushService = mFCMPushService ?: PushServiceResolver.findAvailable(PushType.FCM)
        mFCMPushService?.initPush()
        mChannelCreateCallback.createPushChannel(AppContext.sApplication, PushType.FCM)
    }

    internal fun initThirdPartyPush() {
        // Each third-party service is set up only when its config flag is on.
        if (PushConfig.isJPushEnable) {
            BatmanLog.d("Init JPush Push Service")
            mJPushService = mJPushService ?: PushServiceResolver.findAvailable(PushType.JPUSH)
            mJPushService?.initPush()
            mChannelCreateCallback.createPushChannel(AppContext.sApplication, PushType.JPUSH)
        }

        if (PushConfig.isGeTuiEnable) {
            BatmanLog.d("Init GeTui Push Service")
            mGetuiService = mGetuiService ?: PushServiceResolver.findAvailable(PushType.GETUI)
            mGetuiService?.initPush()
            mChannelCreateCallback.createPushChannel(AppContext.sApplication, PushType.GETUI)
        }
    }

    internal fun initReceiver() {
        PowerConnectionReceiver.registerReceiver(AppContext.sApplication)
        ScreenReceiver.registerReceiver(AppContext.sApplication)
    }

    /**
     * @param isUserChange 用户是否有变更
     * @param isNewToken 是否拿到了新的token
     */
    @JvmStatic
    fun registerToken(isUserChange: Boolean, isNewToken:Boolean = false) {
        // Only the main process uploads tokens; other processes return without doing anything.
        if (!ProcessManager.getInstance().isMainProcess()) {
            BatmanLog.d("Not in main thread")
            return
        }

        // With tokenUploadOpt on, nothing is scheduled until at least the manufacturer or FCM
        // service has been resolved.
        if (PushConfig.tokenUploadOpt && mFactoryPushService == null && mFCMPushService == null) {
            BatmanLog.d("Try to upload token while mFactoryPushService & mFCMPushService are both null!!!")
            return
        }

        LightExecutor.executeLongIO(object:XYRunnable("regToken") {
            override fun execute() {
                try {
                    // Catching here keeps a failed check or request from escaping the executor
                    // task.
                    execTokenChecker(isUserChange, isNewToken)
                } catch (e: Exception) {
                    BatmanLog.logError(e)
                }
            }
        })
    }

    private fun execTokenChecker(isUserChange: Boolean, isNewToken:Boolean = false) {
        if (isReadyToRegisterPushInfo(isUserChange, isNewToken)) {
            // The timestamp is saved before the request, so a failed upload still restarts the
            // interval.
            XhsKV.getDefaultKV().putLong(LAST_REG_TIME, System.currentTimeMillis())
            registerPushInfo()
        }

        // Runs whether or not an upload happened: if notifications are off while still bound, the
        // binding is removed and the stored flag cleared.
        if (!NotificationManagerCompat.from(AppContext.sApplication).areNotificationsEnabled()) {
            if (PushSettings.isBind) {
                unregisterPushInfo()
                BatmanLog.d("Notifications is disabled and push is isBind")
                PushSettings.isNotificationEnabled = false
            }
        }
    }

    @JvmStatic
    fun unregisterToken() {
        LightExecutor.executeLongIO(object : XYRunnable("regToken") {
            override fun execute() {
                unregisterPushInfo()
            }
        })
    }

    private fun getFactoryToken(): String? {
        // Without a resolved service on a manufacturer-push device, the stored original token is
        // used. Otherwise the service is asked, giving null when no service exists.
        if (mFactoryPushService == null && PushDeviceUtil.isSystemManufacturePush()) {
            if (!PushSettings.getOriginalToken().isNullOrEmpty()) {
                return PushSettings.getOriginalToken()
            }
        } else {
            return mFactoryPushService?.getPushToken()
        }
        return null
    }

    private fun isReadyToRegisterPushInfo(isUserChange: Boolean, isTokenUpdate:Boolean): Boolean {
        var isTokenExpired = false

        mFactoryToken = getFactoryToken()

        // Returning here skips the upload but leaves mFactoryToken already refreshed above.
        if (!NotificationManagerCompat.from(AppContext.sApplication).areNotificationsEnabled()) {
            BatmanLog.d("Notifications is disabled")
            PushSettings.isNotificationEnabled = false
            return false
        }

        val isPushRegisterVersionCodeModified = this.versionChange()
        // 距离上次上报token已超过配置的天数
        val isTokenUploadHasExpired =
            System.currentTimeMillis() - XhsKV.getDefaultKV().getLong(
                LAST_REG_TIME,
                0
            ) >= PushConfig.mTokenRegisterInterval * 24 * 3600 * 1000

        // With an interval of 7 days the threshold is 7*24*3600*1000 = 604800000 ms. A missing
        // LAST_REG_TIME reads as 0, so the first check always counts as expired.
        if (isTokenUploadHasExpired) {
            isTokenExpired = true
        }
        // The early return above guarantees notifications are on here, so this is true exactly
        // when the stored flag is false.
        val isNotificationOpenThisTime =
            !PushSettings.isNotificationEnabled && NotificationManagerCompat.from(AppContext.sApplication).areNotificationsEnabled()

        // Only for VIVO: re-upload when its current control strategies differ from those saved
        // after the last successful upload.
        val isVIVOStrategyChange =
            mFactoryPushService?.getServiceType() == PushType.VIVO && mFactoryPushService?.newControlStrategies() != PushSettings.VIVOPushStrategy

        // Legal when at least one of the four tokens is non-empty.
        val isTokenLegal =
            if (mFCMPushService?.getPushToken().isNullOrEmpty() && mFactoryToken.isNullOrEmpty() && mJPushService?.getPushToken().isNullOrEmpty() && mGetuiService?.getPushToken().isNullOrEmpty()) {
                false
            } else {
                true
            }
        // Any single trigger is enough; being unbound alone forces an upload.
        val needRegister =
            !PushSettings.isBind || isPushRegisterVersionCodeModified || isUserChange || isTokenUpdate || isTokenExpired || isVIVOStrategyChange || isNotificationOpenThisTime
        BatmanLog.d("Current Factory Service is null :${mFactoryPushService == null}, \nCurrent Service type: ${mFactoryPushService?.getServiceType() ?: PushType.UNKNOW}" +
                ", \nFactoryToken: $mFactoryToken, \nJpushToken: ${mJPushService?.getPushToken()}, \nGetuiToken: ${mGetuiService?.getPushToken()}, \nFCMToken: ${mFCMPushService?.getPushToken()}" +
                ", \nIsTokenLegal: $isTokenLegal, \nNeedRegister: $needRegister.")
        BatmanLog.d("IsPushRegisterVersionCodeModified :" + isPushRegisterVersionCodeModified +
                ", \nIsUserChange: $isUserChange, \nIsTokenUpdate: $isTokenUpdate, \nIsTokenExpired: $isTokenExpired, \nIsVIVOStrategyChange: $isVIVOStrategyChange, \nIsNotificationOpenThisTime: $isNotificationOpenThisTime, \nIsBind: ${PushSettings.isBind},"
                + " \nIsLogin: ${BatmanAccountInfo.getAccountInfo().isLogin}.")
        // The stored flag is set once a legal token is present, and is read back
        // as isNotificationOpenThisTime on the next check.
        if (isTokenLegal) PushSettings.isNotificationEnabled = true
        // An upload needs both a trigger and at least one usable token.
        return needRegister && isTokenLegal

    }

    /**
     * Compares the version code saved at the last successful upload with the installed one.
     */
    private fun versionChange(): Boolean {
        val isPushRegisterVersionCodeModified =
            PushSettings.pushRegisteredVersionCode != AppUtils.getVersionCode(AppContext.sApplication)
        return isPushRegisterVersionCodeModified
    }

    private fun registerPushInfo() {
        BatmanLog.d("registerPushInfo")
        // The subscription is not tied to any lifecycle, so the request runs to completion on its
        // own.
        PushModel().registerToken(AppContext.sApplication, genTokenJson())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                BatmanLog.d("registerPushInfo success")
                // Saving the version here means an app update triggers exactly one re-upload after
                // it succeeds.
                PushSettings.pushRegisteredVersionCode =
                        AppUtils.getVersionCode(AppContext.sApplication)
                if (mFactoryPushService?.getServiceType() == PushType.VIVO) {
                    mFactoryPushService?.newControlStrategies()?.let {
                        PushSettings.VIVOPushStrategy = it
                    }
                }

                // Bound only if (a service exists or the device is not manufacturer-push) and (not
                // OPPO or a factory token was present). Example: OPPO with an empty token gives
                // false, so the next check uploads again.
                PushSettings.isBind =
                    (mFactoryPushService != null ||
                            !PushDeviceUtil.isSystemManufacturePush()) &&
                            (mFactoryPushService?.getServiceType() != PushType.OPPO ||
                                    !mFactoryToken.isNullOrEmpty())
            }, { e ->
                BatmanLog.d("registerPushInfo error: $e")
            })

    }

    private fun genTokenJson(): JSONArray {
        val json = JSONArray()

        try {
            // An empty factory token is still sent; token_type falls back to 0 when the token came
            // from storage without a service.
            if (mFactoryToken != null) {
                val jsonObj = JSONObject()
                jsonObj.put("token_type", mFactoryPushService?.getServiceType()?.typeNum ?: 0)
                jsonObj.put("token", mFactoryToken)
                json.put(jsonObj)
            }

            // Entries follow this order: manufacturer, JPush, GeTui, FCM. Every resolved service
            // is added, even when its token is null.
            fillJsonElement(json, mJPushService)
            fillJsonElement(json, mGetuiService)
            fillJsonElement(json, mFCMPushService)
        } catch (e: JSONException) {
            BatmanLog.logError(e)
        }

        return json
    }

    @Throws(JSONException::class)
    private fun fillJsonElement(json: JSONArray, mPushService: IPushService?) {
        if (mPushService != null) {
            val jsonObj = JSONObject()
            jsonObj.put("token_type", mPushService.getServiceType().typeNum)
            jsonObj.put("token", mPushService.getPushToken())
            json.put(jsonObj)

        }
    }

    @JvmStatic
    private fun unregisterPushInfo() {
        // The local service is unregistered first; isBind is cleared only after the server
        // confirms.
        mFactoryPushService?.unregisterToken()
        BatmanLog.d("UnregisterPushInfo is login : ${BatmanAccountInfo.getAccountInfo().isLogin}")
        PushModel().unregisterToken()
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                PushSettings.isBind = false
                BatmanLog.d("DeleteToken")
            }, { e -> BatmanLog.d("DeleteToken error: " + e.message) })

    }

    /**
     * Reads the stored token for the given type key from PushSettings.
     */
    fun getPushToken(type: String) = PushSettings.getPushToken(type)

    /**
     * Yields an empty string instead of null when no factory token can be found.
     */
    fun getCurrentPushToken() = getFactoryToken() ?: ""

    /**
     * Reports UNKNOW until a manufacturer service has been resolved.
     */
    fun getPushServiceType(): PushType = mFactoryPushService?.getServiceType() ?: PushType.UNKNOW
}

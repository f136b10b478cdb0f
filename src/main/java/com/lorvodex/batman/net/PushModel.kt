/*
 * Wraps the push endpoints for token registration, unregistration, badge clearing and delivery
 * feedback. Each method reads identity fields at call time: project id from AppContext, user id
 * from BatmanAccountInfo and device id from DeviceUtils. It passes them to the PushServices
 * instance this PushModel got from BatmanApi.getEdithApi. Each returned Observable delivers its
 * results on the Android main thread.
 */
package com.lorvodex.batman.net

import android.content.Context
import android.os.Build
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.CommonResultBean
import com.lorvodex.batman.utils.PushDeviceUtil
import com.lorvodex.utils.core.AppUtils
import com.lorvodex.utils.core.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class PushModel {

    /**
     * Created when the PushModel is constructed, so a BatmanApi.mClientRetrofit set later does not
     * affect this instance.
     */
    private val edithPushService: PushServices = BatmanApi.getEdithApi(PushServices::class.java)

    fun registerToken(context: Context, tokensArray: JSONArray): Observable<CommonResultBean> {
        // Tablets send "aPad" and phones "android", as decided by the channel callback's isPad.
        val devicePlatType = if (BatmanPushManager.mChannelCreateCallback.isPad()) {
            DEVICE_TYPE_TABLE
        } else {
            DEVICE_TYPE_PHONE
        }
        // Manufacturer lowercased with English rules, e.g. "Samsung" becomes "samsung", so the
        // device's locale cannot change how letters are lowercased.
        val deviceType = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
        // One timestamp serves both the log line and the request, so the two match.
        val timestamp = System.currentTimeMillis()
        BatmanLog.d("projectId: ${AppContext.mProjectId}, userId: ${BatmanAccountInfo.getAccountInfo().userId}, " +
                "deviceId:  ${DeviceUtils.getDeviceId()}, deviceType: $deviceType, devicePlatType: $devicePlatType, " +
                "deviceInfo: ${PushDeviceUtil.getDeviceOSInfo()}, build: ${AppUtils.getVersionCode(context)}, tokensArray: $tokensArray, timestamp: $timestamp")
        // The version code is sent as a string, while the timestamp stays a Long.
        return edithPushService.registerDeviceForPushV2(
                projectId = AppContext.mProjectId,
                userId = BatmanAccountInfo.getAccountInfo().userId,
                deviceId = DeviceUtils.getDeviceId(),
                deviceType = deviceType,
                devicePlatType = devicePlatType,
                deviceInfo = PushDeviceUtil.getDeviceOSInfo(),
                build = AppUtils.getVersionCode(context).toString(),
                pushTokenInfos = tokensArray,
                timestamp = timestamp,
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun unregisterToken(): Observable<CommonResultBean> {
        // Only project, user and device ids identify the registration to remove; no tokens are
        // sent.
        return edithPushService.unregisterDeviceForPush(
                projectId = AppContext.mProjectId,
                userId = BatmanAccountInfo.getAccountInfo().userId,
                deviceId = DeviceUtils.getDeviceId(),
                timestamp = System.currentTimeMillis()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes no arguments, so this class adds no project, user or device id to the request.
     */
    fun cleanBadge(): Observable<CommonResultBean> {
        return edithPushService.cleanBadge()
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        const val DEVICE_TYPE_PHONE = "android"
        const val DEVICE_TYPE_TABLE = "aPad"
    }

    /**
     * Passes the caller's callback details through positionally and unchanged, with null values
     * left as null. User, project and device ids are inserted between eventId and callbackType.
     */
    fun pushFeedBack(eventId: String, callbackType: Long, callbackAt: Long, deviceCallbackId: String?, token: String?, tokenType: Int, result: Boolean?, failedReason: String?, callbackResponse: String, extra: JSONObject?): Observable<CommonResultBean> {
        return edithPushService.pushFeedBack(
                eventId,
                BatmanAccountInfo.getAccountInfo().userId,
                AppContext.mProjectId,
                DeviceUtils.getDeviceId(),
                callbackType,
                callbackAt,
                deviceCallbackId,
                token,
                tokenType,
                result,
                failedReason,
                callbackResponse,
                extra
            ).observeOn(AndroidSchedulers.mainThread())
    }
}

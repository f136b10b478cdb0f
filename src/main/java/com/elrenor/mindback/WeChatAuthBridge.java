/*
 * Keeps one WeChat OpenSDK API instance for the app and carries a single pending Capacitor call
 * across the round trip to WeChat for login authorization. A caller stores its call with
 * setPendingAuthCall before starting the request. When WeChat replies, handleSendAuthResponse
 * takes and clears that call, then resolves it with the authorization code or rejects it with a
 * message. Only one call can be pending: setting a new one replaces the old one without settling
 * it.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatAuthBridge {

    private static final String TAG = "WeChatAuthBridge";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Static and shared by every caller; it holds at most one call.
     */
    private static PluginCall pendingAuthCall;
    private static IWXAPI wxApi;

    private WeChatAuthBridge() {}

    /**
     * Built from the application context; with no app id configured it returns null and tries
     * again on the next call.
     */
    public static synchronized IWXAPI getOrCreateApi(Context context) {
        if (wxApi != null) {
            return wxApi;
        }
        String appId = BuildConfig.WECHAT_APP_ID;
        if (TextUtils.isEmpty(appId)) {
            Log.w(TAG, "WECHAT_APP_ID is empty");
            return null;
        }
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        wxApi.registerApp(appId);
        return wxApi;
    }

    /**
     * 判断是否已安装微信：先用 PackageManager 检测包是否存在，再交由 OpenSDK 确认。
     */
    public static boolean isWeChatInstalled(Context context) {
        if (!isWeChatPackageInstalled(context)) {
            return false;
        }
        IWXAPI api = getOrCreateApi(context);
        // If the API cannot be created, the package check alone decides.
        if (api == null) {
            return true;
        }
        return api.isWXAppInstalled();
    }

    private static boolean isWeChatPackageInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // From API 33 the PackageInfoFlags overload is used; older versions take int flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(WECHAT_PACKAGE, PackageManager.PackageInfoFlags.of(0));
            } else {
                //noinspection deprecation
                pm.getPackageInfo(WECHAT_PACKAGE, 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public static void setPendingAuthCall(PluginCall call) {
        pendingAuthCall = call;
    }

    /**
     * Clears only if this call is still the pending one, so a stale caller cannot drop a newer
     * request.
     */
    public static void clearPendingAuthCall(PluginCall call) {
        if (pendingAuthCall == call) {
            pendingAuthCall = null;
        }
    }

    public static void handleSendAuthResponse(SendAuth.Resp resp) {
        // Taken and cleared first, so each response settles a call at most once.
        PluginCall call = pendingAuthCall;
        pendingAuthCall = null;
        if (call == null) {
            Log.w(TAG, "SendAuth response without pending call, errCode=" + resp.errCode);
            return;
        }
        Log.i(
            TAG,
            "SendAuth resp errCode=" + resp.errCode + " errStr=" + resp.errStr + " hasCode=" + !TextUtils.isEmpty(resp.code)
        );
        // Success needs both ERR_OK and a non-empty code; ERR_OK without a code falls through to
        // the failure message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(resp.code)) {
            JSObject result = new JSObject();
            result.put("code", resp.code);
            if (!TextUtils.isEmpty(resp.state)) {
                result.put("state", resp.state);
            }
            call.resolve(result);
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            call.reject("用户取消微信授权");
            return;
        }
        call.reject(buildSendAuthFailureMessage(resp));
    }

    private static String buildSendAuthFailureMessage(SendAuth.Resp resp) {
        // The SDK's error string wins over the fixed per-code messages; the ERR_OK case covers a
        // successful reply that carried no code.
        if (!TextUtils.isEmpty(resp.errStr)) {
            return resp.errStr;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_BAN:
                return "微信拒绝该应用授权，请在开放平台核对包名 com.elrenor.mindback 与应用签名 MD5 是否与当前安装包一致";
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                return "当前微信版本不支持授权，请升级微信";
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "微信拒绝授权，请重试";
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                return "无法连接微信，请重试";
            case BaseResp.ErrCode.ERR_COMM:
                return "微信授权失败，请确认应用已在微信开放平台配置包名与签名";
            case BaseResp.ErrCode.ERR_OK:
                return "微信未返回授权码，请重试";
            default:
                return "微信授权失败（" + resp.errCode + "），请重试";
        }
    }

}

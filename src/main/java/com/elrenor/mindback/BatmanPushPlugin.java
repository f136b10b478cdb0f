/*
 * Exposes the push SDK to the JavaScript side as the Capacitor plugin "BatmanPush", and routes
 * notification taps back to the app. The state is static, so it is shared by every plugin instance
 * and by the static cold-start path, which can run before any instance has loaded. initialize
 * prepares the support libraries, installs the click bridge and starts the SDK, and registerToken
 * only works after it has succeeded. When a notification is tapped, the SDK calls
 * MindbackBatmanPushCallback.jumpToTargetPage, which records the click, emits "pushClick" to a
 * live plugin if one exists, and hands the link to MindbackDeepLinkPlugin. The SDK reads the
 * account id from currentUserId through the same callback.
 */
package com.elrenor.mindback;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.lorvodex.batman.BatmanPushManager;
import com.lorvodex.batman.PushConfig;
import com.lorvodex.batman.api.IBatmanPushCallback;
import com.lorvodex.batman.app.AppContext;
import com.lorvodex.batman.bean.BatmanAccountInfo;
import com.lorvodex.batman.bean.BatmanJumpData;
import com.lorvodex.batman.bean.PushConstant;
import com.lorvodex.batman.bean.PushType;
import com.lorvodex.batman.notification.NotificationUtils;
import com.lorvodex.skynet.client.XYRetrofit;
import com.lorvodex.utils.ThreadLibInitParams;
import com.lorvodex.utils.ThreadLibInitParamsBuilder;
import com.lorvodex.utils.async.LightExecutor;
import com.lorvodex.xhs.xhsstorage.XhsKV;

import java.lang.ref.WeakReference;

@CapacitorPlugin(name = "BatmanPush")
public class BatmanPushPlugin extends Plugin {
    /**
     * Result codes written to the "code" field by resolve; the account and token methods answer
     * through resolveSuccess instead.
     */
    private static final int CODE_INIT_FAILED = 103;
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_ALREADY_INITIALIZED = 1;
    private static final int CODE_NOT_INITIALIZED = 2;
    private static final String TAG = "BatmanPushPlugin";

    /**
     * Each flag guards a one-shot setup step for the life of the process, so a re-created plugin
     * instance never repeats SDK or library setup.
     */
    private static boolean initialized = false;
    private static boolean coldStartClickBridgeInstalled = false;
    private static boolean supportLibrariesInitialized = false;
    /**
     * Account id that getAccountInfo hands to the SDK; every assignment goes through normalize or
     * is "", so it is never null and empty means no account.
     */
    private static String currentUserId = "";
    /**
     * Null until the first tap, so getLastClick can report a click that arrived before JavaScript
     * attached a listener.
     */
    private static JSObject lastClickData;
    /**
     * Held weakly so the static click path does not keep a discarded plugin alive; get() returns
     * null until load runs.
     */
    private static WeakReference<BatmanPushPlugin> pluginRef = new WeakReference<>(null);

    @Override
    public void load() {
        pluginRef = new WeakReference<>(this);
    }

    @PluginMethod
    public void initialize(PluginCall call) {
        // With no userId argument the previous id is kept, and the id is stored even when the
        // early return below is taken.
        String userId = call.getString("userId", currentUserId);
        Integer httpEnv = call.getInt("httpEnv", 0);
        currentUserId = normalize(userId);

        // A repeat call still resolves as success, but the httpEnv passed this time is not
        // applied.
        if (initialized) {
            resolve(call, true, CODE_ALREADY_INITIALIZED, "Batman Push already initialized");
            return;
        }

        try {
            Context appContext = getContext().getApplicationContext();
            // If the application context is not an Application, the ClassCastException is a
            // RuntimeException and is reported as CODE_INIT_FAILED.
            Application application = (Application) appContext;
            // Both setup steps are guarded, so they do nothing if the cold-start path already ran,
            // and they finish before initPush starts the SDK.
            installColdStartClickBridge(application);
            initializeSupportLibraries(application);
            PushConfig.INSTANCE.setHttpEnv(httpEnv == null ? 0 : httpEnv);
            logDebug("initialize httpEnv=" + PushConfig.INSTANCE.getHttpEnv());
            BatmanPushManager.initPush(application, new MindbackBatmanPushCallback());
            // Set only after initPush returns, so a failed attempt leaves it false and the next
            // initialize retries the whole sequence.
            initialized = true;
            resolve(call, true, CODE_SUCCESS, "Batman Push initialize success");
        } catch (RuntimeException | UnsatisfiedLinkError exception) {
            // The store's native library may fail to load; that is reported as CODE_INIT_FAILED too.
            Log.w(TAG, "Batman Push initialize failed", exception);
            resolve(call, false, CODE_INIT_FAILED, exception.getMessage());
        }
    }

    @PluginMethod
    public void updateAccount(PluginCall call) {
        // Unlike initialize, a missing userId clears the account; initialization is not needed,
        // and the SDK sees the new id the next time it calls getAccountInfo.
        currentUserId = normalize(call.getString("userId", ""));
        logDebug("updateAccount userIdEmpty=" + TextUtils.isEmpty(currentUserId));
        resolveSuccess(call);
    }

    @PluginMethod
    public void registerToken(PluginCall call) {
        if (!initialized) {
            resolve(call, false, CODE_NOT_INITIALIZED, "Batman Push is not initialized");
            return;
        }

        String userId = normalize(call.getString("userId", currentUserId));
        currentUserId = userId;
        // A missing or null force counts as true.
        Boolean force = call.getBoolean("force", true);
        logDebug("registerToken requested force=" + (force == null || force)
            + ", initialized=" + initialized
            + ", userIdEmpty=" + TextUtils.isEmpty(currentUserId)
            + ", pushType=" + BatmanPushManager.INSTANCE.getPushServiceType().name()
            + ", tokenEmpty=" + TextUtils.isEmpty(BatmanPushManager.INSTANCE.getCurrentPushToken()));
        BatmanPushManager.registerToken(force == null || force, false);
        resolveSuccess(call);
    }

    @PluginMethod
    public void unregisterToken(PluginCall call) {
        // The id is cleared and success is reported even when the SDK was never initialized.
        if (initialized) {
            BatmanPushManager.unregisterToken();
        }
        currentUserId = "";
        logDebug("unregisterToken requested");
        resolveSuccess(call);
    }

    @PluginMethod
    public void getCurrentToken(PluginCall call) {
        JSObject result = new JSObject();
        result.put("initialized", initialized);
        // Before initialization the result keeps the same keys, with an empty token and
        // PushType.UNKNOW.
        result.put("token", initialized ? BatmanPushManager.INSTANCE.getCurrentPushToken() : "");
        PushType pushType = initialized ? BatmanPushManager.INSTANCE.getPushServiceType() : PushType.UNKNOW;
        result.put("type", pushType.name());
        result.put("typeNum", pushType.getTypeNum());
        logDebug("getCurrentToken initialized=" + initialized
            + ", pushType=" + pushType.name()
            + ", tokenEmpty=" + TextUtils.isEmpty(result.getString("token")));
        call.resolve(result);
    }

    @PluginMethod
    public void getLastClick(PluginCall call) {
        JSObject result = new JSObject();
        result.put("data", lastClickData);
        call.resolve(result);
    }

    /**
     * Public and static so it can run before any plugin instance exists; it installs only the app
     * context, the support libraries and the channel callback. If it fails, the flag stays false
     * and the call from initialize tries again.
     */
    public static void installColdStartClickBridge(Application application) {
        if (coldStartClickBridgeInstalled) {
            return;
        }

        try {
            AppContext.INSTANCE.initApp(application);
            // The click report needs the utilities (device id, threads) as well as the store.
            initializeSupportLibraries(application);
            // The callback reads the same static account and plugin state as the one passed to
            // initPush.
            BatmanPushManager.INSTANCE.setMChannelCreateCallback(new MindbackBatmanPushCallback());
            coldStartClickBridgeInstalled = true;
            logDebug("cold start click bridge installed");
        } catch (RuntimeException | UnsatisfiedLinkError exception) {
            Log.w(TAG, "install cold start click bridge failed", exception);
        }
    }

    /**
     * The flag is set only after both libraries initialize, so an exception from either leaves it
     * false and the next caller retries.
     */
    private static void initializeSupportLibraries(Application application) {
        if (supportLibrariesInitialized) {
            return;
        }
        XhsKV.initialize(application, false);
        String mainActivityName = MainActivity.class.getCanonicalName();
        ThreadLibInitParams threadLibInitParams = ThreadLibInitParamsBuilder.instance()
            .withExpFlag(1)
            .withMainActivityFullName(mainActivityName)
            .withIsDebugApp(false)
            .build();
        LightExecutor.INSTANCE.init(application, threadLibInitParams);
        supportLibrariesInitialized = true;
    }

    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    private static void dispatchPushClick(Context context, BatmanJumpData data) {
        try {
            JSObject payload = toJSObject(data);
            // Stored before anything else so getLastClick can see the tap even if the notify or
            // open steps throw.
            lastClickData = payload;
            String jumplink = payload.getString("jumplink");
            logDebug("dispatchPushClick jumplink=" + jumplink
                + ", trackEmpty=" + TextUtils.isEmpty(payload.getString("track"))
                + ", pushType=" + payload.getString("pushType"));

            // On a cold start there may be no loaded plugin; the click then reaches the app only
            // through lastClickData and the deep link.
            BatmanPushPlugin plugin = pluginRef.get();
            if (plugin != null) {
                plugin.notifyListeners("pushClick", payload);
            }

            // The whole payload travels with the link as a JSON string.
            MindbackDeepLinkPlugin.openFromPush(context, jumplink, payload.toString());
        } catch (RuntimeException exception) {
            // Failures are logged and not rethrown, so the SDK's jumpToTargetPage call does not
            // fail.
            Log.w(TAG, "dispatchPushClick failed", exception);
        }
    }

    /**
     * A null jump record gives an empty object.
     */
    private static JSObject toJSObject(BatmanJumpData data) {
        JSObject payload = new JSObject();
        if (data == null) {
            return payload;
        }

        payload.put("label", data.getLabel());
        payload.put("jumplink", data.getJumplink());
        payload.put("track", data.getTrack());
        payload.put("categoryId", data.getCategoryId());
        payload.put("prop", data.getProp());
        // The same prop value is published under both "prop" and "payload".
        payload.put("payload", data.getProp());
        PushType pushType = data.getPushType();
        // A missing push type becomes "" and 0.
        payload.put("pushType", pushType == null ? "" : pushType.name());
        payload.put("pushTypeNum", pushType == null ? 0 : pushType.getTypeNum());

        return payload;
    }

    private void resolveSuccess(PluginCall call) {
        JSObject result = new JSObject();
        result.put("success", true);
        call.resolve(result);
    }

    /**
     * The success flag is sent under the key "initialized"; these methods report failures in the
     * resolved result and never call reject.
     */
    private void resolve(PluginCall call, boolean success, int code, String message) {
        JSObject result = new JSObject();
        result.put("initialized", success);
        result.put("code", code);
        result.put("message", message);
        call.resolve(result);
    }

    /**
     * Messages appear only when BuildConfig.DEBUG is true, and callers log whether the user id and
     * token are empty rather than their values.
     */
    private static void logDebug(String message) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message);
        }
    }

    /**
     * Implements the SDK callbacks using only the plugin's static state, so any number of
     * instances behave the same.
     */
    private static class MindbackBatmanPushCallback implements IBatmanPushCallback {
        @Override
        public BatmanAccountInfo getAccountInfo() {
            // The SDK is told an account exists exactly when the id is non-empty.
            boolean hasAccount = !TextUtils.isEmpty(currentUserId);
            return new BatmanAccountInfo(currentUserId, hasAccount);
        }

        @Override
        public void createPushChannel(Context context, PushType pushType) {
            // The pushType argument is ignored: one channel with the PushConstant channel id and
            // default importance is created.
            NotificationUtils.createChannel(
                context,
                "消息推送",
                PushConstant.INSTANCE.getCHANNEL_ID(),
                NotificationManager.IMPORTANCE_DEFAULT,
                false,
                true,
                false,
                ""
            );
        }

        @Override
        public void jumpToTargetPage(Context context, BatmanJumpData payLoad) {
            // Notification taps arrive here and take the same path whether or not the plugin is
            // loaded.
            dispatchPushClick(context, payLoad);
        }

        @Override
        public XYRetrofit getRetrofit() {
            return null;
        }

        @Override
        public boolean isPad() {
            return false;
        }
    }
}

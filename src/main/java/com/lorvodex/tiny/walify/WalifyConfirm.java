/*
 * Entry point for showing a verification challenge. launch picks a presenter from the option's
 * type code, wraps the caller's listener, and then either shows a native overlay through
 * CaptchaOverlayManager or hands off to the ConfirmProvider's React Native page; types 310 and 311
 * are checked directly through NativeBridge2 instead. For overlay and React Native types, only one
 * challenge is active at a time: the volatile confirming flag and the shared lock enforce this,
 * later async callers are parked in pendingListeners, and sync callers wait on lock. When the
 * wrapped listener's onClose fires, it clears confirming, records the outcome and replays a full
 * callback sequence to every parked listener through notifyCompleted. DataHolder keeps CaptchaData
 * objects in a map under generated string keys, and init sets the provider and the shared overlay
 * window parameters.
 */
package com.lorvodex.tiny.walify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;

import com.lorvodex.tiny.Tiny;
import com.lorvodex.tiny.internal.BiometricHelper;
import com.lorvodex.tiny.internal.MapAccessor;
import com.lorvodex.tiny.internal.BaseLayout;
import com.lorvodex.tiny.internal.StringBuilders;
import com.lorvodex.tiny.internal.ByteCipher;
import com.lorvodex.tiny.internal.CollectionUtils;
import com.lorvodex.tiny.internal.KeyEncoder;
import com.lorvodex.tiny.internal.ReadyFormatter;
import com.lorvodex.tiny.internal.IntentExtras;
import com.lorvodex.tiny.internal.ReflectiveInvoker;
import com.lorvodex.tiny.internal.CaptchaOverlayManager;
import com.lorvodex.tiny.internal.ActivityUtils;
import com.lorvodex.tiny.internal.Scheduler2;
import com.lorvodex.tiny.internal.NativeBridge2;
import com.lorvodex.tiny.internal.MainLooper;
import com.lorvodex.tiny.internal.Atomics;
import com.lorvodex.tiny.walify.data.ConfirmResult;
import com.lorvodex.tiny.walify.data.LaunchResult;
import com.lorvodex.tiny.walify.data.OnReadyType;
import com.lorvodex.tiny.walify.internal.layout.BaseCaptchaLayout;
import com.lorvodex.tiny.walify.internal.layout.web.WebCaptchaLayout;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 外部使用这个类进行二次验证
 */
public class WalifyConfirm {

    /**
     * Type 101 is never shown under its own code: launch rewrites it to 102 before choosing a
     * presenter.
     */
    public static final int CODE_COMFIRM_WITH_WEBVIEW_SM = 101;
    public static final int CODE_COMFIRM_WITH_WEBVIEW_SELF = 102;
    /**
     * 200~299验证走RN页面
     */
    public static final int CODE_COMFIRM_WITH_RN_START = 200;
    /**
     * Maps encoded type codes to overlay layout classes; an exact entry takes precedence over the
     * numeric ranges checked in launch.
     */
    public static final HashMap<Integer, Class<? extends BaseCaptchaLayout>> layoutTypes = new HashMap<>();
    /**
     * Monitor for the launch critical section and for pendingListeners; sync callers wait on it
     * until confirming turns false.
     */
    public static final Object lock = new Object();
    /**
     * Listeners of async launches that arrived while a challenge was showing; each later receives
     * a replayed result from notifyCompleted, after which the list is cleared.
     */
    public static final List<CaptchaResultListener> pendingListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so re-attaching the overlay runs on the UI thread.
     */
    public static final Handler handler = new Handler(MainLooper.getLooper());

    static {
        // Registers 102 explicitly; other web codes up to 199 reach the same layout through the
        // range fallback in launch.
        MapAccessor.put(layoutTypes, KeyEncoder.encode(CODE_COMFIRM_WITH_WEBVIEW_SELF), WebCaptchaLayout.class);
    }

    /**
     * 走RN页面的验证码类型标记
     */
    public abstract static class ReactNativeCaptchaLayout extends BaseLayout {
        /**
         * Never instantiated here: launch only compares the class object to route a type to the
         * React Native page.
         */
        protected ReactNativeCaptchaLayout() {
            super(null);
        }
    }

    public interface BIOVerifyCallback {
        void onBIOAuthentication(int code, int errorCode, String msg);
    }

    /**
     * Must be set through init before any 200–299 type is launched, because launch calls it
     * without a null check.
     */
    public static ConfirmProvider confirmProvider;

    public static ConfirmProvider getConfirmProvider() {
        return confirmProvider;
    }

    /**
     * Stores the provider and fills the shared overlay window parameters: full screen from the
     * top-left corner, RGBA_8888, application window type, and watching outside touches.
     */
    public static void init(ConfirmProvider confirmProvider, boolean enableSecure) {
        WalifyConfirm.confirmProvider = confirmProvider;
        CaptchaOverlayManager.layoutParams = new WindowManager.LayoutParams();
        CaptchaOverlayManager.layoutParams.format = PixelFormat.RGBA_8888;
        CaptchaOverlayManager.layoutParams.gravity = Gravity.START | Gravity.TOP;
        CaptchaOverlayManager.layoutParams.x = 0;
        CaptchaOverlayManager.layoutParams.y = 0;
        CaptchaOverlayManager.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        CaptchaOverlayManager.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        CaptchaOverlayManager.layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // When requested, FLAG_SECURE is added to outside-touch watching, so the overlay's content
        // is kept out of screenshots and non-secure displays.
        if (enableSecure) {
            CaptchaOverlayManager.layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SECURE;
        }
        CaptchaOverlayManager.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /**
     * Replays a complete callback sequence to a listener that did not see the real challenge:
     * onInit, onReady with the init type, onSuccess only if the last run succeeded, then onClose
     * with that outcome.
     */
    public static void notifyCompleted(CaptchaResultListener listener) {
        // Read once, so onSuccess and onClose agree even if another run changes the flag
        // meanwhile.
        boolean succeeded = WalifyConfirm.confirmSucceeded;
        if (listener != null) {
            listener.onInit();
            listener.onReady(ReadyFormatter.format(OnReadyType.init));
            if (succeeded) {
                listener.onSuccess(null);
            }
            listener.onClose(succeeded);
        }
    }

    /**
     * Keeps CaptchaData objects reachable by a string key, so code given only the key or an Intent
     * carrying it can find them.
     */
    public static class DataHolder {
        /**
         * Extra name under which the key is read from an Intent; it is built once at class load by
         * decoding a constant and adjusting individual bytes.
         */
        public static final String CAPTCHA_DATA_KEY;
        /**
         * Every read and write synchronizes on the map itself, not on WalifyConfirm.lock.
         */
        public static final HashMap<String, CaptchaData> captchaDataMap;
        /**
         * Counter appended to generated keys, so successive registrations get different keys.
         */
        public static final AtomicInteger sequence;

        static {
            byte[] encoded = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] decoded = ByteCipher.instance.decode(encoded, key);
            decoded[6] ^= 0xffffffde;
            decoded[4] += 67;
            decoded[17] ^= 2;
            decoded[5] += 27;
            decoded[14] -= 2;
            decoded[15] -= 34;
            int byte1 = decoded[1] & 0xff;
            decoded[1] = (byte) (byte1 >>> 3 | byte1 << 5);
            decoded[0] ^= 0xffffffbd;
            decoded[18] += 27;
            decoded[7] ^= 2;
            decoded[11] += 67;
            int byte2 = decoded[2] & 0xff;
            decoded[2] = (byte) (byte2 >>> 2 | byte2 << 6);
            decoded[16] ^= 0xffffffde;
            int byte10 = decoded[10] & 0xff;
            decoded[10] = (byte) (byte10 >>> 7 | byte10 << 1);
            decoded[8] ^= 0xffffffbd;
            decoded[9] ^= 0x1b;
            int byte13 = decoded[13] & 0xff;
            decoded[13] = (byte) (byte13 >>> 5 | byte13 << 3);
            int byte12 = decoded[12] & 0xff;
            decoded[12] = (byte) (byte12 >>> 3 | byte12 << 5);
            int byte3 = decoded[3] & 0xff;
            decoded[3] = (byte) (byte3 >>> 2 | byte3 << 6);
            Charset charset = StandardCharsets.UTF_8;
            CAPTCHA_DATA_KEY = new String(decoded, charset);
            captchaDataMap = new HashMap<>();
            sequence = new AtomicInteger(0);
        }

        /**
         * Returns null for a null Intent; otherwise it reads the extra named CAPTCHA_DATA_KEY and
         * resolves it with the String overload.
         */
        public static CaptchaData getCaptchaData(Intent intent) throws Throwable {
            if (intent == null) return null;
            Object[] args = {CAPTCHA_DATA_KEY};
            return getCaptchaData(IntentExtras.extraCall.invoke(intent, args));
        }

        public static CaptchaData getCaptchaData(String uuid) throws Throwable {
            // A null key returns null without touching the map.
            if (uuid == null) {
                return null;
            }
            synchronized (captchaDataMap) {
                CaptchaData capcha = (CaptchaData) MapAccessor.find(captchaDataMap, uuid);
                return capcha;
            }
        }

        /**
         * The key is the description of the map object, then a decoded separator, then the next
         * sequence value: with description D, separator S and counter value 5 it is DS5. The data
         * is stored under that key, and the key is returned for later getCaptchaData calls.
         */
        public static String registerCaptchaData(CaptchaData data) throws Throwable {
            // The key prefix is computed outside the map lock; only the insertion is synchronized.
            StringBuilder describe = StringBuilders.append(new StringBuilder(), ActivityUtils.describe(captchaDataMap));
            byte[] encoded = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] decoded = ByteCipher.instance.decode(encoded, key);
            decoded[0] ^= 0x66;
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder separator = StringBuilders.append(describe, new String(decoded, charset));
            AtomicInteger seq = sequence;
            String dataKey = ActivityUtils.toText(StringBuilders.append(separator, Atomics.counter.nextValue(seq).intValue()));
            synchronized (captchaDataMap) {
                MapAccessor.put(captchaDataMap, dataKey, data);
                return dataKey;
            }
        }

    }

    /**
     * Host-supplied hooks: launch calls launchReactNativePage for 200–299 types, and appeal is
     * left for the host to implement.
     */
    public abstract static class ConfirmProvider {
        public abstract void appeal(String from,
                                    String appId,
                                    String deviceId,
                                    String channel,
                                    String url,
                                    String scene,
                                    String code,
                                    String requirement,
                                    Runnable onResetSecurity,
                                    Runnable onLogin);

        public abstract void launchReactNativePage(Activity topActivity, CaptchaData data, boolean isBottomPage);
    }

    /**
     * 同步处理,该方法会阻塞调用线程，直到验证码回调。注意调用方式
     */
    public static LaunchResult launchSync(Activity topActivity, Option option, CaptchaResultListener listener) throws Throwable {
        // Every launch overload funnels into launch, passing null for an omitted listener or
        // layout callback; the sync variants block until the challenge closes.
        return launch(true, topActivity, option, listener, null);
    }

    public static LaunchResult launchSync(Activity activity, Option option, CaptchaResultListener listener, CaptchaLayoutCallback layoutCallback) throws Throwable {
        return launch(true, activity, option, listener, layoutCallback);
    }

    public static LaunchResult launchAsync(Activity activity, Option option, CaptchaResultListener listener) throws Throwable {
        return launch(false, activity, option, listener, null);
    }

    public static LaunchResult launchAsync(Activity activity, Option option, CaptchaResultListener listener, CaptchaLayoutCallback layoutCallback) throws Throwable {
        return launch(false, activity, option, listener, layoutCallback);
    }

    /**
     * 同步处理,该方法会阻塞调用线程，直到验证码回调。注意调用方式
     */
    public static LaunchResult launchSync(Activity topActivity, Option option) throws Throwable {
        return launch(true, topActivity, option, null, null);
    }

    public static LaunchResult launchAsync(Activity topActivity, Option option) throws Throwable {
        return launch(false, topActivity, option, null, null);
    }

    /**
     * True from the moment a challenge is shown until the wrapper's onClose clears it; volatile,
     * so a read outside the lock sees the latest value.
     */
    public static volatile boolean confirming = false;
    /**
     * Outcome of the most recently closed challenge, replayed by notifyCompleted.
     */
    public static volatile boolean confirmSucceeded = false;

    /**
     * Order: route by type, queue or wait if a challenge is already up, resolve an activity, wrap
     * the listener, show the challenge, set confirming, and for sync callers wait until onClose
     * clears it.
     */
    public static LaunchResult launch(boolean sync, Activity activity, Option option, CaptchaResultListener listener, CaptchaLayoutCallback layoutCallback) throws Throwable {
        int confirmCode = option.getType();

        // 101 becomes 102 and then falls through to the normal lookup, where the static map entry
        // gives the web layout.
        if (confirmCode == 101) {
            option.setType(102);
        } else if (confirmCode == 310 || confirmCode == 311) {
            // 310 and 311 skip the overlay, the lock and the confirming flag; the native check
            // runs on the calling thread, with enforce true only for 311.
            boolean enforce = option.getType() == 311;
            if (listener != null) {
                listener.onInit();
                listener.onReady(ReadyFormatter.format(OnReadyType.init));
            }
            boolean ok = NativeBridge2.verify(enforce, option.getExtraMsg());
            if (listener != null) {
                if (ok) {
                    listener.onSuccess(null);
                } else {
                    // A failed native check reports onFailed with a count of 1. SUCCESS is
                    // returned whatever the check gave, so the outcome reaches the caller only
                    // through the listener.
                    listener.onFailed(option.getUuid(), 1);
                }
                listener.onClose(ok);
            }
            return LaunchResult.SUCCESS;
        }
        int type = option.getType();
        // Example: 150 has no map entry and falls in 102–199, giving the web layout; 230 falls in
        // 200–299, giving the React Native route; 300 matches nothing and is rejected.
        Class captchaLayoutType = (Class) MapAccessor.get(layoutTypes, KeyEncoder.encode(type));
        if (captchaLayoutType == null) {
            if (type >= CODE_COMFIRM_WITH_WEBVIEW_SELF && type <= 199) {
                captchaLayoutType = WebCaptchaLayout.class;
            } else if (type >= CODE_COMFIRM_WITH_RN_START && type <= 299) {
                captchaLayoutType = ReactNativeCaptchaLayout.class;
            }
        }
        // A rejected code reports INVALID_VERIFY_CODE through onError before any lock is taken.
        if (captchaLayoutType == null) {
            if (listener != null) {
                listener.onError(option.getUuid(), null, ConfirmResult.INVALID_VERIFY_CODE.code);
            }
            return LaunchResult.OPTION_INVALID_CONFIRM_CODE;
        }
        synchronized (lock) {
            // If a challenge is already showing, the call is absorbed here and never opens a
            // second one.
            if (queueIfInProgress(sync, activity, listener)) {
                return LaunchResult.SUCCESS;
            }


            // A null activity falls back to the host's top activity; if that is also null, nothing
            // is shown and confirming is left unchanged.
            if (activity == null) {
                activity = Tiny.getHostProvider().getTopActivity();
            }
            if (activity == null) {

                return LaunchResult.NO_ACTIVITY;
            }

            if (option.getUuid() == null) {
                option.setUuid("");
            }

            CaptchaData data = new CaptchaData();
            data.option = option;
            // Wrapper handed to the presenter: every callback forwards to the caller's listener
            // when there is one, and onClose also ends the run for everyone waiting.
            data.resultListener = new CaptchaResultListener() {

                @Override
                public void onClose(boolean closeFromSuccess) {
                    // The caller's onClose runs first and outside the lock, so it still sees
                    // confirming as true.
                    try {
                        if (listener != null) listener.onClose(closeFromSuccess);
                        // Under the lock: clear confirming, store the outcome, signal the lock for
                        // blocked sync callers, then replay the result to each queued async
                        // listener and empty the queue.
                        synchronized (lock) {
                            confirming = false;
                            confirmSucceeded = closeFromSuccess;
                            ActivityUtils.notifyAllCall.invoke(lock);

                            Iterator iterator = CollectionUtils.iterator(pendingListeners);
                            while (ReflectiveInvoker.hasNext(iterator)) {
                                notifyCompleted((CaptchaResultListener) ReflectiveInvoker.next(iterator));
                            }
                            CollectionUtils.clearCall.invoke(pendingListeners);
                        }
                    } catch (Throwable thrown) {
                        // Checked throwables from the reflective calls escape unchanged, since
                        // onClose cannot declare them.
                        throw sneakyThrow(thrown);
                    }
                }

                @Override
                public void onError(String prefix, String msg, int code) {
                    if (listener != null) listener.onError(prefix, msg, code);
                }

                @Override
                public boolean onFailed(String originCode, int failCount) {
                    if (listener != null) return listener.onFailed(originCode, failCount);
                    return true;
                }

                @Override
                public void onInit() {
                    if (listener != null) listener.onInit();
                }

                @Override
                public void onReady(String type) {
                    if (listener != null) listener.onReady(type);
                }

                @Override
                public void onSuccess(String msg) {
                    if (listener != null) listener.onSuccess(msg);
                }

                // Rethrows checked exceptions unchanged from a method that cannot declare them
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
            data.layoutCallback = layoutCallback;

            // React Native types are opened by the provider, and types 220–249 are flagged as
            // bottom pages, so 230 is a bottom page and 210 is not.
            if (captchaLayoutType == ReactNativeCaptchaLayout.class) {
                int layoutType = data.option.getType();
                confirmProvider.launchReactNativePage(activity,
                        data,
                        layoutType >= 220 && layoutType <= 249);
            } else {
                // Every other layout class goes to the overlay manager together with the wrapped
                // data.
                CaptchaOverlayManager.tryShowCaptcha(activity, captchaLayoutType, data);
            }
            // Set only after the presenter has been started and still inside the lock, so no other
            // launch can slip in between.
            confirming = true;

            // Async callers return at once, and results arrive through the listener.
            if (!sync) {
                return LaunchResult.SUCCESS;
            }

            // Loops rather than waiting once, so a wakeup or an interrupt while confirming is
            // still true simply waits again.
            do {
                try {
                    ActivityUtils.waitCall.invoke(lock);
                } catch (InterruptedException e) {
                    // 被中断时继续等待
                }
            } while (confirming);
            return LaunchResult.SUCCESS;
        }

    }

    /**
     * 检测当前是否处于confirming状态，如果是，则说明当前验证码已经弹窗
     */
    public static boolean queueIfInProgress(boolean sync, Activity activity, CaptchaResultListener listener) throws Throwable {
        // Runs inside launch's lock. While a challenge is active, the overlay is re-attached to
        // the given activity on the main thread, and then the caller is either queued or blocked.
        if (confirming) {
            Scheduler2.post(handler, () -> CaptchaOverlayManager.attachLayout(activity));
            // Async: the listener is queued even when null, which notifyCompleted later ignores.
            if (!sync) {
                CollectionUtils.add(pendingListeners, listener);
                return true;
            }
            // 循环等待状态切换
            do {
                try {
                    ActivityUtils.waitCall.invoke(lock);
                } catch (InterruptedException e) {
                    // 被中断时继续等待
                }
            } while (confirming);
            // After the wait, this caller gets a replay of the finished run's outcome rather than
            // a challenge of its own.
            notifyCompleted(listener);
            return true;
        }
        return false;
    }

    /**
     * 生物验证
     */
    public static void launchBIOVerify(FragmentActivity activity, String title, byte[] extMsg, BIOVerifyCallback callback) {
        // Delegates directly; this path uses neither the confirming flag nor the lock.
        BiometricHelper.authenticate(activity, title, extMsg, callback);
    }

    /**
     * @return 设备支持的生物验证类型
     */
    public static String getSupportBIOType(Context activity) {
        String checker = BiometricHelper.TYPE_AVAILABLE;
        BiometricManager manager = BiometricManager.from(activity);
        // Asks for weak or strong biometrics or a device credential: success maps to available, no
        // enrolment to not enrolled, and every other status to unavailable.
        switch (manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return BiometricHelper.TYPE_AVAILABLE;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return BiometricHelper.TYPE_NOT_ENROLLED;
            default:
                return BiometricHelper.TYPE_UNAVAILABLE;
        }
    }


}

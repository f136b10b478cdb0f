package com.lorvodex.tiny.walify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvodex.tiny.HostProvider;
import com.lorvodex.tiny.Tiny;
import com.lorvodex.tiny.walify.data.ConfirmResult;
import com.lorvodex.tiny.walify.data.LaunchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalifyConfirmTest {

    static class Provider extends WalifyConfirm.ConfirmProvider {
        final List<CaptchaData> pages = new ArrayList<>();
        Activity activity;
        boolean bottomPage;

        @Override
        public void appeal(String from, String appId, String deviceId, String channel, String url, String scene,
                           String code, String requirement, Runnable onResetSecurity, Runnable onLogin) {
        }

        @Override
        public void launchReactNativePage(Activity topActivity, CaptchaData data, boolean isBottomPage) {
            pages.add(data);
            activity = topActivity;
            bottomPage = isBottomPage;
        }
    }

    static class Events extends CaptchaResultListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onInit() {
            seen.add("init");
        }

        @Override
        public void onReady(String type) {
            seen.add("ready " + type);
        }

        @Override
        public void onSuccess(String msg) {
            seen.add("success " + msg);
        }

        @Override
        public boolean onFailed(String originCode, int failCount) {
            seen.add("failed " + originCode + " " + failCount);
            return true;
        }

        @Override
        public void onError(String prefix, String msg, int code) {
            seen.add("error " + prefix + " " + msg + " " + code);
        }

        @Override
        public void onClose(boolean closeFromSuccess) {
            seen.add("close " + closeFromSuccess);
        }
    }

    private final Provider provider = new Provider();

    @Before
    public void setUp() {
        WalifyConfirm.init(provider, true);
    }

    private static Option option(int type, String uuid) {
        Option option = new Option();
        option.setType(type);
        option.setUuid(uuid);
        return option;
    }

    @Test
    public void reactNativeCaptchaRunsOnTheActivityAndQueuesTheNextLaunchUntilItCloses() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events first = new Events();
        Events second = new Events();

        assertEquals(LaunchResult.SUCCESS, WalifyConfirm.launchAsync(activity, option(220, "u1"), first));
        assertEquals(1, provider.pages.size());
        assertSame(activity, provider.activity);
        assertTrue(provider.bottomPage);
        CaptchaData data = provider.pages.get(0);
        assertEquals("u1", data.option.getUuid());

        // A launch while the first captcha is up waits for it instead of opening a page.
        assertEquals(LaunchResult.SUCCESS, WalifyConfirm.launchAsync(activity, option(200, "u2"), second));
        assertEquals(1, provider.pages.size());

        data.resultListener.onSuccess("ticket");
        data.resultListener.onClose(true);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("success ticket", "close true"), first.seen);
        assertEquals(List.of("init", "ready init", "success null", "close true"), second.seen);
        assertFalse(WalifyConfirm.confirming);
    }

    @Test
    public void withoutAnActivityTheHostsTopActivityIsUsed() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Tiny.hostProvider = new HostProvider() {
        };
        Option option = option(201, null);

        assertEquals(LaunchResult.SUCCESS, WalifyConfirm.launchAsync(null, option, new Events()));
        assertSame(activity, provider.activity);
        assertFalse(provider.bottomPage);
        assertEquals("", option.getUuid());
        provider.pages.get(0).resultListener.onClose(false);
    }

    @Test
    public void typesWithoutALayoutAreRejectedAndDeviceVerificationReportsItsOutcome() throws Throwable {
        Events rejected = new Events();
        assertEquals(LaunchResult.OPTION_INVALID_CONFIRM_CODE, WalifyConfirm.launchAsync(null, option(300, "u3"), rejected));
        assertEquals(List.of("error u3 null " + ConfirmResult.INVALID_VERIFY_CODE.code), rejected.seen);

        // 311 asks the native library for an enforced verification; its stand-in verifies no device.
        Events verified = new Events();
        assertEquals(LaunchResult.SUCCESS, WalifyConfirm.launchAsync(null, option(311, "u4"), verified));
        assertEquals(List.of("init", "ready init", "failed u4 1", "close false"), verified.seen);
        assertTrue(provider.pages.isEmpty());
        assertNull(provider.activity);
    }
}

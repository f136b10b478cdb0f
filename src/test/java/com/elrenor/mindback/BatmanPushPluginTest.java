package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.lorvodex.batman.BatmanPushManager;
import com.lorvodex.batman.DefaultEmptyActivity;
import com.lorvodex.batman.bean.PushType;
import com.lorvodex.batman.common.PushDeepLinkActivity;
import com.lorvodex.batman.net.BatmanPushServer;
import com.lorvodex.batman.vivo.VivoPushReceiver;
import com.lorvodex.skynet.utils.NetStateHolder;
import com.lorvodex.utils.core.DeviceUtils;
import com.soltarex.infra.utils.DeviceIdProvider;
import com.lorvodex.batman.xiaomi.MIPushReceiver;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** JS BatmanPush through the bridge as MainActivity registers it, and a tap on a cold start. */
@RunWith(RobolectricTestRunner.class)
public class BatmanPushPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BatmanPushServer server = BatmanPushServer.Companion.getShared();

    @After
    public void tearDown() throws Exception {
        // The network type (read once by BatmanApi's client) and the device id are cached for the
        // class loader; leave them unread, as other tests' fresh application finds them.
        setStatic(NetStateHolder.class, "inited", false);
        setStatic(DeviceIdProvider.class, "uuid", null);
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    private BatmanPushServer.Device device() {
        return server.getDevices().get("mindback/" + DeviceUtils.getDeviceId());
    }

    @Test
    public void jsMethodsRegisterTheVendorTokenAndClicksReachTheWebAndTheLink() throws Exception {
        setStatic(BatmanPushPlugin.class, "initialized", false);
        server.getDevices().clear();
        ShadowBuild.setManufacturer("vivo");
        PluginHost host = PluginHost.start(BatmanPushPlugin.class);

        JSObject initialize = host.call("BatmanPush", "initialize", PluginHost.args("userId", "u1", "httpEnv", 0));
        assertEquals(0, initialize.getJSObject("data").getInt("code"));
        assertEquals(1, host.call("BatmanPush", "initialize", new JSObject()).getJSObject("data").getInt("code"));
        await("the vivo service", () -> BatmanPushManager.INSTANCE.getPushServiceType() == PushType.VIVO);

        // The device's push service grants a token: it is registered for the JS user.
        app.sendBroadcast(new Intent().setClass(app, VivoPushReceiver.class)
            .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-js-1"));
        await("the registration", () -> device() != null);
        assertEquals("u1", device().getFields().get("user_id"));
        JSObject token = host.call("BatmanPush", "getCurrentToken", new JSObject()).getJSObject("data");
        assertTrue(token.getBool("initialized"));
        assertEquals("vivo-js-1", token.getString("token"));
        assertEquals("VIVO", token.getString("type"));
        assertEquals(3, token.getInt("typeNum"));

        host.call("BatmanPush", "updateAccount", PluginHost.args("userId", "u2"));
        assertTrue(host.call("BatmanPush", "registerToken", new JSObject()).getJSObject("data").getBool("success"));
        await("the registration for the new user", () -> device() != null && "u2".equals(device().getFields().get("user_id")));

        host.call("BatmanPush", "unregisterToken", new JSObject());
        await("the revocation", () -> device() == null);

        // A tap: the web hears pushClick, getLastClick keeps it, MainActivity opens the link.
        AtomicReference<JSObject> event = host.send("BatmanPush", "addListener", PluginHost.args("eventName", "pushClick"));
        Method hasListeners = Plugin.class.getDeclaredMethod("hasListeners", String.class);
        hasListeners.setAccessible(true);
        Plugin plugin = host.getBridge().getPlugin("BatmanPush").getInstance();
        await("the listener", () -> (Boolean) hasListeners.invoke(plugin, "pushClick"));
        Intent tap = new Intent(app, PushDeepLinkActivity.class).putExtra("link", "mindback://note/7")
            .putExtra("c", "t7").putExtra("prop_id", "p7").putExtra("source", "vivo");
        Robolectric.buildActivity(PushDeepLinkActivity.class, tap).setup().pause().stop().destroy();
        JSObject click = PluginHost.await(event).getJSObject("data");
        assertEquals("mindback://note/7", click.getString("jumplink"));
        assertEquals("p7", click.getString("payload"));
        assertEquals(3, click.getInt("pushTypeNum"));
        assertEquals("t7", host.call("BatmanPush", "getLastClick", new JSObject()).getJSObject("data")
            .getJSObject("data").getString("track"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mindback://note/7", opened.getDataString());
    }

    @Test
    public void xiaomiBuildRegistersWithTheManifestIdsAndTheBridgeKeepsAnswering() throws Exception {
        setStatic(BatmanPushPlugin.class, "initialized", false);
        setStatic(BatmanPushManager.class, "mFactoryPushService", null);
        server.getDevices().clear();
        ShadowBuild.setManufacturer("Xiaomi");
        PluginHost host = PluginHost.start(BatmanPushPlugin.class);

        assertEquals(0, host.call("BatmanPush", "initialize", PluginHost.args("userId", "u3")).getJSObject("data").getInt("code"));
        SharedPreferences mi = app.getSharedPreferences("mipush_stand_in", 0);
        await("the Xiaomi registration", () -> mi.contains("appId"));
        assertEquals("YOUR_XIAOMI_APP_ID", mi.getString("appId", null));
        assertEquals("YOUR_XIAOMI_APP_KEY", mi.getString("appKey", null));

        // Before the push service answers the token is empty, and the bridge keeps answering.
        assertEquals("", host.call("BatmanPush", "getCurrentToken", new JSObject()).getJSObject("data").getString("token"));
        MiPushCommandMessage granted = new MiPushCommandMessage("register", Collections.singletonList("mi-js-1"), 0L, "");
        app.sendBroadcast(new Intent().setClass(app, MIPushReceiver.class).putExtra(PushMessageReceiver.EXTRA_MESSAGE, granted));
        await("the registration", () -> device() != null);
        assertEquals(Collections.singletonMap(4, "mi-js-1"), device().getTokens());
        JSObject token = host.call("BatmanPush", "getCurrentToken", new JSObject()).getJSObject("data");
        assertEquals("mi-js-1", token.getString("token"));
        assertEquals(4, token.getInt("typeNum"));
    }

    @Test
    public void registerTokenBeforeInitializeIsRefused() throws Exception {
        setStatic(BatmanPushPlugin.class, "initialized", false);
        PluginHost host = PluginHost.start(BatmanPushPlugin.class);
        JSObject refused = host.call("BatmanPush", "registerToken", new JSObject()).getJSObject("data");
        assertEquals(2, refused.getInt("code"));
        assertFalse(host.call("BatmanPush", "getCurrentToken", new JSObject()).getJSObject("data").getBool("initialized"));
    }

    @Test
    public void coldStartTapOpensTheLinkAndReportsBeforeInitialize() throws Exception {
        // A fresh process: nothing installed yet; the Application's onCreate runs first.
        setStatic(BatmanPushPlugin.class, "coldStartClickBridgeInstalled", false);
        setStatic(BatmanPushPlugin.class, "initialized", false);
        setStatic(BatmanPushManager.class, "mChannelCreateCallback", null);
        assertTrue(app instanceof MindbackApplication);
        app.onCreate();
        server.getFeedback().clear();

        Intent tap = new Intent(app, DefaultEmptyActivity.class).putExtra("payload", "mindback://today")
            .putExtra("c", "cold-1").putExtra("source", "mi").putExtra("notification_folded", false);
        Robolectric.buildActivity(DefaultEmptyActivity.class, tap).setup().pause().stop().destroy();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("mindback://today", opened.getDataString());
        await("the click report", () -> !server.getFeedback().isEmpty());
        assertEquals("cold-1", server.getFeedback().get(0).get("event_id"));
        assertEquals("4", server.getFeedback().get(0).get("token_type"));
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

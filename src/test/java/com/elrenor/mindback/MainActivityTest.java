package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's start: MainActivity as the launcher, with every plugin it registers, the bundled page,
 * and a mindback:// link reaching the web layer. Also the start command (README): the link it hands
 * over is -Dmindback.link, when given.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithAllPluginsAndServesThePage() throws Exception {
        PluginHost.prepareWebView();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Bridge bridge = activity.getBridge();

        Class<?>[] registered = {NativeBrowserPlugin.class, AudioPermissionPlugin.class,
                NotificationPermissionPlugin.class, SolarEnginePlugin.class, UbaTrackerPlugin.class,
                BatmanPushPlugin.class, MindbackDeepLinkPlugin.class, MindbackShortUrlPlugin.class,
                MindbackClipboardPlugin.class, PrivacyGatePlugin.class, ImageSaverPlugin.class,
                WidgetRecordSyncPlugin.class, MoodWidgetSyncPlugin.class, CalendarWidgetSyncPlugin.class,
                RandomReviewWidgetSyncPlugin.class, ApkInstallerPlugin.class, LivePhotoPickerPlugin.class,
                TodayPhotoGalleryPlugin.class, ShieldPlugin.class, TinyPlugin.class, SwitchConfigPlugin.class,
                SecurityProbePlugin.class, NativeAuthApiPlugin.class, NativeHapticPlugin.class,
                NativeTextSelectionPlugin.class, SecureCredentialPlugin.class, NativeFlingPocPlugin.class,
                WeChatAuthPlugin.class};
        assertEquals(28, registered.length);
        for (Class<?> plugin : registered) {
            String name = plugin.getAnnotation(CapacitorPlugin.class).name();
            assertNotNull(name, bridge.getPlugin(name));
            assertEquals(plugin, bridge.getPlugin(name).getInstance().getClass());
        }

        // The WebView loads the app's address, and the local server answers it with the bundled page.
        assertEquals(bridge.getAppUrl(), shadowOf(bridge.getWebView()).getLastLoadedUrl());
        WebResourceResponse page = bridge.getLocalServer().shouldInterceptRequest(get(bridge.getAppUrl().replaceAll("/?$", "/")));
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page.getData()).contains("<h1>Mindback</h1>"));
    }

    @Test
    public void aMindbackLinkReachesTheDeepLinkOpenEvent() {
        PluginHost.prepareWebView();
        String link = System.getProperty("mindback.link", "mindback://history?id=7");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Bridge bridge = controller.get().getBridge();
        AtomicReference<JSObject> event = PluginHost.send(bridge, "MindbackDeepLink", "addListener",
                PluginHost.args("eventName", "deepLinkOpen"));
        AtomicReference<JSObject> listening = new AtomicReference<>();
        bridge.execute(() -> listening.set(new JSObject()));
        PluginHost.await(listening);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        JSObject opened = PluginHost.await(event).getJSObject("data");
        assertEquals(link.replaceAll("[?&]_dl[^&]*", ""), opened.getString("url"));
        assertEquals("activity.onNewIntent", opened.getString("source"));
        System.out.println("deepLinkOpen: " + opened);
    }

    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }
}

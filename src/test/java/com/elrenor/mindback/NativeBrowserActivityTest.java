package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NativeBrowserActivityTest {
    private static final String TRUSTED = "https://h5.app-host.example/worldcup";

    private static NativeBrowserActivity open(String url, boolean bridge) {
        PluginHost.forgetFileProviderRoots();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeBrowserActivity.class)
                .putExtra("url", url)
                .putExtra("bridgeEnabled", bridge)
                .putExtra("bridgeData", "{\"token\":\"t1\"}");
        return Robolectric.buildActivity(NativeBrowserActivity.class, intent).setup().get();
    }

    private static WebView webView(NativeBrowserActivity activity) {
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) root.getChildAt(root.getChildCount() - 1);
    }

    private static NativeBrowserActivity.JsBridgeInterface bridge(NativeBrowserActivity activity) {
        return (NativeBrowserActivity.JsBridgeInterface) shadowOf(webView(activity)).getJavascriptInterface("MindbackBridge");
    }

    @Test
    public void onlyHttpUrlsLoadAndOnlyTrustedHostsGetTheBridge() {
        assertTrue(open("javascript:alert(1)", true).isFinishing());

        NativeBrowserActivity untrusted = open("https://app-host.example.evil.test/", true);
        WebView page = webView(untrusted);
        assertEquals("https://app-host.example.evil.test/", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(page).getJavascriptInterface("MindbackBridge"));
        assertFalse(page.getSettings().getUserAgentString().contains("mindback_android_h5"));
        // Without the bridge, other http(s) pages open in place.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.test/"));
    }

    @Test
    public void trustedPageGetsBridgeDataAndLeavesForOtherHostsAndSchemes() throws Exception {
        NativeBrowserActivity activity = open(TRUSTED, true);
        WebView page = webView(activity);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertNotNull(shadowOf(page).getJavascriptInterface("Android"));
        assertTrue(page.getSettings().getUserAgentString().endsWith(" MindBackAppWebView/2.0.5.214 mindback_android_h5"));
        assertEquals("{\"token\":\"t1\"}", bridge(activity).getBridgeData());
        assertTrue(new JSONObject(bridge(activity).getSafeAreaInsets()).getInt("top") >= 32);

        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.app-host.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.test/"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://other.test/"), browser.getData());

        assertTrue(client.shouldOverrideUrlLoading(page,
                "intent://open#Intent;scheme=weixin;component=com.evil/.Steal;launchFlags=0x3;end"));
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertNull(external.getComponent());
        assertTrue(external.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(0, external.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Every bridge call checks the page that is showing now.
        client.onPageStarted(page, "https://other.test/", null);
        assertEquals("{}", bridge(activity).getBridgeData());
    }

    @Test
    public void shareAndShareImageOpenTheChooser() throws Exception {
        NativeBrowserActivity activity = open(TRUSTED, true);
        bridge(activity).share("标题", "内容", "https://h5.app-host.example/s/1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("内容\nhttps://h5.app-host.example/s/1", text.getStringExtra(Intent.EXTRA_TEXT));

        bridge(activity).shareImage("海报", "", "data:image/jpeg;base64,/9j/AA==");
        shadowOf(Looper.getMainLooper()).idle();
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", image.getType());
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.elrenor.mindback.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().startsWith("/shared_images/") && stream.getPath().endsWith(".jpg"));
    }

    @Test
    public void ttsListsChineseVoicesPreviewsOnceTheEngineIsReadyAndSynthesizes() throws Exception {
        ShadowTextToSpeech.addVoice(new Voice("cmn-cn-x-aaa", Locale.SIMPLIFIED_CHINESE, Voice.QUALITY_HIGH,
                Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-bbb", Locale.US, Voice.QUALITY_HIGH,
                Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        NativeBrowserActivity activity = open(TRUSTED, true);
        NativeBrowserActivity.JsBridgeInterface bridge = bridge(activity);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertFalse(new JSONObject(bridge.listTtsVoices()).getBoolean("success"));

        // The page asks for a preview before the engine has bound; its onInit then arrives on the
        // main thread.
        Thread jsThread = new Thread(() -> bridge.previewTts("{\"content\":\"今天也辛苦了\"}"));
        jsThread.start();
        jsThread.join(500);
        new Handler(Looper.getMainLooper()).post(() ->
                shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        jsThread.join(5000);
        assertEquals("今天也辛苦了", shadowOf(tts).getLastSpokenText());

        JSONObject voices = new JSONObject(bridge.listTtsVoices());
        assertEquals(1, voices.getJSONArray("voices").length());
        assertEquals("cmn-cn-x-aaa|zh-CN", voices.getJSONArray("voices").getJSONObject(0).getString("voiceId"));

        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        AtomicReference<String> synthesized = new AtomicReference<>();
        Thread synth = new Thread(() -> synthesized.set(bridge.synthesizeTts("{\"content\":\"晚安\"}")));
        synth.start();
        while (synth.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            synth.join(10);
        }
        JSONObject result = new JSONObject(synthesized.get());
        assertTrue(result.getBoolean("success"));
        assertEquals("晚安", shadowOf(tts).getLastSynthesizeToFileText());
        assertTrue(new File(result.getString("filePath")).length() > 0);
    }

    @Test
    public void microphoneRecordsAfterPermissionAndReadsBackFromTheCacheOnly() throws Exception {
        NativeBrowserActivity activity = open(TRUSTED, true);
        NativeBrowserActivity.JsBridgeInterface bridge = bridge(activity);
        assertEquals("false", bridge.hasMicrophonePermission());
        assertFalse(new JSONObject(bridge.startMicRecord()).getBoolean("success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicReference<String> answer = new AtomicReference<>();
        PermissionRequest pageAsks = new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://other.example"); }
            @Override public String[] getResources() { return new String[] {RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { answer.set("grant"); }
            @Override public void deny() { answer.set("deny"); }
        };
        shadowOf(webView(open("https://other.example/page", true))).getWebChromeClient().onPermissionRequest(pageAsks);
        assertEquals("deny", answer.get());
        shadowOf(webView(activity)).getWebChromeClient().onPermissionRequest(pageAsks);
        assertEquals("grant", answer.get());
        assertTrue(new JSONObject(bridge.startMicRecord()).getBoolean("success"));
        assertTrue(new JSONObject(bridge.pauseMicRecord()).getBoolean("success"));
        assertTrue(new JSONObject(bridge.resumeMicRecord()).getBoolean("success"));
        JSONObject stopped = new JSONObject(bridge.stopMicRecord());
        assertTrue(stopped.getBoolean("success"));
        File recording = new File(stopped.getString("filePath"));
        assertTrue(recording.getPath().startsWith(activity.getCacheDir().getPath()));

        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[] {1, 2, 3});
        }
        JSONObject data = new JSONObject(bridge.getMicRecordData(recording.getPath()));
        assertEquals("AQID", data.getString("base64"));
        assertFalse(new JSONObject(bridge.getMicRecordData(recording.getPath() + "/../../../../shared_prefs/x.xml"))
                .getBoolean("success"));
        assertFalse(new JSONObject(bridge.stopMicRecord()).getBoolean("success"));
    }
}

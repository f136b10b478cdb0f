/*
 * Hosts the bridge WebView, forwards launch and resume intents to MindbackDeepLinkPlugin, and
 * offers every touch to FlingInterceptController before normal dispatch. A decor-view insets
 * listener turns system-bar, cutout and bottom rounded-corner geometry into CSS custom properties
 * on the page. It stores the last values in fields, so the page-load listener and onStart can
 * inject them again into pages that load later. Plugins and window flags are set before
 * super.onCreate. Everything that needs getBridge() runs only after it. The fling controller lives
 * from the end of onCreate until onDestroy.
 */
package com.elrenor.mindback;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.RoundedCorner;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebChromeClient;
import com.getcapacitor.WebViewListener;

public class MainActivity extends BridgeActivity {
    private static final String TAG = "MindbackMainActivity";
    /**
     * Last top inset in dp, floored at 32 by the insets listener. It stays 0 only until the first
     * insets pass, which the page-load listener relies on to skip re-injection.
     */
    private int currentTopInset = 0;
    private int currentBottomInset = 0;
    /**
     * Bottom-left corner as {radius, centerX, centerY} in physical pixels, or null when
     * unavailable; rebuilt on every insets pass.
     */
    private int[] currentBottomLeftCorner;
    private int[] currentBottomRightCorner;
    /**
     * Null before setup, when the WebView is missing, and after onDestroy, so every use checks it
     * first.
     */
    private FlingInterceptController flingInterceptController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, the call that sets up the bridge; getBridge()
        // is used only after it.
        registerPlugin(NativeBrowserPlugin.class);
        registerPlugin(AudioPermissionPlugin.class);
        registerPlugin(NotificationPermissionPlugin.class);
        registerPlugin(SolarEnginePlugin.class);
        registerPlugin(UbaTrackerPlugin.class);
        registerPlugin(BatmanPushPlugin.class);
        registerPlugin(MindbackDeepLinkPlugin.class);
        registerPlugin(MindbackShortUrlPlugin.class);
        registerPlugin(MindbackClipboardPlugin.class);
        registerPlugin(PrivacyGatePlugin.class);
        registerPlugin(ImageSaverPlugin.class);
        registerPlugin(WidgetRecordSyncPlugin.class);
        registerPlugin(MoodWidgetSyncPlugin.class);
        registerPlugin(CalendarWidgetSyncPlugin.class);
        registerPlugin(RandomReviewWidgetSyncPlugin.class);
        registerPlugin(ApkInstallerPlugin.class);
        registerPlugin(LivePhotoPickerPlugin.class);
        registerPlugin(TodayPhotoGalleryPlugin.class);
        registerPlugin(ShieldPlugin.class);
        registerPlugin(TinyPlugin.class);
        registerPlugin(SwitchConfigPlugin.class);
        registerPlugin(SecurityProbePlugin.class);
        registerPlugin(NativeAuthApiPlugin.class);
        registerPlugin(NativeHapticPlugin.class);
        registerPlugin(NativeTextSelectionPlugin.class);
        registerPlugin(SecureCredentialPlugin.class);
        registerPlugin(NativeFlingPocPlugin.class);
        registerPlugin(WeChatAuthPlugin.class);

        // Window flags are applied before the base activity creates its content, so the first
        // layout already draws edge-to-edge.
        setupImmersiveStatusBar();
        super.onCreate(savedInstanceState);

        // Disable WebView remote debugging.
        WebView.setWebContentsDebuggingEnabled(false);
        logLifecycleIntent("onCreate", getIntent());
        // The same launch intent can reach handleIntent again from onResume when it carries a data
        // URI.
        MindbackDeepLinkPlugin.handleIntent(getIntent(), "activity.onCreate");

        setupWindowInsetsListener();

        // Re-inject insets whenever a new page loads in the WebView.
        getBridge().addWebViewListener(new WebViewListener() {
            @Override
            public void onPageLoaded(WebView webView) {
                // Force the window insets to be re-applied.
                ViewCompat.requestApplyInsets(getWindow().getDecorView());
                // Re-inject last known values as a fallback.
                if (currentTopInset > 0) {
                    // Any positive top value means insets were measured at least once, because the
                    // listener never stores less than 32.
                    injectSafeAreaInsets(webView, currentTopInset, currentBottomInset);
                }
            }
        });
        setupNativeFlingPoc();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so the WebView and the rest of the hierarchy never
        // see it.
        if (flingInterceptController != null && flingInterceptController.handleMotionEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Both hooks are no-ops when the controller was never created or has already been released.
     */
    void setNativeFlingPocEnabled(boolean enabled) {
        if (flingInterceptController != null) {
            flingInterceptController.setEnabled(enabled);
        }
    }

    void cancelNativeFlingPoc() {
        if (flingInterceptController != null) {
            flingInterceptController.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the onResume that follows see this intent rather than
        // the original launch intent.
        setIntent(intent);
        logLifecycleIntent("onNewIntent", intent);
        MindbackDeepLinkPlugin.handleIntent(intent, "activity.onNewIntent");
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent currentIntent = getIntent();
        // Only intents with a data URI are resent; a plain launcher start is skipped.
        if (currentIntent != null && currentIntent.getData() != null) {
            logLifecycleIntent("onResume", currentIntent);
            MindbackDeepLinkPlugin.handleIntent(currentIntent, "activity.onResume");
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Action modes flagged by the text-selection plugin are finished at once and never reach
        // the base handler.
        if (NativeTextSelectionPlugin.shouldFinishExternalActionMode(mode)) {
            mode.finish();
            return;
        }
        super.onActionModeStarted(mode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on the main thread, so this block runs immediately, and it replaces the
        // chrome client on every start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bridge bridge = getBridge();
                if (bridge != null) {
                    WebView webView = bridge.getWebView();
                    if (webView != null) {
                        webView.getSettings().setMixedContentMode(
                            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                        );

                        // H5 录音/音频通话依赖 WebView 请求 Android 麦克风资源
                        webView.setWebChromeClient(new BridgeWebChromeClient(bridge) {
                            @Override
                            public void onPermissionRequest(PermissionRequest request) {
                                String[] resources = request.getResources();
                                // The first audio-capture entry decides the whole request: only
                                // that resource is granted even if others were asked for. Requests
                                // without audio capture fall through to the bridge client.
                                for (String resource : resources) {
                                    if (resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                                        Uri origin = request.getOrigin();
                                        String appUrl = bridge.getAppUrl();
                                        Uri appUri = appUrl != null ? Uri.parse(appUrl) : null;
                                        boolean trusted = origin != null && appUri != null
                                            && String.valueOf(origin.getScheme()).equals(appUri.getScheme())
                                            && String.valueOf(origin.getAuthority()).equals(appUri.getAuthority());
                                        if (!trusted) {
                                            request.deny();
                                            return;
                                        }
                                        request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                                        return;
                                    }
                                }
                                super.onPermissionRequest(request);
                            }
                        });

                        // Resends saved insets in case the page loaded after the last insets pass.
                        if (currentTopInset > 0 || currentBottomInset > 0) {
                            injectSafeAreaInsets(webView, currentTopInset, currentBottomInset);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (flingInterceptController != null) {
            // Released and cleared before super.onDestroy so late touch events skip the
            // controller.
            flingInterceptController.release();
            flingInterceptController = null;
        }
        super.onDestroy();
    }

    private void setupNativeFlingPoc() {
        Bridge bridge = getBridge();
        WebView webView = bridge != null ? bridge.getWebView() : null;
        if (webView == null) {
            // Leaves the controller null; the touch and toggle paths then fall back to normal
            // behaviour.
            Log.w(TAG, "Native fling POC unavailable: WebView is null");
            return;
        }
        flingInterceptController = new FlingInterceptController(webView);
    }

    private void setupImmersiveStatusBar() {
        // Draw the WebView edge-to-edge behind transparent system bars.
        Window window = getWindow();

        // Enable edge-to-edge mode — content draws behind system bars
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Transparent status bar lets the WebView's own background show through
        window.setStatusBarColor(Color.TRANSPARENT);
        // Transparent navigation bar so the WebView's own background shows through
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Every insets change updates the saved fields and pushes them to the page; the listener is
     * the only writer of the inset and corner fields.
     */
    private void setupWindowInsetsListener() {
        View decorView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // The top value takes the larger of status bar and cutout, so content clears a notch
            // taller than the bar. For example, a 63 px bar, an 84 px cutout and density 2.625
            // give 84/2.625+0.5 = 32.5, stored as 32 dp.
            int topInsetDp = px2dp(Math.max(systemBars.top, cutout.top));
            if (topInsetDp < 32) topInsetDp = 32;
            // The bottom value uses only the system bars; cutout height at the bottom is ignored.
            int bottomInset = px2dp(systemBars.bottom);
            currentTopInset = topInsetDp;
            currentBottomInset = bottomInset;
            // Converted to platform insets for the rounded-corner API; a null result leaves both
            // corners null.
            updateRoundedCorners(windowInsets.toWindowInsets());

            // Inject into WebView CSS so the H5 layout can honor safe areas.
            Bridge bridge = getBridge();
            if (bridge != null) {
                WebView webView = bridge.getWebView();
                if (webView != null) {
                    injectSafeAreaInsets(webView, topInsetDp, bottomInset);
                }
            }

            // Insets are returned unconsumed so child views still receive them.
            return windowInsets;
        });
        // Requests the first pass right away instead of waiting for the next layout change.
        ViewCompat.requestApplyInsets(decorView);
    }

    private void updateRoundedCorners(WindowInsets insets) {
        // Both corners are cleared first, so any early return leaves them null and the script
        // removes the page properties.
        currentBottomLeftCorner = null;
        currentBottomRightCorner = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || insets == null || isInMultiWindowMode()) {
            return;
        }
        currentBottomLeftCorner = roundedCornerData(insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT));
        currentBottomRightCorner = roundedCornerData(insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT));
    }

    private int[] roundedCornerData(RoundedCorner roundedCorner) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || roundedCorner == null) {
            return null;
        }
        android.graphics.Point center = roundedCorner.getCenter();
        // The array order radius, centerX, centerY is the order roundedCornerScript reads as
        // corner[0..2].
        return new int[] { roundedCorner.getRadius(), center.x, center.y };
    }

    /**
     * Builds a script fragment that relies on the variables s (root style) and d
     * (devicePixelRatio) declared by the wrapper in injectSafeAreaInsets. Pixel values are divided
     * by d in the page, so a radius of 105 at d 2.625 becomes 40px. A null corner removes the
     * three properties instead.
     */
    private String roundedCornerScript(String side, int[] corner) {
        String prefix = "--screen-bottom-" + side;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || corner == null) {
            return "s.removeProperty('" + prefix + "-radius-native');"
                + "s.removeProperty('" + prefix + "-center-x-native');"
                + "s.removeProperty('" + prefix + "-center-y-native');";
        }
        return "s.setProperty('" + prefix + "-radius-native',(" + corner[0] + "/d)+'px');"
            + "s.setProperty('" + prefix + "-center-x-native',(" + corner[1] + "/d)+'px');"
            + "s.setProperty('" + prefix + "-center-y-native',(" + corner[2] + "/d)+'px');";
    }

    private int px2dp(int px) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp by adding 0.5 before truncating; for example, 84 px at density
        // 2.625 gives 32.
        return (int) (px / density + 0.5f);
    }

    /**
     * Top and bottom arrive already in dp, while corner values are converted inside the page. The
     * corner fields are read at call time, so every call sends the latest geometry, and the event
     * fires after all properties are written.
     */
    private void injectSafeAreaInsets(WebView webView, int topDp, int bottomDp) {
        // Write the Android-specific inset tokens and bottom rounded-corner geometry as CSS
        // custom properties, then notify the page.
        String js = String.format(
            "document.documentElement.style.setProperty('--sat-native', '%dpx');" +
            "document.documentElement.style.setProperty('--sab-native', '%dpx');",
            topDp, bottomDp
        ) +
        "(function(){var s=document.documentElement.style;var d=window.devicePixelRatio||1;" +
        roundedCornerScript("left", currentBottomLeftCorner) +
        roundedCornerScript("right", currentBottomRightCorner) +
        "window.dispatchEvent(new Event('mindback:window-geometry'));})();";
        // evaluateJavascript is called on the UI thread; when the caller is already there, this
        // runs immediately.
        runOnUiThread(() -> webView.evaluateJavascript(js, null));
    }

    private void logLifecycleIntent(String source, Intent intent) {
        // A null intent logs nothing.
        if (intent == null) {
            return;
        }

        // Only the extra keys are logged, never their values.
        Log.i(TAG, source
            + " action=" + intent.getAction()
            + ", data=" + intent.getDataString()
            + ", flags=" + intent.getFlags()
            + ", extras=" + (intent.getExtras() == null ? "[]" : intent.getExtras().keySet()));
    }
}

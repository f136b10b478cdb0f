/*
 * Hosts one WebView page that is launched through intent extras, with an optional JavaScript
 * bridge that is turned on only when the start URL passes the host check and the caller asks for
 * it. onCreate reads the extras, builds the toolbar, progress bar and WebView, and then loads the
 * URL. The WebView and Chrome clients route navigation, track the current page URL and the
 * page-load sequence, and push safe-area values and a bridge shim into each trusted page. Bridge
 * calls reach two interface objects, either as named JavaScript objects or through prompt
 * messages, and every trust check reads the shared currentPageUrl. Microphone access ties web
 * permission requests, the system permission dialog and page callbacks together through one result
 * handler.
 */
package com.elrenor.mindback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class NativeBrowserActivity extends AppCompatActivity {

    private static final String TAG = "NativeBrowserActivity";
    /**
     * Prompt messages that start with this prefix are bridge calls. The rest of the message is the
     * method name, and the prompt's default value carries the argument JSON, as onJsPrompt unpacks
     * them.
     */
    private static final String DS_BRIDGE_PROMPT_PREFIX = "_dsbridge=";
    /** 仅用于 H5 识别本端；须为可见字符，且必须包含固定 marker（勿加分号等分隔符） */
    private static final String H5_UA_PRODUCT = "MindBackAppWebView";
    private static final String H5_UA_VERSION = "2.0.5.214";
    /**
     * appendMindbackH5UserAgent also uses this marker to tell whether the suffix is already
     * present, so the marker has to stay a distinct substring of the UA.
     */
    private static final String H5_UA_MARKER = "mindback_android_h5";
    /**
     * Script injected into trusted pages. It copies MindbackDsBridge to _dsbridge when the first
     * name is missing, and it builds a dsBridge.call helper that wraps the arguments as {data:
     * args}. The helper stores a callback under a global name dscbN, sends that name as _dscbstub,
     * and returns the data field of the native reply. It also wraps
     * MindbackBridge.hasMicrophonePermission so the native "true" or "false" string becomes a real
     * boolean. The __micPermissionPatched flag keeps a second run from wrapping it twice.
     */
    private static final String MIC_BRIDGE_COMPAT_JS =
            "(function(){"
                    + "try{"
                    + "if(!window._dsbridge&&window.MindbackDsBridge){window._dsbridge=window.MindbackDsBridge;}"
                    + "if(window._dsbridge&&typeof window._dsbridge.call==='function'&&!window.dsBridge){"
                    + "window.dsBridge={call:function(method,args,cb){"
                    + "if(typeof args==='function'){cb=args;args={};}"
                    + "var arg={data:args===undefined?null:args};"
                    + "if(typeof cb==='function'){window.dscb=window.dscb||0;var name='dscb'+(window.dscb++);window[name]=cb;arg._dscbstub=name;}"
                    + "var ret=window._dsbridge.call(method,JSON.stringify(arg));"
                    + "try{return JSON.parse(ret||'{}').data;}catch(e){return null;}"
                    + "}};"
                    + "}"
                    + "var b=window.MindbackBridge;"
                    + "if(b&&b.hasMicrophonePermission&&!b.__micPermissionPatched){"
                    + "b.__micPermissionPatched=true;"
                    + "var rawHas=b.hasMicrophonePermission.bind(b);"
                    + "b.hasMicrophonePermission=function(){"
                    + "var v=rawHas();"
                    + "return v===true||v===1||v==='1'||v==='true';"
                    + "};"
                    + "}"
                    + "}catch(e){}"
                    + "})();";

    private WebView webView;
    /**
     * JSON text that getBridgeData hands to the page. It stays "{}" unless the bridge is on and
     * the intent supplied a value that is neither empty nor "{}".
     */
    private String bridgeData = "{}";
    /**
     * When non-null, this title from the intent wins, and page titles never replace it.
     */
    private String fixedTitle = null;
    private boolean isDarkMode = false;
    private boolean fullscreen = false;
    /** 首次页面加载稳定后清空 WebView 的历史 */
    private boolean clearHistoryOnPageFinished = false;
    /**
     * clearHistoryOnPageFinished records the intent's request. This copy is the live flag: the
     * delayed clear checks it and then sets it false, so history is cleared at most once per
     * activity.
     */
    private boolean pendingInitialHistoryClear = false;
    /**
     * Incremented in every onPageStarted. A delayed history clear runs only if no new load has
     * started since the onPageFinished that scheduled it.
     */
    private int pageLoadSequence = 0;
    /**
     * Used only in log lines, to follow one launch across all callbacks.
     */
    private String debugTraceId = "";
    /**
     * Safe-area values in dp, recomputed on each insets pass. After updateSafeAreaInsets the top
     * value is never below 32.
     */
    private int currentSafeAreaTopDp = 0;
    private int currentSafeAreaRightDp = 0;
    private int currentSafeAreaBottomDp = 0;
    private int currentSafeAreaLeftDp = 0;
    private SystemTtsHelper systemTtsHelper;
    private SystemMicHelper systemMicHelper;
    /**
     * Set once in onCreate. It decides whether the bridge objects are registered, and it gates
     * every trust check.
     */
    private boolean bridgeEnabled = false;
    /** 当前主文档 URL，供 Bridge 校验来源 */
    private volatile String currentPageUrl = "";
    /**
     * A WebView audio request that waits on the system dialog. onMicPermissionResult answers and
     * clears it, and onDestroy denies it if it is still set.
     */
    private PermissionRequest pendingWebPermissionRequest;
    /**
     * Names of page callback functions that wait for a permission result. Bridge threads add to it
     * and the main thread drains it, hence the copy-on-write list.
     */
    private final List<String> pendingMicPermissionStubs = new CopyOnWriteArrayList<>();
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. The result lands in onMicPermissionResult, and a null result
     * counts as denied.
     */
    private final ActivityResultLauncher<String> requestMicPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    granted -> onMicPermissionResult(Boolean.TRUE.equals(granted)));

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a URL there is nothing to show, so the activity closes at once, before any view
        // is built.
        String targetUrl = getIntent().getStringExtra("url");
        if (targetUrl == null) {
            finish();
            return;
        }

        String traceId = getIntent().getStringExtra("debugTraceId");
        if (traceId != null) {
            debugTraceId = traceId;
        }

        // Only http and https URLs are loaded. Any other scheme ends the activity instead of
        // reaching the WebView.
        if (!NativeBrowserUrlGuard.isHttpOrHttps(targetUrl)) {
            Log.w(TAG, "reject loadUrl: unsupported scheme traceId=" + debugTraceId + ", url=" + targetUrl);
            finish();
            return;
        }

        // Both conditions must hold. A trusted host alone leaves the bridge off when the caller
        // did not set bridgeEnabled, and the extra alone is ignored for any other host.
        bridgeEnabled = NativeBrowserUrlGuard.isTrustedBridgeHost(targetUrl)
                && getIntent().getBooleanExtra("bridgeEnabled", false);

        String extraBridgeData = getIntent().getStringExtra("bridgeData");
        if (bridgeEnabled && extraBridgeData != null
                && !extraBridgeData.isEmpty() && !"{}".equals(extraBridgeData)) {
            // 仅在启用 Bridge 时保留初始化数据，H5 可通过 getBridgeData() 读取
            this.bridgeData = extraBridgeData;
        } else {
            // 未启用 Bridge 时不保留初始化数据
            this.bridgeData = "{}";
        }

        // The helpers exist only when the bridge is on. The bridge methods null-check them and
        // report the feature as unavailable when they are missing.
        if (bridgeEnabled) {
            systemTtsHelper = new SystemTtsHelper(this);
            systemTtsHelper.start();
            systemMicHelper = new SystemMicHelper(this);
        }

        // These extras must be read before setupStatusBar and createRootLayout, which branch on
        // fullscreen, isDarkMode and fixedTitle.
        fixedTitle = getIntent().getStringExtra("title");
        isDarkMode = getIntent().getBooleanExtra("isDarkMode", false);
        fullscreen = getIntent().getBooleanExtra("fullscreen", false);
        clearHistoryOnPageFinished = getIntent().getBooleanExtra("clearHistoryOnPageFinished", false);
        pendingInitialHistoryClear = clearHistoryOnPageFinished;

        Log.d(TAG, "onCreate traceId=" + debugTraceId
                + ", activity=" + System.identityHashCode(this)
                + ", taskId=" + getTaskId()
                + ", url=" + targetUrl
                + ", bridgeEnabled=" + bridgeEnabled
                + ", title=" + fixedTitle
                + ", isDarkMode=" + isDarkMode
                + ", fullscreen=" + fullscreen
                + ", clearHistoryOnPageFinished=" + clearHistoryOnPageFinished);

        // Order matters here. The window flags come first, createRootLayout assigns the webView
        // field, and both the insets listener and the back handler rely on that field.
        setupStatusBar();
        LinearLayout rootLayout = createRootLayout();
        setContentView(rootLayout);

        handleWindowInsets(rootLayout);

        setupBackPressedHandler();

        // 加载目标 URL
        currentPageUrl = targetUrl;
        Log.d(TAG, "loadUrl traceId=" + debugTraceId + ", url=" + targetUrl);
        // currentPageUrl is set just above, before this load, so trust checks that run before
        // onPageStarted (such as an early insets pass) already see the start URL.
        webView.loadUrl(targetUrl);
    }

    /**
     * Registers a callback that is always enabled. System back and gesture back therefore never
     * finish the activity directly; both go through handleBackAction, like the toolbar arrow.
     */
    private void setupBackPressedHandler() {
        // 拦截系统返回按钮（手势返回），先检查 WebView 历史再决定是否退出 Activity
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackAction();
            }
        });
    }

    private void setupStatusBar() {
        Window window = getWindow();
        // Content draws behind the system bars. handleWindowInsets then either pads the root, or
        // in fullscreen leaves the page edge to edge and passes the insets to it as CSS variables.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (fullscreen) {
            // The navigation bar is made transparent only in fullscreen. Otherwise the root
            // padding keeps the content above it.
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        View decor = window.getDecorView();
        // Dark mode clears the light-status-bar flag, giving light icons over the black
        // background. Light mode sets the flag, giving dark icons over white.
        if (isDarkMode) {
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void handleWindowInsets(View rootLayout) {
        // Runs on every insets dispatch, such as a rotation, so the stored safe area and the
        // values pushed into the page stay current.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, windowInsets) -> {
            Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets cutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
            updateSafeAreaInsets(systemInsets, cutoutInsets);
            injectSafeAreaInsets();
            // fullscreen 模式：不留白（沉浸），普通模式：根布局按系统栏留白
            view.setPadding(fullscreen ? 0 : systemInsets.left,
                          fullscreen ? 0 : systemInsets.top,
                          fullscreen ? 0 : systemInsets.right,
                          fullscreen ? 0 : systemInsets.bottom);
            // Returning CONSUMED keeps the insets from reaching the WebView and the other
            // children, because the root padding or the injected values already account for them.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Each side takes the larger of the system-bar inset and the display-cutout inset in px, then
     * converts the result to dp. For example, at density 2.0 a 48 px bar and a 60 px cutout give a
     * max of 60 px, which is 30 dp, and the floor below then raises it to 32.
     */
    private void updateSafeAreaInsets(Insets systemInsets, Insets cutoutInsets) {
        currentSafeAreaTopDp = px2dp(Math.max(systemInsets.top, cutoutInsets.top));
        currentSafeAreaRightDp = px2dp(Math.max(systemInsets.right, cutoutInsets.right));
        currentSafeAreaBottomDp = px2dp(Math.max(systemInsets.bottom, cutoutInsets.bottom));
        currentSafeAreaLeftDp = px2dp(Math.max(systemInsets.left, cutoutInsets.left));

        // The top value is floored even in fullscreen or when every inset is zero, so pages always
        // see at least 32 dp of top space.
        if (currentSafeAreaTopDp < 32) currentSafeAreaTopDp = 32;
    }

    private LinearLayout createRootLayout() {
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // The background follows the theme, so the area under the root padding matches the toolbar
        // colour.
        rootLayout.setBackgroundColor(isDarkMode ? Color.BLACK : Color.WHITE);

        Toolbar toolbar;
        ProgressBar progressBar;

        if (!fullscreen) {
            toolbar = createToolbar();
            rootLayout.addView(toolbar);
            progressBar = createProgressBar();
            rootLayout.addView(progressBar);
        } else {
            // In fullscreen both views are null, and every client callback null-checks them before
            // use.
            toolbar = null;
            progressBar = null;
        }

        // The toolbar and progress bar are passed in so the WebView callbacks can update the title
        // and progress without fields of their own.
        webView = createWebView(toolbar, progressBar);
        rootLayout.addView(webView);

        return rootLayout;
    }

    /**
     * The 44 dp height becomes dp2px(44) = 132 px at density 3.0.
     */
    private Toolbar createToolbar() {
        Toolbar toolbar = new Toolbar(this);
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(44)
        ));
        // A placeholder until onReceivedTitle or onPageFinished supplies a page title. When a
        // fixed title was given, it stays.
        toolbar.setTitle(fixedTitle != null ? fixedTitle : "加载中...");
        toolbar.setTitleTextAppearance(this, androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
        // Reaches the toolbar's private title view by reflection after a post. If the field is
        // missing or inaccessible, the exception is printed and the text size from the appearance
        // above stays.
        toolbar.post(() -> {
            try {
                Field mTitleTextViewField = toolbar.getClass().getDeclaredField("mTitleTextView");
                mTitleTextViewField.setAccessible(true);
                TextView mTitleTextView = (TextView) mTitleTextViewField.get(toolbar);
                if (mTitleTextView != null) {
                    mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        toolbar.setNavigationIcon(isDarkMode ? R.drawable.ic_back_white : R.drawable.ic_back);
        // The arrow shares handleBackAction with system back, so it steps back through page
        // history before closing.
        toolbar.setNavigationOnClickListener(view -> handleBackAction());
        toolbar.setElevation(0);

        if (isDarkMode) {
            toolbar.setBackgroundColor(Color.parseColor("#000000"));
            toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        } else {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar.setTitleTextColor(Color.parseColor("#333333"));
        }
        return toolbar;
    }

    /**
     * A horizontal bar running from 0 to 100, matching the values that onProgressChanged passes;
     * it is 2 dp tall.
     */
    private ProgressBar createProgressBar() {
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF2442")));
        if (isDarkMode) {
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#333333")));
        } else {
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F0F0F0")));
        }
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(2)
        ));
        return progressBar;
    }

    /**
     * Builds the WebView and registers the bridge objects only when the bridge is on. It then
     * installs the clients that drive navigation, progress, titles, permissions and prompt-based
     * bridge calls.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private WebView createWebView(Toolbar toolbar, ProgressBar progressBar) {
        WebView webView = new WebView(this);
        // A height of 0 with weight 1 makes the WebView take all the space left under the toolbar
        // and progress bar.
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1
        ));

        configureWebView(webView, bridgeEnabled);

        // One DsBridgeInterface object is exposed under two names so pages can use either one.
        // WebAppInterface receives the trust check as a method reference, so it reads the current
        // page at the time of each call.
        if (bridgeEnabled) {
            jsBridgeInterface = new JsBridgeInterface();
            dsBridgeInterface = new DsBridgeInterface();
            webView.addJavascriptInterface(jsBridgeInterface, "MindbackBridge");
            webView.addJavascriptInterface(dsBridgeInterface, "_dsbridge");
            webView.addJavascriptInterface(dsBridgeInterface, "MindbackDsBridge");
            webView.addJavascriptInterface(new WebAppInterface(this, this::isCurrentPageTrusted), "Android");
            Log.d(TAG, "bridge injected traceId=" + debugTraceId);
        } else {
            Log.d(TAG, "bridge skipped for untrusted host traceId=" + debugTraceId);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Subframe navigations and null requests return false, so the WebView loads them
                // without going through handleNavigation.
                if (request == null || !request.isForMainFrame()) {
                    return false;
                }
                Uri uri = request.getUrl();
                if (uri == null) {
                    return false;
                }
                return handleNavigation(view, uri.toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleNavigation(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new main-frame load raises the sequence, which cancels any history clear
                // still waiting from an earlier page.
                pageLoadSequence++;
                // The URL is recorded before the shim is injected, because injectMicBridgeCompat
                // checks trust against this field.
                currentPageUrl = url;
                injectMicBridgeCompat(view);
                Log.d(TAG, "onPageStarted traceId=" + debugTraceId
                        + ", sequence=" + pageLoadSequence
                        + ", url=" + url
                        + ", canGoBack=" + view.canGoBack());
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Set again on finish, because redirects can leave the finished URL different from
                // the one that started.
                currentPageUrl = url;
                Log.d(TAG, "onPageFinished traceId=" + debugTraceId
                        + ", sequence=" + pageLoadSequence
                        + ", url=" + url
                        + ", canGoBack=" + view.canGoBack()
                        + ", pendingInitialHistoryClear=" + pendingInitialHistoryClear);
                // Page titles apply only when there is no fixed title. Titles that start with
                // "http" are skipped, which keeps a URL shown in place of a real title out of the
                // toolbar.
                if (toolbar != null && fixedTitle == null) {
                    String title = view.getTitle();
                    if (title != null && !title.isEmpty() && !title.startsWith("http")) {
                        toolbar.setTitle(title);
                    }
                }
                // Sent again on each finished page, because a new document starts without the
                // custom properties and window global that the previous document had.
                injectSafeAreaInsets(view);
                // The shim checks what it has already set up, so running it on both start and
                // finish does not wrap anything twice.
                injectMicBridgeCompat(view);
                // Passes the sequence as of this finish, so the delayed task can tell whether
                // another load began in the meantime.
                clearInitialHistoryAfterStableLoad(view, pageLoadSequence);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Reaching 100 hides the bar even if onPageFinished has not fired yet.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (toolbar != null && fixedTitle == null && title != null && !title.isEmpty() && !title.startsWith("http")) {
                    toolbar.setTitle(title);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The handler may grant the request, deny it or launch the permission dialog, and
                // here all of these run on the main thread.
                runOnUiThread(() -> handleWebPermissionRequest(request));
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (result == null) {
                    return false;
                }
                // Prompts that carry the bridge prefix are answered with confirm and the JSON
                // reply, and no dialog is shown. With the bridge off or an untrusted page they are
                // cancelled, so the page's prompt call returns null. For example,
                // "_dsbridge=mindback.stopMicRecord" becomes a call to dsBridgeInterface.call with
                // that method name and the default value as argument JSON.
                if (message != null && message.startsWith(DS_BRIDGE_PROMPT_PREFIX)) {
                    if (!bridgeEnabled || dsBridgeInterface == null || !isCurrentPageTrusted()) {
                        result.cancel();
                        return true;
                    }
                    String method = message.substring(DS_BRIDGE_PROMPT_PREFIX.length());
                    String respond = dsBridgeInterface.call(method, defaultValue);
                    // A null reply becomes "{}", so the page always gets parseable JSON back.
                    result.confirm(respond != null ? respond : "{}");
                    return true;
                }
                // All other prompts fall through to the default prompt handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        return webView;
    }

    /**
     * Both are created in createWebView only when the bridge is on. DsBridgeInterface forwards its
     * calls to jsBridgeInterface, and onJsPrompt checks dsBridgeInterface for null.
     */
    private JsBridgeInterface jsBridgeInterface;
    private DsBridgeInterface dsBridgeInterface;

    /**
     * The flag only controls the user-agent marker. Every other setting applies whether or not the
     * bridge is on.
     */
    private void configureWebView(WebView wv, boolean fullBridgeSettings) {
        WebSettings settings = wv.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 仅在启用 Bridge 时注入 H5 UA 标记，供前端识别 Android 容器
        if (fullBridgeSettings) {
            settings.setUserAgentString(appendMindbackH5UserAgent(settings.getUserAgentString()));
        }
        // 允许无用户手势自动播放媒体
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * True only when the audio capture resource is in the list. A request for video or other
     * resources without audio returns false, and the caller denies it.
     */
    private boolean wantsAudioCapture(PermissionRequest request) {
        if (request == null || request.getResources() == null) {
            return false;
        }
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks run in this order: audio is requested, the page is trusted, permission is already
     * held. Only a trusted audio request without the permission is parked in
     * pendingWebPermissionRequest while the system dialog shows.
     */
    private void handleWebPermissionRequest(PermissionRequest request) {
        if (request == null) {
            return;
        }
        if (!wantsAudioCapture(request)) {
            request.deny();
            return;
        }
        if (!isCurrentPageTrusted()) {
            Log.w(TAG, "onPermissionRequest deny untrusted origin traceId=" + debugTraceId);
            request.deny();
            return;
        }
        if (hasRecordAudioPermission()) {
            Log.i(TAG, "onPermissionRequest grant audio, already has RECORD_AUDIO");
            request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            return;
        }
        // Storing the request before asking lets onMicPermissionResult answer it. A later request
        // replaces this reference.
        pendingWebPermissionRequest = request;
        Log.i(TAG, "onPermissionRequest ask RECORD_AUDIO traceId=" + debugTraceId);
        requestMicrophonePermissionFromJs();
    }

    /**
     * Not private, so it can be called from elsewhere in the package. The work is posted to the
     * WebView or the main thread because the dialog is launched from there, while bridge calls
     * arrive on a background thread. When the permission is already held, it skips the dialog and
     * reports success at once, so waiting stubs and web requests still get an answer.
     */
    void requestMicrophonePermissionFromJs() {
        Runnable request = () -> {
            if (hasRecordAudioPermission()) {
                Log.i(TAG, "requestMicrophonePermission already granted");
                onMicPermissionResult(true);
                return;
            }
            Log.i(TAG, "requestMicrophonePermission show system dialog");
            requestMicPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        };
        if (webView != null) {
            webView.post(request);
        } else {
            runOnUiThread(request);
        }
    }

    private void onMicPermissionResult(boolean granted) {
        // Checks the real permission again, so a false dialog result still counts as granted if
        // the permission is held anyway.
        boolean finalGranted = granted || hasRecordAudioPermission();
        Log.i(TAG, "RECORD_AUDIO result granted=" + finalGranted + ", traceId=" + debugTraceId);

        // The field is read and cleared before answering, so each parked request is granted or
        // denied once.
        PermissionRequest pending = pendingWebPermissionRequest;
        pendingWebPermissionRequest = null;
        if (pending != null) {
            if (finalGranted) {
                pending.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            } else {
                pending.deny();
            }
        }

        notifyMicPermissionStubs(finalGranted);
    }

    /**
     * Null or blank names are dropped and the rest are stored trimmed. Duplicates are kept, so
     * each copy is called.
     */
    private void addPendingMicStub(String stubId) {
        if (stubId == null) {
            return;
        }
        String trimmed = stubId.trim();
        if (!trimmed.isEmpty()) {
            pendingMicPermissionStubs.add(trimmed);
        }
    }

    /**
     * Takes a snapshot of the list and clears it, so each waiting callback runs once per result.
     * It builds one script that calls window[name] with {success:true} or {success:false} for
     * every name. JSONObject.quote turns each name into an escaped string literal, for example
     * dscb3 becomes "dscb3". Names that do not point to functions are skipped by the typeof check.
     */
    private void notifyMicPermissionStubs(boolean granted) {
        List<String> stubs = new ArrayList<>(pendingMicPermissionStubs);
        pendingMicPermissionStubs.clear();
        if (stubs.isEmpty() || webView == null) {
            return;
        }
        String payload = granted ? "{\"success\":true}" : "{\"success\":false}";
        StringBuilder sb = new StringBuilder();
        sb.append("(function(){try{");
        for (String stub : stubs) {
            sb.append("var fn=window[")
                    .append(JSONObject.quote(stub))
                    .append("];if(typeof fn==='function'){fn(")
                    .append(payload)
                    .append(");}");
        }
        sb.append("}catch(e){}})();");
        final String js = sb.toString();
        // evaluateJavascript is called on the main thread here, since this method can be reached
        // from the launcher callback or from a bridge thread.
        runOnUiThread(() -> {
            if (webView != null) {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    /**
     * Skips untrusted pages and the bridge-off case, so the shim only runs where the bridge
     * objects are registered.
     */
    private void injectMicBridgeCompat(WebView view) {
        if (!bridgeEnabled || view == null || !isCurrentPageTrusted()) {
            return;
        }
        runOnUiThread(() -> view.evaluateJavascript(MIC_BRIDGE_COMPAT_JS, null));
    }

    /**
     * Returns false to let the WebView load the URL itself, and true when the URL was handled
     * elsewhere. Trusted http(s) hosts stay in the WebView. Other http(s) hosts go to the system
     * browser when the bridge is on, but load in the WebView when it is off. Any other scheme goes
     * to handleDeepLink and is never loaded in the WebView.
     */
    private boolean handleNavigation(WebView view, String url) {
        Log.d(TAG, "shouldOverrideUrlLoading traceId=" + debugTraceId
                + ", url=" + url
                + ", bridgeEnabled=" + bridgeEnabled
                + ", canGoBack=" + view.canGoBack()
                + ", currentUrl=" + view.getUrl());

        if (NativeBrowserUrlGuard.isHttpOrHttps(url)) {
            if (NativeBrowserUrlGuard.isTrustedBridgeHost(url)) {
                return false;
            }
            if (bridgeEnabled) {
                Log.w(TAG, "open untrusted http(s) in system browser traceId=" + debugTraceId + ", url=" + url);
                openInSystemBrowser(url);
                return true;
            }
            return false;
        }

        handleDeepLink(url);
        return true;
    }

    /**
     * A missing handler or a bad URL is logged and ignored. The WebView stays on its current page,
     * because navigation already returned true.
     */
    private void openInSystemBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Log.d(TAG, "openInSystemBrowser started traceId=" + debugTraceId + ", url=" + url);
        } catch (Exception e) {
            Log.e(TAG, "openInSystemBrowser failed traceId=" + debugTraceId + ", url=" + url, e);
        }
    }

    /**
     * A page is trusted only when the bridge is on and the current main-document URL passes the
     * host check. A null or empty URL counts as untrusted.
     */
    private boolean isCurrentPageTrusted() {
        if (!bridgeEnabled || currentPageUrl == null || currentPageUrl.isEmpty()) {
            return false;
        }
        return NativeBrowserUrlGuard.isTrustedBridgeHost(currentPageUrl);
    }

    /**
     * 在设备真实 WebView UA 后追加厂商标记，供 H5 识别 Android 容器（依赖 Bridge）。
     * 不修改原生 UA 前缀。
     */
    private String appendMindbackH5UserAgent(String defaultUa) {
        // The result is the same however often this runs: once the marker is present, the UA comes
        // back unchanged, so the suffix never stacks. A null or blank default gives just the
        // product, version and marker; otherwise they follow the original UA after a space.
        String ua = defaultUa == null ? "" : defaultUa.trim();
        if (ua.contains(H5_UA_MARKER)) {
            return ua;
        }
        if (ua.isEmpty()) {
            return H5_UA_PRODUCT + "/" + H5_UA_VERSION + " " + H5_UA_MARKER;
        }
        // 空格分段：.../224.0.0.0 <product>/<version> <marker>
        return ua + " " + H5_UA_PRODUCT + "/" + H5_UA_VERSION + " " + H5_UA_MARKER;
    }

    private void handleDeepLink(String url) {
        Log.d(TAG, "handleDeepLink traceId=" + debugTraceId + ", url=" + url);
        try {
            Intent intent;
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Log.d(TAG, "handleDeepLink started traceId=" + debugTraceId + ", url=" + url);
        } catch (Exception e) {
            Log.e(TAG, "handleDeepLink failed traceId=" + debugTraceId + ", url=" + url, e);
        }
    }

    /**
     * Waits 300 ms after a finish, then clears only if the flag is still pending, no newer load
     * has started and the WebView exists. Example: page A finishes as sequence 1 and schedules a
     * clear, and a redirect starts sequence 2 within 300 ms, so the sequence-1 task skips. When
     * the redirect target finishes, its own task clears history, and back then closes the activity
     * instead of returning to A.
     */
    private void clearInitialHistoryAfterStableLoad(WebView view, int triggerSequence) {
        if (!pendingInitialHistoryClear) {
            Log.d(TAG, "clearInitialHistory skip notPending traceId=" + debugTraceId
                    + ", sequence=" + triggerSequence
                    + ", pageLoadSequence=" + pageLoadSequence);
            return;
        }
        Log.d(TAG, "clearInitialHistory scheduled traceId=" + debugTraceId
                + ", sequence=" + triggerSequence
                + ", pageLoadSequence=" + pageLoadSequence);
        view.postDelayed(() -> {
            if (!pendingInitialHistoryClear
                    || triggerSequence != pageLoadSequence
                    || webView == null) {
                Log.d(TAG, "clearInitialHistory skip delayed traceId=" + debugTraceId
                        + ", sequence=" + triggerSequence
                        + ", pageLoadSequence=" + pageLoadSequence
                        + ", pendingInitialHistoryClear=" + pendingInitialHistoryClear
                        + ", webViewNull=" + (webView == null));
                return;
            }
            Log.d(TAG, "clearInitialHistory before traceId=" + debugTraceId
                    + ", sequence=" + triggerSequence
                    + ", canGoBack=" + webView.canGoBack()
                    + ", url=" + webView.getUrl());
            webView.clearHistory();
            // The flag drops only after a real clear, so later page finishes stop scheduling
            // clears.
            pendingInitialHistoryClear = false;
            Log.d(TAG, "clearInitialHistory after traceId=" + debugTraceId
                    + ", sequence=" + triggerSequence
                    + ", canGoBack=" + webView.canGoBack()
                    + ", url=" + webView.getUrl());
        }, 300);
    }

    /**
     * When there is page history, back steps one page. With none, including right after the
     * initial clear, the activity finishes.
     */
    private void handleBackAction() {
        Log.d(TAG, "handleBackAction traceId=" + debugTraceId
                + ", canGoBack=" + (webView != null && webView.canGoBack())
                + ", url=" + (webView != null ? webView.getUrl() : "null")
                + ", pendingInitialHistoryClear=" + pendingInitialHistoryClear
                + ", pageLoadSequence=" + pageLoadSequence);
        // 有历史则回退页面，无历史则关闭当前页面
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            Log.d(TAG, "finish from back traceId=" + debugTraceId);
            finish();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. dp2px(2) at density 2.625 gives
     * 5.25 + 0.5 = 5.75, so 5 px.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The same rounding in the other direction: 90 px at density 2.75 is about 32.7, plus 0.5
     * gives 33 dp.
     */
    private int px2dp(int px) {
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Locale.US keeps the digits ASCII in any device locale, for example
     * {"top":32,"right":0,"bottom":24,"left":0}.
     */
    private String getSafeAreaInsetsJson() {
        return String.format(Locale.US,
                "{\"top\":%d,\"right\":%d,\"bottom\":%d,\"left\":%d}",
                currentSafeAreaTopDp, currentSafeAreaRightDp,
                currentSafeAreaBottomDp, currentSafeAreaLeftDp);
    }

    /**
     * Used from the insets listener, which has no WebView argument. It is skipped while the view
     * does not exist yet.
     */
    private void injectSafeAreaInsets() {
        if (webView != null && isCurrentPageTrusted()) {
            injectSafeAreaInsets(webView);
        }
    }

    /**
     * Writes the dp values as px CSS custom properties under three sets of names. It stores them
     * on window.__MINDBACK_SAFE_AREA__ and fires a mindbackSafeAreaChange event, so pages can
     * react to changes without polling.
     */
    private void injectSafeAreaInsets(WebView view) {
        if (!isCurrentPageTrusted()) {
            return;
        }
        String jsCode = String.format(Locale.US,
                "(function(){try{"
                        + "var insets={top:%d,right:%d,bottom:%d,left:%d};"
                        + "var root=document.documentElement;"
                        + "if(!root){return;}"
                        + "root.style.setProperty('--sat-native',insets.top+'px');"
                        + "root.style.setProperty('--sar-native',insets.right+'px');"
                        + "root.style.setProperty('--sab-native',insets.bottom+'px');"
                        + "root.style.setProperty('--sal-native',insets.left+'px');"
                        + "root.style.setProperty('--sat',insets.top+'px');"
                        + "root.style.setProperty('--sar',insets.right+'px');"
                        + "root.style.setProperty('--sab',insets.bottom+'px');"
                        + "root.style.setProperty('--sal',insets.left+'px');"
                        + "root.style.setProperty('--mindback-safe-area-top',insets.top+'px');"
                        + "root.style.setProperty('--mindback-safe-area-right',insets.right+'px');"
                        + "root.style.setProperty('--mindback-safe-area-bottom',insets.bottom+'px');"
                        + "root.style.setProperty('--mindback-safe-area-left',insets.left+'px');"
                        + "window.__MINDBACK_SAFE_AREA__=insets;"
                        + "window.dispatchEvent(new CustomEvent('mindbackSafeAreaChange',{detail:insets}));"
                        + "}catch(e){}})();",
                currentSafeAreaTopDp,
                currentSafeAreaRightDp,
                currentSafeAreaBottomDp,
                currentSafeAreaLeftDp);

        // Run on the main thread, which evaluateJavascript needs, whichever thread called this
        // method.
        runOnUiThread(() -> view.evaluateJavascript(jsCode, null));
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy traceId=" + debugTraceId
                + ", activity=" + System.identityHashCode(this)
                + ", url=" + (webView != null ? webView.getUrl() : "null"));
        // The helpers are shut down and set to null, so a bridge call that arrives late finds them
        // unavailable.
        if (systemTtsHelper != null) {
            systemTtsHelper.shutdown();
            systemTtsHelper = null;
        }
        if (systemMicHelper != null) {
            systemMicHelper.shutdown();
            systemMicHelper = null;
        }
        // Denying the parked request gives the page's media request an answer before the activity
        // goes away.
        if (pendingWebPermissionRequest != null) {
            pendingWebPermissionRequest.deny();
            pendingWebPermissionRequest = null;
        }
        // stopLoading ends any load still in progress before destroy releases the WebView. The
        // field itself is not set to null.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    /** 去掉 mindback. 别名前缀，映射到 MindbackBridge 同名方法 */
    private static String normalizeDsMethod(String method) {
        // Trims the name, then strips one leading "mindback.", so " mindback.stopMicRecord " maps
        // to "stopMicRecord". Null becomes "", which falls to the unknown-method branch.
        if (method == null) {
            return "";
        }
        String m = method.trim();
        final String prefix = "mindback.";
        if (m.startsWith(prefix)) {
            return m.substring(prefix.length());
        }
        return m;
    }

    private static JSONObject parseDsArg(String argStr) {
        // Missing or malformed argument JSON becomes an empty object, so the stub id reads as ""
        // and data becomes an empty object.
        if (argStr == null || argStr.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(argStr);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The text is spliced in without parsing, so it must already be valid JSON.
     * "{\"success\":true}" becomes {"data":{"success":true}}, and empty or null becomes
     * {"data":null}.
     */
    private static String dsWrapRaw(String rawJson) {
        if (rawJson == null || rawJson.isEmpty()) {
            return "{\"data\":null}";
        }
        return "{\"data\":" + rawJson + "}";
    }

    /**
     * JSONObject escapes the message. If building the object fails, a fixed failure reply is
     * returned instead.
     */
    private static String dsWrapError(String message) {
        try {
            JSONObject data = new JSONObject();
            data.put("success", false);
            data.put("message", message);
            JSONObject wrapped = new JSONObject();
            wrapped.put("data", data);
            return wrapped.toString();
        } catch (Exception e) {
            return "{\"data\":{\"success\":false}}";
        }
    }

    /**
     * DSBridge 兼容（用法：_dsbridge.call(method,data).data；此处另暴露 MindbackDsBridge）。
     */
    public class DsBridgeInterface {

        /**
         * Single entry point for DSBridge-style calls, whether they come through a named object or
         * through onJsPrompt. It checks trust and availability, strips the alias prefix, and reads
         * _dscbstub and data from the argument JSON. It then dispatches by name to
         * JsBridgeInterface and wraps each reply as {data: ...}. Any exception becomes a wrapped
         * failure reply instead of reaching JavaScript.
         */
        @JavascriptInterface
        public String call(String method, String argStr) {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "dsBridge blocked: untrusted origin method=" + method);
                return dsWrapError("untrusted origin");
            }
            if (jsBridgeInterface == null) {
                return dsWrapError("bridge unavailable");
            }
            String m = normalizeDsMethod(method);
            JSONObject argObj = parseDsArg(argStr);
            // The stub name is the global callback the shim registered. Only
            // requestMicrophonePermission uses it, to answer later.
            String stubId = argObj.optString("_dscbstub", "");
            JSONObject data = argObj.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            try {
                switch (m) {
                    case "startMicRecord":
                        return dsWrapRaw(jsBridgeInterface.startMicRecord());
                    case "pauseMicRecord":
                        return dsWrapRaw(jsBridgeInterface.pauseMicRecord());
                    case "resumeMicRecord":
                        return dsWrapRaw(jsBridgeInterface.resumeMicRecord());
                    case "stopMicRecord":
                        return dsWrapRaw(jsBridgeInterface.stopMicRecord());
                    case "readMicRecord":
                    case "getMicRecordData":
                        // Both names lead to the same read. filePath defaults to "" when it is
                        // absent.
                        return dsWrapRaw(jsBridgeInterface.getMicRecordData(
                                data.optString("filePath", "")));
                    case "cancelMicRecord":
                        jsBridgeInterface.cancelMicRecord();
                        return dsWrapRaw("{\"success\":true}");
                    case "previewMicRecord":
                        jsBridgeInterface.previewMicRecord();
                        return dsWrapRaw("{\"success\":true}");
                    case "stopMicPreview":
                        jsBridgeInterface.stopMicPreview();
                        return dsWrapRaw("{\"success\":true}");
                    case "previewMicRecordEffect":
                        // The whole data object is passed as JSON text, and previewMicRecordEffect
                        // reads speed and pitch from it.
                        return dsWrapRaw(jsBridgeInterface.previewMicRecordEffect(data.toString()));
                    case "hasMicrophonePermission":
                        return dsWrapRaw(hasRecordAudioPermission()
                                ? "{\"success\":true}"
                                : "{\"success\":false}");
                    // Returns null data at once. The real result reaches the page later through
                    // the stub callback, when onMicPermissionResult runs.
                    case "requestMicrophonePermission":
                        addPendingMicStub(stubId);
                        requestMicrophonePermissionFromJs();
                        return "{\"data\":null}";
                    default:
                        Log.w(TAG, "dsBridge unknown method=" + m);
                        return "{\"data\":null}";
                }
            } catch (Exception e) {
                Log.e(TAG, "dsBridge call failed method=" + m, e);
                return dsWrapError("call failed");
            }
        }
    }

    /**
     * Methods exposed to the page as MindbackBridge. They run on a WebView background thread, so
     * any UI work is posted to the main thread with runOnUiThread. Methods that return data answer
     * with JSON text, built either from literals or by the helpers.
     */
    public class JsBridgeInterface {

        @JavascriptInterface
        public String getBridgeData() {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "getBridgeData blocked: untrusted origin traceId=" + debugTraceId
                        + ", currentPageUrl=" + currentPageUrl);
                // Untrusted pages get "{}" instead of the launch data.
                return "{}";
            }
            Log.d(TAG, "getBridgeData ok traceId=" + debugTraceId
                    + ", currentPageUrl=" + currentPageUrl
                    + ", bridgeDataLength=" + bridgeData.length());
            return bridgeData;
        }

        @JavascriptInterface
        public String getSafeAreaInsets() {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "getSafeAreaInsets blocked: untrusted origin traceId=" + debugTraceId);
                // Untrusted pages get all zeros instead of the real insets.
                return "{\"top\":0,\"right\":0,\"bottom\":0,\"left\":0}";
            }
            return getSafeAreaInsetsJson();
        }

        @JavascriptInterface
        public void closePage() {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "closePage blocked: untrusted origin traceId=" + debugTraceId);
                return;
            }
            // finish is posted because it has to run on the main thread.
            runOnUiThread(() -> finish());
        }

        @JavascriptInterface
        public void requestMicrophonePermission() {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "requestMicrophonePermission blocked: untrusted origin");
                return;
            }
            requestMicrophonePermissionFromJs();
        }

        @JavascriptInterface
        public String hasMicrophonePermission() {
            // Returns the strings "true" or "false", which the shim turns into a boolean for
            // pages.
            return hasRecordAudioPermission() ? "true" : "false";
        }

        @JavascriptInterface
        public String startMicRecord() {
            if (!isCurrentPageTrusted()) {
                return "{\"success\":false,\"message\":\"untrusted origin\"}";
            }
            // A missing permission starts the permission flow and fails this call. The page has to
            // call again once the permission is granted.
            if (!hasRecordAudioPermission()) {
                requestMicrophonePermissionFromJs();
                return "{\"success\":false,\"message\":\"need microphone permission\"}";
            }
            if (systemMicHelper == null) {
                return "{\"success\":false,\"message\":\"mic unavailable\"}";
            }
            return systemMicHelper.start();
        }

        @JavascriptInterface
        public String pauseMicRecord() {
            if (systemMicHelper == null) {
                return "{\"success\":false,\"message\":\"mic unavailable\"}";
            }
            return systemMicHelper.pause();
        }

        @JavascriptInterface
        public String resumeMicRecord() {
            if (systemMicHelper == null) {
                return "{\"success\":false,\"message\":\"mic unavailable\"}";
            }
            return systemMicHelper.resume();
        }

        @JavascriptInterface
        public String stopMicRecord() {
            if (systemMicHelper == null) {
                return "{\"success\":false,\"message\":\"mic unavailable\"}";
            }
            return systemMicHelper.stop();
        }

        @JavascriptInterface
        public String getMicRecordData(String filePath) {
            if (!isCurrentPageTrusted()) {
                return "{\"success\":false,\"message\":\"untrusted origin\"}";
            }
            if (systemMicHelper == null) {
                return "{\"success\":false,\"message\":\"mic unavailable\"}";
            }
            return systemMicHelper.readData(filePath);
        }

        @JavascriptInterface
        public void cancelMicRecord() {
            if (systemMicHelper != null) {
                systemMicHelper.cancel();
            }
        }

        @JavascriptInterface
        public void previewMicRecord() {
            if (systemMicHelper != null) {
                runOnUiThread(() -> systemMicHelper.preview());
            }
        }

        @JavascriptInterface
        public void stopMicPreview() {
            if (systemMicHelper != null) {
                runOnUiThread(() -> systemMicHelper.stopPreview());
            }
        }

        @JavascriptInterface
        public String previewMicRecordEffect(String effect) {
            if (systemMicHelper == null) {
                return "{\"success\":false,\"message\":\"mic unavailable\"}";
            }
            // A default of 1 applies to any field that is absent, and to both fields when the JSON
            // is malformed. For example, {"speed":1.5} gives speed 1.5 and pitch 1.
            float speed = 1f;
            float pitch = 1f;
            try {
                if (effect != null && !effect.isEmpty()) {
                    JSONObject o = new JSONObject(effect);
                    speed = (float) o.optDouble("speed", 1d);
                    pitch = (float) o.optDouble("pitch", 1d);
                }
            } catch (Exception ignored) {
            }
            return systemMicHelper.previewEffect(speed, pitch)
                    ? "{\"success\":true}"
                    : "{\"success\":false}";
        }

        @JavascriptInterface
        public void share(String title, String content, String url) {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "share blocked: untrusted origin traceId=" + debugTraceId);
                return;
            }
            runOnUiThread(() -> {
                try {
                    String safeTitle = title == null ? "" : title.trim();
                    String safeContent = content == null ? "" : content.trim();
                    String safeUrl = url == null ? "" : url.trim();

                    // The share text is the content, then the url on a new line when both exist.
                    // Either one alone is used as it is, and when both are empty the text is
                    // empty.
                    StringBuilder shareText = new StringBuilder();
                    if (!safeContent.isEmpty()) {
                        shareText.append(safeContent);
                    }
                    if (!safeUrl.isEmpty()) {
                        if (shareText.length() > 0) {
                            shareText.append("\n");
                        }
                        shareText.append(safeUrl);
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    if (!safeTitle.isEmpty()) {
                        shareIntent.putExtra(Intent.EXTRA_TITLE, safeTitle);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, safeTitle);
                    }
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());

                    // The chooser title is the trimmed title, which may be empty.
                    Intent chooser = Intent.createChooser(shareIntent, safeTitle);
                    startActivity(chooser);
                    Log.d(TAG, "share chooser started traceId=" + debugTraceId);
                } catch (Exception e) {
                    Log.e(TAG, "share failed traceId=" + debugTraceId, e);
                }
            });
        }

        @JavascriptInterface
        public void shareImage(String title, String content, String dataUrl) {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "shareImage blocked: untrusted origin traceId=" + debugTraceId);
                return;
            }
            runOnUiThread(() -> {
                try {
                    String safeTitle = title == null ? "" : title.trim();
                    String safeContent = content == null ? "" : content.trim();
                    String safeDataUrl = dataUrl == null ? "" : dataUrl.trim();
                    if (safeDataUrl.isEmpty()) {
                        Log.w(TAG, "share image skipped: empty dataUrl traceId=" + debugTraceId);
                        return;
                    }

                    // The part before the first comma is the data URL header. A header that
                    // mentions image/jpeg or image/jpg gives JPEG; anything else gives PNG. For
                    // example, "data:image/jpeg;base64,..." yields image/jpeg and .jpg, while a
                    // string with no comma is decoded whole as base64 and treated as PNG.
                    int commaIndex = safeDataUrl.indexOf(',');
                    String header = commaIndex >= 0 ? safeDataUrl.substring(0, commaIndex) : "";
                    String mimeType = header.contains("image/jpeg") || header.contains("image/jpg")
                            ? "image/jpeg"
                            : "image/png";
                    String extension = "image/jpeg".equals(mimeType) ? ".jpg" : ".png";
                    String base64Data = commaIndex >= 0 ? safeDataUrl.substring(commaIndex + 1) : safeDataUrl;
                    // Base64.decode throws on malformed input. The catch below logs the error, and
                    // nothing is shared.
                    byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);

                    // Images go to a subfolder of the app cache. The millisecond timestamp in the
                    // file name keeps files from repeated shares apart.
                    File shareDir = new File(getCacheDir(), "shared_images");
                    if (!shareDir.exists() && !shareDir.mkdirs()) {
                        Log.w(TAG, "share image cache dir create failed traceId=" + debugTraceId);
                        return;
                    }

                    File imageFile = new File(shareDir, "mindback-worldcup-" + System.currentTimeMillis() + extension);
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        fos.write(imageBytes);
                    }

                    // The authority has to match a FileProvider configured for this package;
                    // otherwise getUriForFile throws and the share is logged as failed.
                    Uri imageUri = FileProvider.getUriForFile(
                            NativeBrowserActivity.this,
                            getPackageName() + ".fileprovider",
                            imageFile
                    );

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(mimeType);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The ClipData, plus the read flag on both the share intent and the chooser,
                    // lets the receiving app open the content URI.
                    shareIntent.setClipData(ClipData.newRawUri(safeTitle, imageUri));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (!safeTitle.isEmpty()) {
                        shareIntent.putExtra(Intent.EXTRA_TITLE, safeTitle);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, safeTitle);
                    }
                    if (!safeContent.isEmpty()) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, safeContent);
                    }

                    Intent chooser = Intent.createChooser(shareIntent, safeTitle);
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(chooser);
                    Log.d(TAG, "share image chooser started traceId=" + debugTraceId);
                } catch (Exception e) {
                    Log.e(TAG, "share image failed traceId=" + debugTraceId, e);
                }
            });
        }

        @JavascriptInterface
        public String listTtsVoices() {
            Log.i(TAG, "listTtsVoices called traceId=" + debugTraceId
                    + ", currentPageUrl=" + currentPageUrl
                    + ", bridgeEnabled=" + bridgeEnabled
                    + ", helperNull=" + (systemTtsHelper == null));
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "listTtsVoices blocked: untrusted origin traceId=" + debugTraceId
                        + ", currentPageUrl=" + currentPageUrl);
                return "{\"success\":false,\"voices\":[],\"message\":\"untrusted origin\"}";
            }
            if (systemTtsHelper == null) {
                Log.w(TAG, "listTtsVoices abort: tts helper null traceId=" + debugTraceId);
                return "{\"success\":false,\"voices\":[],\"message\":\"tts unavailable\"}";
            }
            // The helper's JSON is returned unchanged and is also logged in full.
            String voicesJson = systemTtsHelper.listVoicesJson();
            Log.i(TAG, "listTtsVoices result traceId=" + debugTraceId
                    + ", length=" + voicesJson.length()
                    + ", payload=" + voicesJson);
            return voicesJson;
        }

        @JavascriptInterface
        public void previewTts(String text) {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "previewTts blocked: untrusted origin traceId=" + debugTraceId);
                return;
            }
            if (systemTtsHelper == null) {
                Log.w(TAG, "previewTts skipped: tts unavailable traceId=" + debugTraceId);
                return;
            }
            // preview waits for the engine's onInit, which arrives on the main thread: wait here,
            // on the bridge thread, as synthesizeTts does.
            systemTtsHelper.preview(text);
        }

        @JavascriptInterface
        public String synthesizeTts(String text) {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "synthesizeTts blocked: untrusted origin traceId=" + debugTraceId);
                return "{\"success\":false,\"message\":\"untrusted origin\"}";
            }
            if (systemTtsHelper == null) {
                return "{\"success\":false,\"message\":\"tts unavailable\"}";
            }
            return systemTtsHelper.synthesize(text);
        }

        @JavascriptInterface
        public void stopTts() {
            if (!isCurrentPageTrusted()) {
                Log.w(TAG, "stopTts blocked: untrusted origin traceId=" + debugTraceId);
                return;
            }
            if (systemTtsHelper == null) {
                return;
            }
            // stop runs on the main thread, unlike synthesizeTts and previewTts, which call the
            // helper on the bridge thread.
            runOnUiThread(() -> systemTtsHelper.stop());
        }
    }
}

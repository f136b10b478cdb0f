/*
 * Shows a captcha page inside an IXYWebView sized to fit the window, and turns the page's scheme
 * callbacks and load failures into results for the caller's CaptchaResultListener. onCreateView
 * builds the view tree, registers the bridges, assembles captchaUrl from the Option in the
 * CaptchaData, writes that URL into the bundled fallback HTML, installs CaptchaWebViewClient and
 * starts the load. onWindowFocusChanged then sizes the web view once. The client forwards URL
 * overrides to WalifySchemeParser and arms a timeout on each page start that isSkippedUrl does not
 * exclude; that timeout either reloads or closes. On every error the client passes the failing URL
 * to onLoadError, which swaps in the fallback page when the URL contains URL_MARKER, and then
 * reports a network error. Layout and client share webView, schemeParser, captchaUrl,
 * fallbackHtml, scale and the main-thread handler, and destroy tears all of it down.
 */
package com.lorvodex.tiny.walify.internal.layout.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.tiny.R;
import com.lorvodex.tiny.Tiny;
import com.lorvodex.tiny.internal.ActivityUtils;
import com.lorvodex.tiny.internal.BaseLayout;
import com.lorvodex.tiny.internal.BooleanAccessor;
import com.lorvodex.tiny.internal.ByteMixer;
import com.lorvodex.tiny.internal.ByteTransform;
import com.lorvodex.tiny.internal.CaptchaOverlayManager;
import com.lorvodex.tiny.internal.ConfigKeys;
import com.lorvodex.tiny.internal.ContainsUtils;
import com.lorvodex.tiny.internal.DisplayInfo;
import com.lorvodex.tiny.internal.EmptyChecks;
import com.lorvodex.tiny.internal.ErrorInfo;
import com.lorvodex.tiny.internal.FieldLookup;
import com.lorvodex.tiny.internal.FlagUtils;
import com.lorvodex.tiny.internal.MainLooper;
import com.lorvodex.tiny.internal.ReflectionUtil;
import com.lorvodex.tiny.internal.RequestUrls;
import com.lorvodex.tiny.internal.Scheduler2;
import com.lorvodex.tiny.internal.SslErrorFormatter;
import com.lorvodex.tiny.internal.SslHandlerUtils;
import com.lorvodex.tiny.internal.StringBuilders;
import com.lorvodex.tiny.internal.UriUtils;
import com.lorvodex.tiny.internal.ViewBinder;
import com.lorvodex.tiny.internal.ViewFinder;
import com.lorvodex.tiny.internal.WindowUtils;
import com.lorvodex.tiny.walify.CaptchaData;
import com.lorvodex.tiny.walify.CaptchaResultListener;
import com.lorvodex.tiny.walify.Option;
import com.lorvodex.tiny.walify.WalifySchemeParser;
import com.lorvodex.tiny.walify.data.ConfirmResult;
import com.lorvodex.xywebview.IXYWebView;
import com.lorvodex.xywebview.client.IXYWebViewClient;
import com.lorvodex.xywebview.entities.HideScrollbarMode;
import com.lorvodex.xywebview.entities.XYClientCertRequest;
import com.lorvodex.xywebview.entities.XYHttpAuthHandler;
import com.lorvodex.xywebview.entities.XYSslError;
import com.lorvodex.xywebview.entities.XYSslErrorHandler;
import com.lorvodex.xywebview.entities.XYWebResourceError;
import com.lorvodex.xywebview.entities.XYWebResourceResponse;
import com.lorvodex.xywebview.entities.XYWebSettings;
import com.lorvodex.xywebview.interfaces.IXYWebViewBridge;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WebCaptchaLayout extends BaseLayout {
    /**
     * Default main URL, passed as the first argument of option.getMainUrl. It is built once in the
     * static initialiser below and is shared by every instance.
     */
    public static final String DEFAULT_MAIN_URL;
    /**
     * Substring that a failing URL must contain before onLoadError replaces the page with the
     * fallback HTML. It is also passed as the third argument of option.getMainUrl when captchaUrl
     * is built.
     */
    public static final String URL_MARKER;
    /**
     * Root view looked up in onCreateView. onWindowFocusChanged reads its measured height, and
     * destroy empties it and sets it to null.
     */
    public ConstraintLayout rootLayout;
    /**
     * Web view created in onCreateView with the hosting Activity. destroy calls destroyView on it
     * and then sets it to null, so code that runs after destroy must not dereference it.
     */
    public IXYWebView webView;
    /**
     * Created in onCreateView from the option's uuid. URL overrides, error reports, timeouts and
     * closes all go through it, so it has to exist before the first load starts.
     */
    public WalifySchemeParser schemeParser;
    /**
     * Full captcha address assembled in onCreateView. It is loaded first there, and onTimeout
     * loads it again on each retry.
     */
    public String captchaUrl;
    /**
     * Last scale reported through either onScaleChanged overload. onWindowFocusChanged multiplies
     * it by the fit factor to get the initial scale percentage.
     */
    public float scale;
    /**
     * When true, onLoadError does nothing and no fallback page is loaded. The constructor sets it
     * to false.
     */
    public boolean fallbackDisabled;
    /**
     * Handler bound to the main looper. It runs the delayed page timeouts and any fallback loads
     * posted from other threads, and destroy removes everything queued on it.
     */
    public final Handler handler;
    /**
     * Limits the sizing in onWindowFocusChanged to its first call.
     */
    public boolean focusHandled;
    /**
     * HTML for the fallback page. The constructor builds it, and onCreateView then replaces a
     * fixed token in it with captchaUrl, so the fallback page only contains the URL after
     * onCreateView has run.
     */
    public String fallbackHtml;
    public boolean errorShown;

    // Decoded string constants
    static {
        // Builds DEFAULT_MAIN_URL. ByteMixer.instance.apply returns an array, fixed XOR, add and
        // rotate steps at given indices modify it in place, and the result is read as UTF-8. The
        // steps touch indices 0 to 7, so apply must return at least eight bytes here.
        byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        ByteTransform transform = ByteMixer.instance;
        byte[] bs = transform.apply(bytes, bytes1);
        // A compound XOR on a byte narrows the result back to 8 bits, so only the low byte 0x8e of
        // the int constant has any effect. The same holds for every 0xffffffXX constant in this
        // class.
        bs[0] ^= 0xffffff8e;
        // Rotates the byte right by one bit. The mask with 0xff stops sign extension, and the cast
        // keeps the low 8 bits. For 0x81: 129 >>> 1 is 0x40 and 129 << 7 is 0x4080, their OR is
        // 0x40C0, and the cast leaves 0xC0.
        int i = bs[6] & 0xff;
        bs[6] = (byte) (i >>> 1 | i << 7);
        // Byte addition wraps modulo 256, so adding 5 to 0xFE gives 0x03.
        bs[3] += 5;
        bs[2] += 14;
        int i1 = bs[4] & 0xff;
        bs[4] = (byte) (i1 >>> 3 | i1 << 5);
        bs[7] ^= 0x7c;
        bs[5] ^= 0xe;
        bs[1] ^= 0xfffffffb;
        Charset charset = StandardCharsets.UTF_8;
        DEFAULT_MAIN_URL = new String(bs, charset);
        // URL_MARKER comes from a second apply result. Its steps index 0 to 16, so that array must
        // hold at least 17 bytes.
        byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                "".getBytes(StandardCharsets.ISO_8859_1));
        int i2 = bs1[1] & 0xff;
        bs1[1] = (byte) (i2 >>> 1 | i2 << 7);
        bs1[4] += 111;
        bs1[9] -= 64;
        bs1[2] -= 47;
        bs1[14] ^= 0xffffff91;
        bs1[7] ^= 0x15;
        bs1[11] -= 64;
        bs1[12] -= 21;
        bs1[10] ^= 0xffffffd1;
        int i3 = bs1[15] & 0xff;
        bs1[15] = (byte) (i3 >>> 3 | i3 << 5);
        bs1[13] ^= 0x15;
        bs1[3] += 111;
        int i4 = bs1[8] & 0xff;
        // A left rotate by one bit, written as i >>> 7 | i << 1. A right rotate by k equals a left
        // rotate by 8 - k, so both spellings appear in this class.
        bs1[8] = (byte) (i4 >>> 7 | i4 << 1);
        bs1[0] ^= 0xffffffd1;
        int i5 = bs1[6] & 0xff;
        bs1[6] = (byte) (i5 >>> 7 | i5 << 1);
        bs1[5] ^= 0xffffffc0;
        int i6 = bs1[16] & 0xff;
        bs1[16] = (byte) (i6 >>> 1 | i6 << 7);
        Charset charset1 = StandardCharsets.UTF_8;
        URL_MARKER = new String(bs1, charset1);
    }

    /**
     * Prepares only the state that needs no Activity: the main-looper handler, the focus flag and
     * the fallback HTML. The view tree and the web view are created later, in onCreateView.
     */
    public WebCaptchaLayout(Application application) {
        super(application);
        int i = 0;
        fallbackDisabled = false;
        // The handler is tied to MainLooper.get(), so every Runnable posted through it runs on
        // that looper's thread, whichever thread posts it.
        Looper looper = MainLooper.get();
        handler = new Handler(looper);
        focusHandled = false;
        // The fallback HTML starts from ByteMixer.expand with 2111 as its first argument. The loop
        // then XORs bytes 0 to 4227 with 0x2d, so expand must return at least 4228 bytes or the
        // loop throws ArrayIndexOutOfBoundsException.
        byte[] bs = ByteMixer.expand(2111,
                ""
                .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
        for (; i < 4228; i++) {
            bs[i] ^= 0x2d;
        }
        Charset charset = StandardCharsets.UTF_8;
        // The bytes are read as UTF-8, so multi-byte sequences can make the string shorter than
        // 4228 characters.
        fallbackHtml = new String(bs, charset);
    }

    /**
     * Encodes a query parameter value. It calls ConfigKeys.encodeWithCharset with the value and a
     * charset name derived below; if that call throws UnsupportedEncodingException, it retries
     * with ConfigKeys.encodeDefault and the value alone. Any other Throwable propagates, which is
     * why the method declares throws Throwable.
     */
    public static String encode(String s) throws Throwable {
        try {
            // The invoker takes its arguments as an Object array: slot 0 holds the value and slot
            // 1 the charset name.
            Object[] os = new Object[2];
            os[0] = s;
            byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            int i = bs[3] & 0xff;
            bs[3] = (byte) (i >>> 7 | i << 1);
            bs[2] ^= 0xffffffa8;
            bs[1] -= 104;
            bs[4] ^= 0xffffffc9;
            bs[0] += 63;
            Charset charset = StandardCharsets.UTF_8;
            os[1] = new String(bs, charset);
            return ConfigKeys.encodeWithCharset.invoke(os);
        } catch (UnsupportedEncodingException e) {
            // Reached only for UnsupportedEncodingException. Other failures of the first call are
            // not caught here.
            return ConfigKeys.encodeDefault.invoke(s);
        }
    }

    /**
     * Returns one of two fixed strings, chosen by Tiny.isInChina(). onCreateView passes the result
     * as the second argument of option.getMainUrl. The string is rebuilt on each call, so the
     * choice follows the region check at the moment onCreateView runs.
     */
    private static String getCaBaseUrl() {
        // In this branch the steps adjust indices 0 to 18, so apply must return at least 19 bytes.
        if (Tiny.isInChina()) {
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            bs[8] ^= 0x7e;
            bs[1] ^= 0x7e;
            bs[11] ^= 0x7e;
            bs[3] -= 25;
            int i = bs[17] & 0xff;
            bs[17] = (byte) (i >>> 6 | i << 2);
            bs[15] ^= 0x44;
            bs[5] -= 25;
            bs[7] ^= 0xffffffe7;
            bs[12] ^= 0x44;
            int i1 = bs[14] & 0xff;
            bs[14] = (byte) (i1 >>> 1 | i1 << 7);
            bs[9] -= 68;
            bs[13] ^= 0x7e;
            int i2 = bs[6] & 0xff;
            bs[6] = (byte) (i2 >>> 6 | i2 << 2);
            bs[0] -= 126;
            int i3 = bs[4] & 0xff;
            bs[4] = (byte) (i3 >>> 6 | i3 << 2);
            int i4 = bs[18] & 0xff;
            bs[18] = (byte) (i4 >>> 1 | i4 << 7);
            int i5 = bs[2] & 0xff;
            bs[2] = (byte) (i5 >>> 4 | i5 << 4);
            bs[10] += 126;
            bs[16] -= 68;
            Charset charset = StandardCharsets.UTF_8;
            return new String(bs, charset);
        }
        // Other branch: the steps adjust indices 0 to 14, so this array needs at least 15 bytes.
        byte[] bytes = ""
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
        bs[6] -= 85;
        int i = bs[7] & 0xff;
        bs[7] = (byte) (i >>> 4 | i << 4);
        int i1 = bs[5] & 0xff;
        bs[5] = (byte) (i1 >>> 2 | i1 << 6);
        bs[13] += 39;
        bs[8] ^= 0x42;
        bs[11] ^= 0xffffffde;
        int i2 = bs[14] & 0xff;
        bs[14] = (byte) (i2 >>> 2 | i2 << 6);
        bs[4] -= 66;
        bs[0] ^= 0x55;
        bs[12] -= 34;
        int i3 = bs[2] & 0xff;
        bs[2] = (byte) (i3 >>> 2 | i3 << 6);
        bs[1] ^= 0x27;
        bs[9] ^= 0x42;
        bs[3] ^= 0xffffffde;
        bs[10] -= 85;
        Charset charset = StandardCharsets.UTF_8;
        return new String(bs, charset);
    }

    /**
     * Tears the layout down in a fixed order: queued callbacks, the view tree, the web view, the
     * shared overlay references, the overlay window, the view bindings, and finally the detach
     * from the context. Any Throwable from these steps is rethrown unchanged through rethrow. The
     * one exception is a failure while removing the overlay window, which is swallowed.
     */
    @Override
    public void destroy() {
        try {
            // Pending page timeouts and fallback loads would reach the web view released below.
            handler.removeCallbacksAndMessages(null);
            // Each field is copied to a local before its null check. A second destroy call
            // therefore finds null fields and skips these steps.
            ConstraintLayout rootLayout = this.rootLayout;
            if (rootLayout != null) {
                rootLayout.removeAllViews();
                this.rootLayout = null;
            }
            IXYWebView webView = this.webView;
            if (webView != null) {
                // destroyView releases the engine's view. The field is then set to null, so a
                // repeated destroy does not touch it again.
                webView.destroyView();
                this.webView = null;
            }
            // Both static references in CaptchaOverlayManager are cleared under the class lock.
            // Code that also synchronizes on CaptchaOverlayManager.class sees them cleared
            // together.
            synchronized (CaptchaOverlayManager.class) {
                CaptchaOverlayManager.layoutRef = null;
                CaptchaOverlayManager.activityRef = null;
                try {
                    // Gets a WindowManager through ReflectionUtil.getService with a derived
                    // service name and removes this layout from it. This runs inside the lock, so
                    // other holders of the lock see the references and the window go away as one
                    // step.
                    Context context = ViewFinder.contextOf(this);
                    byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
                    byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                    byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
                    int i = bs[2] & 0xff;
                    bs[2] = (byte) (i >>> 6 | i << 2);
                    bs[3] ^= 0xffffff8b;
                    int i1 = bs[4] & 0xff;
                    bs[4] = (byte) (i1 >>> 3 | i1 << 5);
                    bs[1] -= 4;
                    bs[5] ^= 0xffffff8b;
                    bs[0] -= 19;
                    Charset charset = StandardCharsets.UTF_8;
                    WindowUtils.removeView((WindowManager) ReflectionUtil.getService(context, new String(bs, charset)), this);
                } catch (Throwable ignored) {
                    // Removing the overlay window is best effort.
                }
            }
            // ViewBinder.release and detach run after the window removal. ViewFinder.contextOf is
            // called again here because the earlier context value was local to the inner try
            // block.
            ViewBinder.release.invoke(this);
            detach(ViewFinder.contextOf(this));
        } catch (Throwable undeclared) {
            // rethrow throws the original Throwable without wrapping it. The throw keyword only
            // tells the compiler that the method ends here.
            throw rethrow(undeclared);
        }
    }

    /**
     * Reports message to schemeParser with the NETWORK_ERROR result code. Every error callback of
     * CaptchaWebViewClient ends here, after it has passed the failing URL to onLoadError.
     */
    public void notifyNetworkError(String message) {
        schemeParser.notifyError(message, ConfirmResult.NETWORK_ERROR.code);
    }

    /**
     * The inflated layout must contain a ConstraintLayout with id captcha_webview_root and a
     * FrameLayout with id captcha_webview, because onCreateView casts its lookups to those types.
     */
    @Override
    public int getLayoutResourceId() {
        return R.layout.walify_captcha_webview;
    }

    // Fits the 322x376 dp captcha into the available space once, scaling the page down if needed.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // focusHandled is set on the first call whether or not focus was gained. Sizing therefore
        // happens at most once, and only when that first call reports focus.
        if (!focusHandled) {
            focusHandled = true;
            if (hasFocus) {
                IXYWebView webView = this.webView;
                // A null webView means onCreateView has not run yet or destroy already has, and
                // sizing is skipped.
                if (webView != null) {
                    // Target size in pixels, rounded to the nearest pixel: at density 2.0 it is
                    // 644 by 752, and at 3.0 it is 966 by 1128.
                    float density = DisplayInfo.metrics.density;
                    int i = (int) (322.0F * density + 0.5F);
                    int i1 = (int) (density * 376.0F + 0.5F);
                    int measuredWidth = webView.getMeasuredWidth();
                    float f1;
                    // Width factor: with a target width of 644 and a measured width of 600, f1 is
                    // 600 / 644, about 0.932. If the web view is at least as wide as the target,
                    // its width is capped at the target and f1 is 1.
                    if (measuredWidth < i) {
                        f1 = (float) measuredWidth / i;
                    } else {
                        measuredWidth = i;
                        f1 = 1.0F;
                    }
                    // The height budget is 95% of the root's measured height, truncated, so a 700
                    // px root gives 665.
                    int i2 = (int) (rootLayout.getMeasuredHeight() * 0.95F);
                    float f2;
                    // When the budget is below the target height, the smaller factor wins. Example
                    // at density 2.0, width 600, root 700: f4 = 665 / 752, about 0.884, is below
                    // 0.932. The size becomes 569 by 665 (644 / 752 * 665, truncated) and f1
                    // becomes 0.884.
                    if (i2 < i1) {
                        float f3 = i2;
                        f2 = i1;
                        float f4 = f3 / f2;
                        if (f4 < f1) {
                            measuredWidth = (int) (i / f2 * f3);
                            i1 = i2;
                            f1 = f4;
                        } else {
                            // Here the height is not the limit, so it follows the width at the
                            // target aspect ratio. Width 600 with a 740 px root gives a budget of
                            // 703 and f4 about 0.935, so the height is 752 / 644 * 600, which
                            // truncates to 700.
                            i1 = (int) (f2 / i * measuredWidth);
                        }
                    } else if (f1 != 1.0F) {
                        f2 = i1;
                        i1 = (int) (f2 / i * measuredWidth);
                    }
                    // Only a reduced fit changes the initial scale. It is the last reported scale
                    // times the fit factor, as a percentage: scale 2.0 with factor 0.884 gives
                    // (int) 176.8, which is 176.
                    if (f1 != 1.0F) {
                        this.webView.setInitialScale((int) (scale * f1 * 100.0F));
                    }
                    // Applies the computed size to the web view's existing layout params. These
                    // are the FrameLayout.LayoutParams set when onCreateView added the view.
                    ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
                    layoutParams.width = measuredWidth;
                    layoutParams.height = i1;
                    this.webView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Loads fallbackHtml into the web view as inline data. Two derived strings are the third and
     * fourth arguments of loadDataWithBaseURL, and the first and last arguments are null.
     * onLoadError posts this method to handler when it is called off the main looper, so the load
     * always happens on the main looper.
     */
    private void loadFallbackPage() {
        IXYWebView webView = this.webView;
        // fallbackHtml is read when the task runs, not when it was posted. If onCreateView
        // finished first, the task uses the version with captchaUrl substituted.
        String html = this.fallbackHtml;
        byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        ByteTransform transform = ByteMixer.instance;
        byte[] bs = transform.apply(bytes, bytes1);
        int i = bs[2] & 0xff;
        bs[2] = (byte) (i >>> 5 | i << 3);
        bs[8] ^= 0xffffffce;
        bs[4] ^= 0x5d;
        bs[5] ^= 0x37;
        bs[6] ^= 0x51;
        bs[7] += 55;
        bs[0] -= 93;
        int i1 = bs[3] & 0xff;
        bs[3] = (byte) (i1 >>> 7 | i1 << 1);
        bs[1] -= 81;
        Charset charset = StandardCharsets.UTF_8;
        String s = new String(bs, charset);
        byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                "".getBytes(StandardCharsets.ISO_8859_1));
        int i2 = bs1[2] & 0xff;
        bs1[2] = (byte) (i2 >>> 6 | i2 << 2);
        bs1[3] ^= 0x67;
        bs1[4] ^= 0xffffffe6;
        bs1[0] += 26;
        bs1[1] -= 102;
        Charset charset1 = StandardCharsets.UTF_8;
        webView.loadDataWithBaseURL(null, html, s, new String(bs1, charset1), null);
    }

    /**
     * Forwards the Activity to the web view, with null as the second argument. webView must
     * already exist, so this relies on onCreateView having run first.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        webView.activityCreate(activity, null);
    }

    /**
     * Builds everything the captcha needs, in an order that later steps depend on: find the root;
     * create the web view and register its bridges; add it to the container; create the result
     * listener and schemeParser; assemble captchaUrl; write that URL into fallbackHtml; apply
     * settings and the client; and only then load the URL. Loading comes last, so the first page
     * start and any early error already find schemeParser, the client and the updated fallback
     * page. Any Throwable is rethrown unchanged.
     */
    @Override
    public void onCreateView(Activity activity, LayoutInflater inflater, View view) {
        try {
            Object[] os = new Object[1];
            int captcha_webview_root = R.id.captcha_webview_root;
            FieldLookup<View> rootFinder = ViewFinder.findViewById;
            os[0] = captcha_webview_root;
            // ViewFinder.findViewById takes the layout and an Object array holding the id. The
            // cast fails if that id is not a ConstraintLayout in walify_captcha_webview.
            rootLayout = (ConstraintLayout) rootFinder.invoke(this, os);
            // The web view is created with the Activity, not with the Application the layout was
            // built from. The false argument is passed as is.
            IXYWebView view1 = IXYWebView.Companion.createWebView(activity, false);
            this.webView = view1;
            // Registers getWebViewBridge under one derived name, mounts a bridge method under a
            // second, and registers getWebViewBridgeV3 under a third. All three happen before any
            // URL is loaded.
            IXYWebViewBridge webViewBridge = view1.getWebViewBridge();
            byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs = transform.apply(bytes, bytes1);
            bs[1] -= 111;
            bs[8] ^= 0xffffffcb;
            bs[6] += 126;
            bs[3] -= 53;
            int i = bs[4] & 0xff;
            bs[4] = (byte) (i >>> 7 | i << 1);
            bs[0] ^= 0xffffffc5;
            bs[2] ^= 0xffffff82;
            bs[5] ^= 0x6f;
            int i1 = bs[7] & 0xff;
            bs[7] = (byte) (i1 << 3 | i1 >>> 5);
            Charset charset = StandardCharsets.UTF_8;
            view1.addBridge(webViewBridge, new String(bs, charset));
            IXYWebView webView = this.webView;
            byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs1[5] ^= 0xffffffa8;
            bs1[4] -= 69;
            int i2 = bs1[0] & 0xff;
            bs1[0] = (byte) (i2 >>> 4 | i2 << 4);
            bs1[2] ^= 0x5a;
            bs1[3] += 127;
            int i3 = bs1[1] & 0xff;
            bs1[1] = (byte) (i3 >>> 7 | i3 << 1);
            Charset charset1 = StandardCharsets.UTF_8;
            webView.mountBridgeMethod(new String(bs1, charset1));
            IXYWebView webView1 = this.webView;
            IXYWebViewBridge webViewBridgeV3 = webView1.getWebViewBridgeV3();
            byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs2[5] -= 84;
            bs2[7] -= 29;
            int i4 = bs2[6] & 0xff;
            bs2[6] = (byte) (i4 >>> 2 | i4 << 6);
            int i5 = bs2[0] & 0xff;
            bs2[0] = (byte) (i5 >>> 4 | i5 << 4);
            bs2[2] ^= 0x7d;
            bs2[3] ^= 0x1d;
            bs2[4] -= 125;
            bs2[8] ^= 0xffffff85;
            bs2[1] ^= 0xffffffac;
            Charset charset2 = StandardCharsets.UTF_8;
            webView1.addBridge(webViewBridgeV3, new String(bs2, charset2));
            Object[] os1 = new Object[1];
            int captcha_webview = R.id.captcha_webview;
            FieldLookup<View> frameFinder = ViewFinder.findViewById;
            os1[0] = captcha_webview;
            // The captcha_webview FrameLayout hosts the web view. -1 by -1 is MATCH_PARENT in both
            // directions; onWindowFocusChanged later overwrites the width and height on these
            // params.
            FrameLayout layout1 = (FrameLayout) frameFinder.invoke(this, os1);
            Object[] os2 = {this.webView, new FrameLayout.LayoutParams(-1, -1)};
            // ViewBinder.addView takes the container and an array holding the child and its
            // params.
            ViewBinder.addView.invoke(layout1, os2);
            // Tells the web view about the Activity right after it joins the view tree, with null
            // as the second argument, as in onActivityCreate.
            this.webView.activityCreate(activity, null);
            // getCaptchaData supplies both the Option used to build the URL and the caller's
            // listener. It must return a non-null value, because its fields are read without a
            // check.
            CaptchaData captchaData = getCaptchaData();
            Option option = captchaData.option;
            // Wraps the caller's listener so that close and success also dismiss this layout.
            // Every callback here tolerates a null caller listener.
            CaptchaResultListener resultListener = new CaptchaResultListener() {
                public final CaptchaResultListener listener;

                {
                    // The caller's listener is captured once, when the wrapper is created, so
                    // later changes to captchaData.resultListener are not seen.
                    listener = captchaData.resultListener;
                }

                // Forwards the close to the caller, then dismisses the layout whether or not a
                // caller listener exists.
                @Override
                public void onClose(boolean success) {
                    CaptchaResultListener delegate = listener;
                    if (delegate != null) {
                        delegate.onClose(success);
                    }
                    WebCaptchaLayout.this.dismiss();
                }

                // Errors are only forwarded. The layout stays open, and closing is left to
                // schemeParser or the caller.
                @Override
                public void onError(String reason, String message, int code) {
                    CaptchaResultListener delegate = listener;
                    if (delegate != null) {
                        delegate.onError(reason, message, code);
                    }
                }

                // Returns true when there is no caller listener; otherwise it returns the caller's
                // answer. The code that calls onFailed decides what a true result means.
                @Override
                public boolean onFailed(String message, int code) {
                    CaptchaResultListener delegate = listener;
                    return delegate == null || delegate.onFailed(message, code);
                }

                // Init and ready are forwarded only when a caller listener exists, with no other
                // effect.
                @Override
                public void onInit() {
                    CaptchaResultListener delegate = listener;
                    if (delegate != null) {
                        delegate.onInit();
                    }
                }

                @Override
                public void onReady(String message) {
                    CaptchaResultListener delegate = listener;
                    if (delegate != null) {
                        delegate.onReady(message);
                    }
                }

                // Forwards success, then runs this wrapper's onClose(true). A success therefore
                // also reaches the caller's onClose and dismisses the layout, and the caller sees
                // onSuccess before onClose(true).
                @Override
                public void onSuccess(String message) {
                    CaptchaResultListener delegate = listener;
                    if (delegate != null) {
                        delegate.onSuccess(message);
                    }
                    onClose(true);
                }
            };
            // schemeParser is created from the option's uuid. It reports through a
            // ForwardingCaptchaResultListener built from this layout and the wrapper above.
            schemeParser = new WalifySchemeParser(option.getUuid(), new ForwardingCaptchaResultListener(this, resultListener));
            // captchaUrl starts with option.getMainUrl, which is given the default URL, the
            // region-dependent base from getCaBaseUrl and URL_MARKER. A '?' then opens the query.
            StringBuilder builder = StringBuilders.append(StringBuilders.append(new StringBuilder(),
                    option.getMainUrl(DEFAULT_MAIN_URL, getCaBaseUrl(), WebCaptchaLayout.URL_MARKER)), '?');
            byte[] bs3 = transform.apply(""
                    .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
            // Each following part is a fixed query segment derived from bytes, followed by a
            // value. This first segment XORs bytes 0 to 26 with 0x43 and comes before the package
            // name, which goes through encode.
            for (int i6 = 0; i6 < 27; i6++) {
                bs3[i6] ^= 0x43;
            }
            Charset charset3 = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs3, charset3)),
                    encode(option.getPackageName()));
            byte[] bytes2 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform queryTransform = ByteMixer.instance;
            byte[] bs4 = queryTransform.apply(bytes2, bytes3);
            bs4[2] ^= 0x38;
            bs4[6] -= 56;
            bs4[0] -= 119;
            int i6 = bs4[4] & 0xff;
            bs4[4] = (byte) (i6 >>> 2 | i6 << 6);
            bs4[5] ^= 0xffffffa2;
            bs4[7] += 88;
            bs4[8] -= 94;
            bs4[9] ^= 0x58;
            int i7 = bs4[3] & 0xff;
            bs4[3] = (byte) (i7 >>> 1 | i7 << 7);
            bs4[1] ^= 0x77;
            Charset charset4 = StandardCharsets.UTF_8;
            // The device id is appended as returned, without encode.
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs4, charset4)),
                    option.getDeviceId());
            byte[] bs5 = queryTransform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs5[7] ^= 0x63;
            bs5[5] -= 39;
            bs5[10] += 77;
            int i8 = bs5[9] & 0xff;
            bs5[9] = (byte) (i8 << 7 | i8 >>> 1);
            bs5[0] ^= 0xfffffff2;
            bs5[8] ^= 0xffffffb3;
            bs5[4] ^= 0x27;
            int i9 = bs5[1] & 0xff;
            bs5[1] = (byte) (i9 << 3 | i9 >>> 5);
            int i10 = bs5[6] & 0xff;
            bs5[6] = (byte) (i10 << 3 | i10 >>> 5);
            bs5[11] -= 14;
            int i11 = bs5[2] & 0xff;
            bs5[2] = (byte) (i11 << 7 | i11 >>> 1);
            bs5[3] += 99;
            Charset charset5 = StandardCharsets.UTF_8;
            // The app version code is appended as returned, without encode.
            StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs5, charset5)),
                    option.getAppVersionCode());
            byte[] bs6 = queryTransform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs6[0] = (byte) bs6[0];
            bs6[9] -= 4;
            int i12 = bs6[4] & 0xff;
            bs6[4] = (byte) (i12 >>> 1 | i12 << 7);
            bs6[6] ^= 0x44;
            bs6[11] ^= 0xffffffd8;
            bs6[10] += 68;
            bs6[7] = (byte) bs6[7];
            int i13 = bs6[8] & 0xff;
            bs6[8] = (byte) (i13 >>> 3 | i13 << 5);
            int i14 = bs6[5] & 0xff;
            bs6[5] = (byte) (i14 >>> 5 | i14 << 3);
            int i15 = bs6[2] & 0xff;
            bs6[2] = (byte) (i15 >>> 1 | i15 << 7);
            bs6[3] ^= 4;
            bs6[1] -= 40;
            Charset charset6 = StandardCharsets.UTF_8;
            // The source site goes through encode, like the package name.
            StringBuilder builder4 = StringBuilders.append(StringBuilders.append(builder3, new String(bs6, charset6)),
                    encode(option.getSourceSite()));
            byte[] bs7 = queryTransform.apply(""
                    .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
            bs7[5] -= 28;
            int i16 = bs7[0] & 0xff;
            bs7[0] = (byte) (i16 >>> 1 | i16 << 7);
            bs7[2] += 61;
            int i17 = bs7[4] & 0xff;
            bs7[4] = (byte) (i17 >>> 6 | i17 << 2);
            bs7[10] ^= 0xffffffe4;
            int i18 = bs7[3] & 0xff;
            bs7[3] = (byte) (i18 >>> 3 | i18 << 5);
            bs7[8] ^= 0xffffffc8;
            bs7[6] -= 44;
            bs7[1] ^= 0x2c;
            bs7[11] -= 56;
            bs7[7] ^= 0xffffffc3;
            int i19 = bs7[9] & 0xff;
            bs7[9] = (byte) (i19 >>> 1 | i19 << 7);
            Charset charset7 = StandardCharsets.UTF_8;
            // The type is appended as returned.
            StringBuilder builder5 = StringBuilders.append(StringBuilders.append(builder4, new String(bs7, charset7)),
                    option.getType());
            byte[] bs8 = queryTransform.apply(""
                    .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
            bs8[9] ^= 0xffffffca;
            int i20 = bs8[5] & 0xff;
            bs8[5] = (byte) (i20 >>> 4 | i20 << 4);
            bs8[0] -= 63;
            int i21 = bs8[1] & 0xff;
            bs8[1] = (byte) (i21 >>> 1 | i21 << 7);
            int i22 = bs8[4] & 0xff;
            bs8[4] = (byte) (i22 >>> 4 | i22 << 4);
            bs8[10] += 24;
            bs8[6] ^= 0xfffffffd;
            bs8[11] -= 54;
            bs8[2] ^= 0xffffffe8;
            int i23 = bs8[7] & 0xff;
            bs8[7] = (byte) (i23 >>> 3 | i23 << 5);
            bs8[8] += 3;
            bs8[3] ^= 0xffffffc1;
            Charset charset8 = StandardCharsets.UTF_8;
            // The uuid is appended as returned. It is the same uuid that schemeParser was created
            // with.
            StringBuilder builder6 = StringBuilders.append(StringBuilders.append(builder5, new String(bs8, charset8)),
                    option.getUuid());
            byte[] bs9 = queryTransform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs9[9] += 20;
            int i24 = bs9[7] & 0xff;
            bs9[7] = (byte) (i24 >>> 7 | i24 << 1);
            bs9[0] -= 58;
            int i25 = bs9[5] & 0xff;
            bs9[5] = (byte) (i25 >>> 3 | i25 << 5);
            bs9[6] -= 121;
            bs9[10] ^= 0xffffffc6;
            bs9[2] ^= 0xffffffec;
            bs9[4] ^= 0x79;
            int i26 = bs9[3] & 0xff;
            bs9[3] = (byte) (i26 >>> 6 | i26 << 2);
            bs9[8] += 53;
            bs9[1] ^= 0x35;
            Charset charset9 = StandardCharsets.UTF_8;
            // The verify biz value ends the base URL and is appended without encode. stringOf
            // turns the builder into captchaUrl.
            this.captchaUrl = ActivityUtils.stringOf(StringBuilders.append(
                    StringBuilders.append(builder6, new String(bs9, charset9)), option.getVerifyBiz()));
            // extraMsg is added as one more encoded segment only when EmptyChecks.isEmpty reports
            // it non-empty. Otherwise captchaUrl stays as built above.
            String extraMsg = option.getExtraMsg();
            if (!EmptyChecks.isEmpty(extraMsg)) {
                StringBuilder builder7 = StringBuilders.append(new StringBuilder(), this.captchaUrl);
                byte[] bs10 = queryTransform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs10[8] ^= 0xfffffff0;
                int i27 = bs10[9] & 0xff;
                bs10[9] = (byte) (i27 >>> 6 | i27 << 2);
                int i28 = bs10[7] & 0xff;
                bs10[7] = (byte) (i28 >>> 7 | i28 << 1);
                bs10[4] ^= 0x52;
                bs10[6] -= 82;
                bs10[1] += 111;
                bs10[2] ^= 0x7f;
                bs10[5] ^= 0x6f;
                bs10[0] += 16;
                bs10[10] += 127;
                int i29 = bs10[3] & 0xff;
                bs10[3] = (byte) (i29 >>> 3 | i29 << 5);
                Charset charset10 = StandardCharsets.UTF_8;
                this.captchaUrl = ActivityUtils.stringOf(StringBuilders.append(
                        StringBuilders.append(builder7, new String(bs10, charset10)), encode(extraMsg)));
            }
            // Replaces a derived token in fallbackHtml with captchaUrl through
            // ContainsUtils.replace, with the token in slot 0 and the replacement in slot 1. This
            // must happen before loadUrl, because a load error can reach onLoadError as soon as
            // loading starts.
            String html = this.fallbackHtml;
            Object[] os3 = new Object[2];
            byte[] bs10 = queryTransform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs10[4] -= 12;
            bs10[5] ^= 0xffffff85;
            int i27 = bs10[0] & 0xff;
            bs10[0] = (byte) (i27 >>> 7 | i27 << 1);
            bs10[6] += 16;
            bs10[3] ^= 0xfffffff0;
            int i28 = bs10[1] & 0xff;
            bs10[1] = (byte) (i28 >>> 4 | i28 << 4);
            bs10[2] ^= 0xffffffd7;
            Charset charset10 = StandardCharsets.UTF_8;
            os3[0] = new String(bs10, charset10);
            os3[1] = this.captchaUrl;
            this.fallbackHtml = ContainsUtils.replace.invoke(html, os3);
            // Scroll container behaviour and both scrollbars are turned off here.
            // handlePageFinished sets the horizontal position once instead.
            this.webView.setScrollContainer(false);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
            this.webView.hideScrollbar(HideScrollbarMode.BOTH);
            IXYWebView webView2 = this.webView;
            Boolean b1 = BooleanAccessor.boxBoolean(true);
            Boolean b2 = BooleanAccessor.boxBoolean(false);
            Boolean b3 = BooleanAccessor.boxBoolean(true);
            Boolean b4 = BooleanAccessor.boxBoolean(false);
            Boolean b5 = BooleanAccessor.boxBoolean(false);
            Boolean b6 = BooleanAccessor.boxBoolean(true);
            Boolean b8 = BooleanAccessor.boxBoolean(true);
            Boolean b9 = BooleanAccessor.boxBoolean(false);
            Boolean b10 = BooleanAccessor.boxBoolean(false);
            Boolean b11 = BooleanAccessor.boxBoolean(true);
            // Settings are passed positionally to XYWebSettings: ten slots get fixed true or false
            // values and the rest get null. The XYWebSettings constructor defines which setting
            // each slot controls.
            webView2.updateWebSettings(new XYWebSettings(b1, b2, null, null, null, b3, null, null, null, null, b4, null, null,
                    b5, null, b6, b8, null, b9, b10, b11));
            // The client gets the same Option, whose timeout and retry values drive
            // handlePageStarted and onTimeout.
            this.webView.setWebViewClient(new CaptchaWebViewClient(option));
            // Starts the first load. Its page start arms the timeout unless isSkippedUrl matches
            // the URL.
            this.webView.loadUrl(this.captchaUrl);
            ConfirmResult result = ConfirmResult.SUCCESS;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Shows the bundled fallback page when a load of the captcha page fails.
    public void onLoadError(String url) {
        try {
            // Falls back only when fallback is enabled, the URL is non-null and the URL contains
            // URL_MARKER. Any other failing URL leaves the current page as it is.
            if (!fallbackDisabled && url != null && ContainsUtils.contains((Object) url, (CharSequence) URL_MARKER)) {
                // On the main looper the fallback loads at once. From any other thread,
                // loadFallbackPage is posted to handler, which runs it on the main looper.
                if (MainLooper.get() == (Looper) MainLooper.current.invoke()) {
                    IXYWebView webView = this.webView;
                    String html = this.fallbackHtml;
                    byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
                    byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                    ByteTransform transform = ByteMixer.instance;
                    byte[] bs = transform.apply(bytes, bytes1);
                    int i = bs[7] & 0xff;
                    bs[7] = (byte) (i >>> 3 | i << 5);
                    bs[1] ^= 0xffffffac;
                    bs[2] -= 32;
                    bs[0] ^= 0xffffffc2;
                    bs[5] -= 62;
                    bs[3] ^= 0x10;
                    bs[8] ^= 0x20;
                    int i1 = bs[4] & 0xff;
                    bs[4] = (byte) (i1 >>> 1 | i1 << 7);
                    bs[6] -= 16;
                    Charset charset = StandardCharsets.UTF_8;
                    String s1 = new String(bs, charset);
                    byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs1[3] ^= 0xffffffe6;
                    bs1[4] ^= 0xffffffd9;
                    bs1[2] -= 65;
                    bs1[0] -= 34;
                    int i2 = bs1[1] & 0xff;
                    bs1[1] = (byte) (i2 >>> 6 | i2 << 2);
                    Charset charset1 = StandardCharsets.UTF_8;
                    // The same kind of inline data load as loadFallbackPage, with derived strings
                    // as the third and fourth arguments.
                    webView.loadDataWithBaseURL(null, html, s1, new String(bs1, charset1), null);
                    return;
                }
                // destroy removes all queued callbacks from handler, so a fallback posted before
                // teardown does not run after it.
                Scheduler2.post(handler, this::loadFallbackPage);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it. T is inferred as RuntimeException
     * at the call sites, so the compiler accepts the call in methods that declare no checked
     * exceptions. The RuntimeException return type lets callers write throw rethrow(e), but the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Web view client for the engines that IXYWebViewClient covers, with each engine's overload
     * forwarding to a shared helper. Page starts arm a timeout; page finishes disarm it and centre
     * the page once. URL overrides go to schemeParser through handleUri. Every error callback
     * first passes the failing URL to onLoadError and then reports a network error. It reads and
     * writes the enclosing layout's webView, schemeParser, captchaUrl and scale.
     */
    public class CaptchaWebViewClient implements IXYWebViewClient {
        /**
         * True from a page start until that page finishes or a timeout consumes it. onTimeout acts
         * only if it can switch the flag from true to false, so after a finished page or an
         * already handled timeout, later timeouts do nothing.
         */
        public final AtomicBoolean timeoutPending = new AtomicBoolean(false);
        /**
         * Set on the first non-skipped page finish, so the horizontal centring happens at most
         * once per client, reloads included.
         */
        public boolean centered = false;
        /**
         * Option from onCreateView. Its getTimeout sets the delay and its getRetry sets the retry
         * limit.
         */
        public final Option option;

        public CaptchaWebViewClient(Option option) {
            this.option = option;
        }

        /**
         * Tests url against a fixed derived string through ActivityUtils.matches. A skipped URL
         * neither arms nor keeps a timeout and is not centred.
         */
        public final boolean isSkippedUrl(String url) {
            byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            bs[1] -= 40;
            int i = bs[9] & 0xff;
            bs[9] = (byte) (i >>> 3 | i << 5);
            bs[7] ^= 0x66;
            bs[3] -= 103;
            bs[2] ^= 0xffffff99;
            bs[4] -= 102;
            bs[10] += 8;
            int i1 = bs[6] & 0xff;
            bs[6] = (byte) (i1 >>> 5 | i1 << 3);
            bs[0] ^= 0xffffffd8;
            int i2 = bs[5] & 0xff;
            bs[5] = (byte) (i2 >>> 2 | i2 << 6);
            bs[8] ^= 0xfffffff8;
            Charset charset = StandardCharsets.UTF_8;
            return ActivityUtils.matches(new String(bs, charset), url);
        }

        /**
         * For a non-skipped page, disarms the timeout and, on the first such finish, centres the
         * content horizontally.
         */
        public void handlePageFinished(String url) {
            try {
                if (!isSkippedUrl(url)) {
                    FlagUtils.set(timeoutPending, false);
                    if (!centered) {
                        centered = true;
                        // The centring offset is half the part wider than the view: a 1000 px
                        // scroll range in a 600 px view gives 200. A range of 0, or one that fits
                        // the view, gives no scroll.
                        int computeHorizontalScrollRange = WebCaptchaLayout.this.webView.computeHorizontalScrollRange();
                        if (computeHorizontalScrollRange > 0) {
                            // Center the page horizontally
                            int i = (computeHorizontalScrollRange - WebCaptchaLayout.this.webView.getWidth()) / 2;
                            if (i > 0) {
                                WebCaptchaLayout layout = WebCaptchaLayout.this;
                                // Scrolls to that x while keeping the vertical position read
                                // through ViewFinder.scrollY for this layout.
                                layout.webView.scrollTo(i, ViewFinder.scrollY.invoke(layout).intValue());
                            }
                        }
                    }
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Arms a page timeout. For a non-skipped URL it sets the flag and posts onTimeout on the
         * layout's main handler after option.getTimeout(). For a skipped URL it clears the flag
         * instead.
         */
        public void handlePageStarted(String url) {
            try {
                StringBuilder builder = new StringBuilder();
                byte[] bytes = ""
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
                bs[13] ^= 0xffffff8f;
                bs[3] += 12;
                int i = bs[14] & 0xff;
                bs[14] = (byte) (i >>> 2 | i << 6);
                bs[9] ^= 0xffffff88;
                bs[11] += 120;
                bs[1] -= 103;
                int i1 = bs[8] & 0xff;
                bs[8] = (byte) (i1 >>> 2 | i1 << 6);
                bs[7] ^= 0xffffff99;
                int i2 = bs[10] & 0xff;
                bs[10] = (byte) (i2 >>> 1 | i2 << 7);
                bs[6] += 113;
                bs[5] ^= 0xc;
                bs[2] += 120;
                bs[12] ^= 0xffffff8f;
                bs[0] = (byte) (0xc ^ bs[0]);
                int i3 = bs[4] & 0xff;
                bs[4] = (byte) (i3 >>> 3 | i3 << 5);
                Charset charset = StandardCharsets.UTF_8;
                ActivityUtils.stringOf(StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)), url));
                // Clearing the flag here means a timeout already posted for an earlier page finds
                // it false and does nothing.
                if (isSkippedUrl(url)) {
                    FlagUtils.set(timeoutPending, false);
                    return;
                }
                // Earlier posted timeouts are not removed here; the flag alone decides whether a
                // firing one acts.
                FlagUtils.set(timeoutPending, true);
                Handler handler = WebCaptchaLayout.this.handler;
                Object[] os = new Object[2];
                // Scheduler2.postDelayed takes the handler and an array holding the Runnable and
                // the delay.
                os[0] = (Runnable) this::onTimeout;
                long timeout = option.getTimeout();
                FieldLookup<Boolean> postDelayed = Scheduler2.postDelayed;
                os[1] = timeout;
                postDelayed.invoke(handler, os).booleanValue();
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * The IXYWebView and View overloads of the page callbacks share handlePageFinished and
         * handlePageStarted, so the behaviour is the same whichever engine calls.
         */
        @Override
        public void onPageFinished(IXYWebView view, String url) {
            handlePageFinished(url);
        }

        /**
         * The favicon is not used; only the URL matters for skipping and for the timeout.
         */
        @Override
        public void onPageStarted(IXYWebView view, String url, Bitmap favicon) {
            handlePageStarted(url);
        }

        /**
         * Legacy error form with an integer code. The failing URL goes to onLoadError first, so a
         * fallback load can start. A message of a derived prefix, the code, a separator, the
         * description, another separator and the URL is then reported through notifyNetworkError.
         */
        @Override
        public void onReceivedError(IXYWebView view, int errorCode, String description, String failingUrl) {
            WebCaptchaLayout.this.onLoadError(failingUrl);
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs = transform.apply(bytes, bytes1);
            bs[9] += 43;
            int i1 = bs[8] & 0xff;
            bs[8] = (byte) (i1 >>> 4 | i1 << 4);
            bs[0] -= 18;
            bs[16] += 60;
            int i2 = bs[3] & 0xff;
            bs[3] = (byte) (i2 >>> 4 | i2 << 4);
            bs[2] ^= 0x65;
            int i3 = bs[12] & 0xff;
            bs[12] = (byte) (i3 >>> 5 | i3 << 3);
            bs[1] -= 101;
            bs[5] += 60;
            int i4 = bs[15] & 0xff;
            bs[15] = (byte) (i4 >>> 4 | i4 << 4);
            int i5 = bs[13] & 0xff;
            bs[13] = (byte) (i5 >>> 5 | i5 << 3);
            bs[6] ^= 0x65;
            bs[11] ^= 0xffffffc4;
            bs[10] ^= 0xffffffee;
            bs[7] ^= 0xffffffee;
            bs[4] += 43;
            bs[14] ^= 0x2b;
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)), errorCode);
            byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs1[0] ^= 0xffffffca;
            bs1[1] ^= 0x41;
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)), description);
            byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs2[1] ^= 0xffffffda;
            bs2[0] ^= 0xffffffeb;
            Charset charset2 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    StringBuilders.append(builder2, new String(bs2, charset2)), failingUrl)));
        }

        /**
         * HTTP error form. onLoadError gets the request URL as a string. The message then joins a
         * prefix, the request URL, the response encoding, the reason phrase, the status code and
         * the response headers with derived separators. response must be non-null, because its
         * getters are called without a check.
         */
        @Override
        public void onReceivedHttpError(IXYWebView view, WebResourceRequest request, XYWebResourceResponse response) {
            WebCaptchaLayout.this.onLoadError(UriUtils.asString(RequestUrls.urlOf(request)));
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            for (int i = 0; i < 39; i++) {
                bs[i] ^= 0x6f;
            }
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)),
                    RequestUrls.urlOf(request));
            byte[] bytes2 = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs1 = ByteMixer.instance.apply(bytes2, bytes3);
            for (int i = 0; i < 21; i++) {
                bs1[i] ^= 0x3a;
            }
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)),
                    response.getEncoding());
            byte[] bytes4 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes5 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs2 = transform.apply(bytes4, bytes5);
            bs2[0] ^= 0x7b;
            Charset charset2 = StandardCharsets.UTF_8;
            StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs2, charset2)),
                    response.getReasonPhrase());
            byte[] bs3 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs3[0] ^= 0xffffffbd;
            Charset charset3 = StandardCharsets.UTF_8;
            StringBuilder builder4 = StringBuilders.append(StringBuilders.append(builder3, new String(bs3, charset3)),
                    response.getStatusCode());
            byte[] bs4 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs4[0] ^= 0xffffffec;
            Charset charset4 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    StringBuilders.append(builder4, new String(bs4, charset4)), response.getResponseHeaders())));
        }

        /**
         * Cancels the SSL handler through SslHandlerUtils when one is given, so the load does not
         * continue over the failed connection. The error's URL, read through
         * SslErrorFormatter.url, then goes to onLoadError, and a network error is reported.
         */
        @Override
        public void onReceivedSslError(View view, SslErrorHandler handler, SslError error) {
            try {
                if (handler != null) {
                    SslHandlerUtils.cancel.invoke(handler);
                }
                if (error != null) {
                    WebCaptchaLayout.this.onLoadError(SslErrorFormatter.url.invoke(error));
                }
                WebCaptchaLayout layout = WebCaptchaLayout.this;
                StringBuilder builder = new StringBuilder();
                byte[] bytes = ""
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                ByteTransform transform = ByteMixer.instance;
                byte[] bs = transform.apply(bytes, bytes1);
                bs[0] ^= 0xffffffca;
                int i = bs[13] & 0xff;
                bs[13] = (byte) (i >>> 4 | i << 4);
                bs[8] ^= 0xffffff88;
                bs[9] += 120;
                bs[7] ^= 0x5d;
                bs[15] ^= 0xffffff88;
                bs[11] ^= 0xffffffca;
                bs[1] ^= 0x5d;
                int i1 = bs[18] & 0xff;
                bs[18] = (byte) (i1 >>> 6 | i1 << 2);
                int i2 = bs[14] & 0xff;
                bs[14] = (byte) (i2 >>> 2 | i2 << 6);
                bs[2] += 54;
                int i3 = bs[12] & 0xff;
                bs[12] = (byte) (i3 << 4 | i3 >>> 4);
                bs[5] += 47;
                bs[17] += 47;
                bs[10] += 120;
                int i4 = bs[6] & 0xff;
                bs[6] = (byte) (i4 << 7 | i4 >>> 1);
                bs[4] ^= 0x2f;
                bs[3] += 93;
                int i5 = bs[16] & 0xff;
                bs[16] = (byte) (i5 << 2 | i5 >>> 6);
                Charset charset = StandardCharsets.UTF_8;
                StringBuilder builder1 = StringBuilders.append(builder, new String(bs, charset));
                String detail;
                // The detail depends on whether error is null. One branch puts error's string form
                // between two derived pieces; the other uses a fixed derived string.
                if (error == null) {
                    StringBuilder builder2 = new StringBuilder();
                    byte[] bs1 = transform.apply(""
                            .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
                    bs1[8] ^= 0xffffffd8;
                    int i6 = bs1[3] & 0xff;
                    bs1[3] = (byte) (i6 >>> 7 | i6 << 1);
                    bs1[4] ^= 0x3e;
                    bs1[5] ^= 0x16;
                    bs1[1] += 47;
                    bs1[0] -= 22;
                    int i7 = bs1[7] & 0xff;
                    bs1[7] = (byte) (i7 >>> 6 | i7 << 2);
                    bs1[10] += 40;
                    bs1[6] ^= 0x2f;
                    bs1[9] += 62;
                    int i8 = bs1[2] & 0xff;
                    bs1[2] = (byte) (i8 >>> 2 | i8 << 6);
                    Charset charset1 = StandardCharsets.UTF_8;
                    StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs1, charset1)), error);
                    byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs2[0] ^= 0xffffffff;
                    Charset charset2 = StandardCharsets.UTF_8;
                    detail = ActivityUtils.stringOf(StringBuilders.append(builder3, new String(bs2, charset2)));
                } else {
                    byte[] bs1 = transform.apply(""
                            .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
                    bs1[6] -= 99;
                    int i6 = bs1[5] & 0xff;
                    bs1[5] = (byte) (i6 >>> 3 | i6 << 5);
                    bs1[12] ^= 0xffffff9d;
                    bs1[11] ^= 0x11;
                    bs1[0] ^= 0xffffff8b;
                    bs1[4] ^= 0xfffffffe;
                    int i7 = bs1[3] & 0xff;
                    bs1[3] = (byte) (i7 >>> 7 | i7 << 1);
                    bs1[2] ^= 0xfffffffe;
                    int i8 = bs1[9] & 0xff;
                    bs1[9] = (byte) (i8 >>> 6 | i8 << 2);
                    bs1[10] += 2;
                    bs1[8] += 17;
                    int i9 = bs1[1] & 0xff;
                    bs1[1] = (byte) (i9 >>> 3 | i9 << 5);
                    bs1[7] += 117;
                    Charset charset1 = StandardCharsets.UTF_8;
                    detail = new String(bs1, charset1);
                }
                layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(builder1, detail)));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Both onScaleChanged overloads only store the new scale in the layout. The only reader in
         * this class is onWindowFocusChanged, when it computes the initial scale.
         */
        @Override
        public void onScaleChanged(IXYWebView view, float oldScale, float newScale) {
            WebCaptchaLayout.this.scale = newScale;
        }

        /**
         * Android WebView overload. A null request becomes a null URI, which handleUri treats as
         * not handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request != null ? RequestUrls.urlOf(request) : null);
        }

        /**
         * View-typed page finish, with the same behaviour as the IXYWebView overload.
         */
        @Override
        public void onPageFinished(View view, String url) {
            handlePageFinished(url);
        }

        /**
         * View-typed page start, with the same behaviour as the IXYWebView overload.
         */
        @Override
        public void onPageStarted(View view, String url, Bitmap favicon) {
            handlePageStarted(url);
        }

        @Override
        public void onScaleChanged(View view, float oldScale, float newScale) {
            WebCaptchaLayout.this.scale = newScale;
        }

        /**
         * IXYWebView overload of the URL override, routed through handleUri like the others.
         */
        @Override
        public boolean shouldOverrideUrlLoading(IXYWebView view, WebResourceRequest request) {
            return handleUri(request != null ? RequestUrls.urlOf(request) : null);
        }

        /**
         * Overload for another engine's WebView type. It reads the URL from that engine's request
         * directly.
         */
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view,
                com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
            return handleUri(request != null ? request.getUrl() : null);
        }

        // Runs when a page has not finished loading in time; reloads until the retry limit is reached.
        private void onTimeout() {
            try {
                AtomicBoolean pending = timeoutPending;
                // Atomically consumes the armed flag. If a page already finished, was skipped, or
                // another timeout took the flag, nothing happens. FlagUtils.compareAndSet takes
                // the AtomicBoolean, an expected TRUE and a new FALSE.
                if (!FlagUtils.compareAndSet.invoke(pending, Boolean.TRUE, Boolean.FALSE).booleanValue()) {
                    return;
                }
                WebCaptchaLayout layout = WebCaptchaLayout.this;
                byte[] bytes = ""
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
                int i = bs[2] & 0xff;
                bs[2] = (byte) (i >>> 2 | i << 6);
                bs[7] += 106;
                bs[11] += 92;
                bs[1] ^= 0x58;
                int i1 = bs[4] & 0xff;
                bs[4] = (byte) (i1 >>> 1 | i1 << 7);
                int i2 = bs[12] & 0xff;
                bs[12] = (byte) (i2 >>> 5 | i2 << 3);
                bs[10] ^= 0x70;
                bs[14] ^= 0x5c;
                bs[8] -= 112;
                int i3 = bs[6] & 0xff;
                bs[6] = (byte) (i3 >>> 2 | i3 << 6);
                bs[0] += 106;
                bs[9] ^= 0xffffff96;
                bs[5] ^= 0x70;
                bs[3] ^= 0x5c;
                bs[13] += 88;
                Charset charset = StandardCharsets.UTF_8;
                String s = new String(bs, charset);
                // Each timeout is reported as a network error with a derived message before the
                // retry check.
                layout.schemeParser.notifyError(s, ConfirmResult.NETWORK_ERROR.code);
                // Closes once schemeParser.getRetry() has reached option.getRetry(). With a limit
                // of 3, a reported count of 3 closes and a count of 2 reloads. The count is kept
                // by schemeParser, not by this client.
                if (WebCaptchaLayout.this.schemeParser.getRetry() >= option.getRetry()) {
                    WebCaptchaLayout.this.schemeParser.notifyClose();
                    return;
                }
                WebCaptchaLayout layout2 = WebCaptchaLayout.this;
                // Reloads the same captchaUrl. Its page start arms a fresh timeout.
                layout2.webView.loadUrl(layout2.captchaUrl);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Another engine's override form, again routed through handleUri.
         */
        @Override
        public boolean shouldOverrideUrlLoading(com.xiaohongshu.web.sdk.webkit.WebView view,
                com.xiaohongshu.web.sdk.webkit.WebResourceRequest request) {
            return handleUri(request != null ? request.getUrl() : null);
        }

        /**
         * View-typed legacy error, with the same sequence as the IXYWebView form: the fallback
         * check first, then the message with code, description and URL.
         */
        @Override
        public void onReceivedError(View view, int errorCode, String description, String failingUrl) {
            WebCaptchaLayout.this.onLoadError(failingUrl);
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs = transform.apply(bytes, bytes1);
            int i1 = bs[4] & 0xff;
            bs[4] = (byte) (i1 >>> 7 | i1 << 1);
            bs[11] ^= 0x42;
            bs[10] ^= 0xd;
            bs[3] -= 112;
            bs[16] ^= 0x42;
            bs[14] ^= 0xffffff90;
            bs[15] += 66;
            bs[8] ^= 0xffffffc0;
            bs[6] -= 112;
            bs[5] += 64;
            bs[12] ^= 0xd;
            bs[13] += 64;
            int i2 = bs[0] & 0xff;
            bs[0] = (byte) (i2 >>> 7 | i2 << 1);
            int i3 = bs[2] & 0xff;
            bs[2] = (byte) (i3 >>> 2 | i3 << 6);
            bs[7] -= 13;
            int i4 = bs[9] & 0xff;
            bs[9] = (byte) (i4 >>> 3 | i4 << 5);
            int i5 = bs[1] & 0xff;
            bs[1] = (byte) (i5 >>> 1 | i5 << 7);
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)), errorCode);
            byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs1[1] ^= 0xffffffa5;
            bs1[0] ^= 0x67;
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)), description);
            byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs2[0] ^= 0xffffff90;
            bs2[1] ^= 0xffffffaf;
            Charset charset2 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    StringBuilders.append(builder2, new String(bs2, charset2)), failingUrl)));
        }

        /**
         * View-typed HTTP error, built like the IXYWebView one. Its separators come from their own
         * byte steps.
         */
        @Override
        public void onReceivedHttpError(View view, WebResourceRequest request, XYWebResourceResponse response) {
            WebCaptchaLayout.this.onLoadError(UriUtils.asString(RequestUrls.urlOf(request)));
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            for (int i = 0; i < 39; i++) {
                bs[i] ^= 0x49;
            }
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)),
                    RequestUrls.urlOf(request));
            byte[] bytes2 = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs1 = ByteMixer.instance.apply(bytes2, bytes3);
            for (int i = 0; i < 21; i++) {
                bs1[i] ^= 0x5c;
            }
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)),
                    response.getEncoding());
            byte[] bytes4 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes5 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs2 = transform.apply(bytes4, bytes5);
            bs2[0] ^= 0xf;
            Charset charset2 = StandardCharsets.UTF_8;
            StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs2, charset2)),
                    response.getReasonPhrase());
            byte[] bs3 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs3[0] ^= 0xffffffef;
            Charset charset3 = StandardCharsets.UTF_8;
            StringBuilder builder4 = StringBuilders.append(StringBuilders.append(builder3, new String(bs3, charset3)),
                    response.getStatusCode());
            byte[] bs4 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs4[0] ^= 0xfffffff9;
            Charset charset4 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    StringBuilders.append(builder4, new String(bs4, charset4)), response.getResponseHeaders())));
        }

        /**
         * IXYWebView SSL error. It cancels the handler directly, passes the error's URL to
         * onLoadError, and reports a derived prefix plus a detail chosen by whether error is null.
         */
        @Override
        public void onReceivedSslError(IXYWebView view, XYSslErrorHandler handler, XYSslError error) {
            if (handler != null) {
                handler.cancel();
            }
            if (error != null) {
                WebCaptchaLayout.this.onLoadError(error.getUrl());
            }
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs = transform.apply(bytes, bytes1);
            bs[3] ^= 0x1a;
            int i = bs[15] & 0xff;
            bs[15] = (byte) (i >>> 5 | i << 3);
            bs[8] -= 8;
            bs[6] ^= 0xffffffe0;
            int i1 = bs[13] & 0xff;
            bs[13] = (byte) (i1 >>> 7 | i1 << 1);
            bs[1] -= 89;
            bs[12] -= 26;
            bs[14] ^= 0xffffffa7;
            bs[9] ^= 0xffffffe0;
            bs[0] -= 89;
            int i2 = bs[18] & 0xff;
            bs[18] = (byte) (i2 << 2 | i2 >>> 6);
            int i3 = bs[16] & 0xff;
            bs[16] = (byte) (i3 << 1 | i3 >>> 7);
            bs[2] += 32;
            bs[5] ^= 0xfffffff8;
            bs[7] -= 26;
            bs[4] ^= 0xfffffff8;
            int i4 = bs[17] & 0xff;
            bs[17] = (byte) (i4 << 5 | i4 >>> 3);
            int i5 = bs[11] & 0xff;
            bs[11] = (byte) (i5 << 3 | i5 >>> 5);
            bs[10] ^= 0x1a;
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(builder, new String(bs, charset));
            String detail;
            if (error == null) {
                StringBuilder builder2 = new StringBuilder();
                byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs1[8] ^= 0xffffffa1;
                bs1[2] ^= 0x4b;
                bs1[0] -= 75;
                bs1[3] -= 115;
                int i6 = bs1[4] & 0xff;
                bs1[4] = (byte) (i6 >>> 6 | i6 << 2);
                bs1[1] += 95;
                int i7 = bs1[9] & 0xff;
                bs1[9] = (byte) (i7 >>> 5 | i7 << 3);
                bs1[7] ^= 0xffffff8d;
                bs1[6] += 97;
                int i8 = bs1[10] & 0xff;
                bs1[10] = (byte) (i8 >>> 7 | i8 << 1);
                bs1[5] ^= 0x61;
                Charset charset1 = StandardCharsets.UTF_8;
                StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs1, charset1)), error);
                byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs2[0] ^= 0x3d;
                Charset charset2 = StandardCharsets.UTF_8;
                detail = ActivityUtils.stringOf(StringBuilders.append(builder3, new String(bs2, charset2)));
            } else {
                byte[] bs1 = transform.apply(""
                        .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
                int i6 = bs1[9] & 0xff;
                bs1[9] = (byte) (i6 >>> 2 | i6 << 6);
                int i7 = bs1[6] & 0xff;
                bs1[6] = (byte) (i7 >>> 4 | i7 << 4);
                bs1[3] -= 59;
                bs1[2] -= 89;
                int i8 = bs1[7] & 0xff;
                bs1[7] = (byte) (i8 >>> 5 | i8 << 3);
                bs1[0] += 113;
                bs1[10] ^= 0x71;
                bs1[5] ^= 0x24;
                bs1[11] -= 36;
                bs1[4] ^= 0xffffffa7;
                bs1[1] ^= 0x3b;
                int i9 = bs1[8] & 0xff;
                bs1[8] = (byte) (i9 >>> 3 | i9 << 5);
                bs1[12] ^= 0x24;
                Charset charset1 = StandardCharsets.UTF_8;
                detail = new String(bs1, charset1);
            }
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(builder1, detail)));
        }

        /**
         * Passes the URI to schemeParser.onScheme. When the parser accepts it, the web view stops
         * loading and true is returned, so the override callbacks report the URL as handled. A
         * null URI, or one the parser does not accept, returns false and leaves the load to the
         * engine.
         */
        public boolean handleUri(Uri uri) {
            if (uri == null) {
                return false;
            }
            if (WebCaptchaLayout.this.schemeParser.onScheme(uri)) {
                WebCaptchaLayout.this.webView.stopLoading();
                return true;
            }
            return false;
        }

        /**
         * IXYWebView error with a request and an XYWebResourceError. The URL goes to onLoadError,
         * then a message of prefix, request URL, error code and description is reported. error
         * must be non-null, because its getters are called directly.
         */
        @Override
        public void onReceivedError(IXYWebView view, WebResourceRequest request, XYWebResourceError error) {
            WebCaptchaLayout.this.onLoadError(UriUtils.asString(RequestUrls.urlOf(request)));
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            for (int i = 0; i < 35; i++) {
                bs[i] ^= 0x77;
            }
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)),
                    RequestUrls.urlOf(request));
            byte[] bytes2 = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs1 = transform.apply(bytes2, bytes3);
            int i = bs1[15] & 0xff;
            bs1[15] = (byte) (i >>> 3 | i << 5);
            int i1 = bs1[5] & 0xff;
            bs1[5] = (byte) (i1 >>> 6 | i1 << 2);
            int i2 = bs1[1] & 0xff;
            bs1[1] = (byte) (i2 >>> 6 | i2 << 2);
            bs1[13] -= 22;
            int i3 = bs1[9] & 0xff;
            bs1[9] = (byte) (i3 >>> 2 | i3 << 6);
            bs1[17] ^= 0xffffffaa;
            bs1[11] ^= 0xffffffaa;
            bs1[8] ^= 0x16;
            int i4 = bs1[6] & 0xff;
            bs1[6] = (byte) (i4 >>> 5 | i4 << 3);
            int i5 = bs1[10] & 0xff;
            bs1[10] = (byte) (i5 >>> 3 | i5 << 5);
            bs1[4] += 63;
            bs1[12] -= 52;
            bs1[3] ^= 0x3f;
            bs1[14] ^= 0xffffffcc;
            bs1[7] += 86;
            bs1[16] -= 22;
            bs1[2] ^= 0x3f;
            bs1[0] -= 52;
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)),
                    error.getErrorCode());
            byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs2[0] ^= 0xffffffc2;
            Charset charset2 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    StringBuilders.append(builder2, new String(bs2, charset2)), error.description())));
        }

        /**
         * Android WebResourceError form. The code and description are read through the ErrorInfo
         * invokers, and anything they throw is rethrown unchanged.
         */
        @Override
        public void onReceivedError(View view, WebResourceRequest request, WebResourceError error) {
            try {
                WebCaptchaLayout.this.onLoadError(UriUtils.asString(RequestUrls.urlOf(request)));
                WebCaptchaLayout layout = WebCaptchaLayout.this;
                StringBuilder builder = new StringBuilder();
                byte[] bytes = ""
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
                for (int i = 0; i < 35; i++) {
                    bs[i] ^= 0x39;
                }
                Charset charset = StandardCharsets.UTF_8;
                StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)),
                        RequestUrls.urlOf(request));
                byte[] bytes2 = ""
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
                ByteTransform transform = ByteMixer.instance;
                byte[] bs1 = transform.apply(bytes2, bytes3);
                bs1[15] += 10;
                bs1[10] += 119;
                int i = bs1[5] & 0xff;
                bs1[5] = (byte) (i >>> 1 | i << 7);
                bs1[0] += 10;
                int i1 = bs1[14] & 0xff;
                bs1[14] = (byte) (i1 >>> 1 | i1 << 7);
                bs1[4] -= 89;
                bs1[13] ^= 0xa;
                bs1[9] -= 89;
                int i2 = bs1[12] & 0xff;
                bs1[12] = (byte) (i2 >>> 3 | i2 << 5);
                int i3 = bs1[2] & 0xff;
                bs1[2] = (byte) (i3 >>> 3 | i3 << 5);
                bs1[8] ^= 0xffffff89;
                int i4 = bs1[1] & 0xff;
                bs1[1] = (byte) (i4 >>> 6 | i4 << 2);
                bs1[11] ^= 0xfffffffb;
                bs1[7] -= 5;
                int i5 = bs1[16] & 0xff;
                bs1[16] = (byte) (i5 >>> 3 | i5 << 5);
                bs1[3] ^= 0xffffff89;
                bs1[17] ^= 0x59;
                bs1[6] ^= 0xfffffffb;
                Charset charset1 = StandardCharsets.UTF_8;
                StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)),
                        ErrorInfo.errorCode.invoke(error).intValue());
                byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs2[0] ^= 0xffffffa8;
                Charset charset2 = StandardCharsets.UTF_8;
                layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                        StringBuilders.append(builder2, new String(bs2, charset2)),
                        (CharSequence) ErrorInfo.description.invoke(error))));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * SSL error with another engine's handler and error types. It cancels the handler, runs
         * the fallback check on the error's URL, then reports a message whose detail depends on
         * whether error is null.
         */
        @Override
        public void onReceivedSslError(View view, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                com.tencent.smtt.export.external.interfaces.SslError error) {
            if (handler != null) {
                handler.cancel();
            }
            if (error != null) {
                WebCaptchaLayout.this.onLoadError(error.getUrl());
            }
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs = transform.apply(bytes, bytes1);
            bs[15] -= 62;
            int i = bs[10] & 0xff;
            bs[10] = (byte) (i >>> 7 | i << 1);
            bs[2] -= 81;
            bs[14] ^= 0x28;
            int i1 = bs[1] & 0xff;
            bs[1] = (byte) (i1 >>> 5 | i1 << 3);
            bs[6] ^= 0x3e;
            int i2 = bs[12] & 0xff;
            bs[12] = (byte) (i2 >>> 7 | i2 << 1);
            bs[17] += 40;
            bs[5] ^= 0x51;
            bs[11] ^= 0xffffffc9;
            bs[4] ^= 0xffffffc9;
            bs[13] -= 55;
            bs[16] ^= 0x51;
            int i3 = bs[9] & 0xff;
            bs[9] = (byte) (i3 << 7 | i3 >>> 1);
            int i4 = bs[7] & 0xff;
            bs[7] = (byte) (i4 << 6 | i4 >>> 2);
            int i5 = bs[8] & 0xff;
            bs[8] = (byte) (i5 << 6 | i5 >>> 2);
            bs[18] ^= 0x3e;
            bs[3] -= 81;
            bs[0] += 40;
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(builder, new String(bs, charset));
            String detail;
            if (error == null) {
                StringBuilder builder2 = new StringBuilder();
                byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs1[9] ^= 0xffffffe4;
                bs1[1] ^= 0xffffff9c;
                bs1[10] += 41;
                bs1[4] ^= 0xffffffd7;
                bs1[6] -= 28;
                int i6 = bs1[5] & 0xff;
                bs1[5] = (byte) (i6 >>> 6 | i6 << 2);
                int i7 = bs1[3] & 0xff;
                bs1[3] = (byte) (i7 >>> 3 | i7 << 5);
                bs1[8] ^= 2;
                bs1[0] -= 100;
                bs1[7] -= 2;
                int i8 = bs1[2] & 0xff;
                bs1[2] = (byte) (i8 >>> 7 | i8 << 1);
                Charset charset1 = StandardCharsets.UTF_8;
                StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs1, charset1)), error);
                byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                        "".getBytes(StandardCharsets.ISO_8859_1));
                bs2[0] ^= 0xffffffe5;
                Charset charset2 = StandardCharsets.UTF_8;
                detail = ActivityUtils.stringOf(StringBuilders.append(builder3, new String(bs2, charset2)));
            } else {
                byte[] bs1 = transform.apply(""
                        .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
                int i6 = bs1[2] & 0xff;
                bs1[2] = (byte) (i6 >>> 4 | i6 << 4);
                bs1[4] += 36;
                bs1[10] ^= 0xfffffff1;
                int i7 = bs1[7] & 0xff;
                bs1[7] = (byte) (i7 >>> 7 | i7 << 1);
                bs1[3] ^= 0x24;
                bs1[11] -= 15;
                bs1[6] ^= 0xffffffd3;
                int i8 = bs1[5] & 0xff;
                bs1[5] = (byte) (i8 >>> 5 | i8 << 3);
                bs1[8] -= 107;
                bs1[0] += 45;
                int i9 = bs1[1] & 0xff;
                bs1[1] = (byte) (i9 >>> 3 | i9 << 5);
                bs1[9] ^= 0x6b;
                bs1[12] ^= 0x6b;
                Charset charset1 = StandardCharsets.UTF_8;
                detail = new String(bs1, charset1);
            }
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(builder1, detail)));
        }

        /**
         * Error callback for another engine's WebResourceError, composed from URL, code and
         * description like the IXYWebView form.
         */
        @Override
        public void onReceivedError(View view, WebResourceRequest request,
                com.xiaohongshu.web.sdk.webkit.WebResourceError error) {
            WebCaptchaLayout.this.onLoadError(UriUtils.asString(RequestUrls.urlOf(request)));
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            for (int i = 0; i < 35; i++) {
                bs[i] ^= 0x6b;
            }
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)),
                    RequestUrls.urlOf(request));
            byte[] bytes2 = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs1 = transform.apply(bytes2, bytes3);
            bs1[8] += 87;
            bs1[5] += 51;
            bs1[2] -= 91;
            bs1[4] += 51;
            int i = bs1[3] & 0xff;
            bs1[3] = (byte) (i >>> 5 | i << 3);
            int i1 = bs1[15] & 0xff;
            bs1[15] = (byte) (i1 >>> 5 | i1 << 3);
            int i2 = bs1[11] & 0xff;
            bs1[11] = (byte) (i2 >>> 1 | i2 << 7);
            bs1[7] ^= 0x33;
            int i3 = bs1[9] & 0xff;
            bs1[9] = (byte) (i3 >>> 3 | i3 << 5);
            bs1[17] ^= 0x57;
            int i4 = bs1[6] & 0xff;
            bs1[6] = (byte) (i4 >>> 4 | i4 << 4);
            bs1[10] ^= 0x5b;
            bs1[12] ^= 0x5f;
            bs1[0] -= 95;
            bs1[14] -= 91;
            bs1[16] ^= 0x57;
            int i5 = bs1[1] & 0xff;
            bs1[1] = (byte) (i5 >>> 3 | i5 << 5);
            bs1[13] ^= 0x5f;
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)),
                    error.getErrorCode());
            byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs2[0] ^= 0xffffffc5;
            Charset charset2 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    (Object) StringBuilders.append(builder2, new String(bs2, charset2)), (Object) error.getDescription())));
        }

        /**
         * SSL error with another engine's handler and an Android SslError. The URL is read through
         * SslErrorFormatter. A non-null error has its string form put into the detail, and a null
         * error gets a fixed derived detail.
         */
        @Override
        public void onReceivedSslError(View view, com.xiaohongshu.web.sdk.webkit.SslErrorHandler handler, SslError error) {
            try {
                if (handler != null) {
                    handler.cancel();
                }
                if (error != null) {
                    WebCaptchaLayout.this.onLoadError(SslErrorFormatter.url.invoke(error));
                }
                WebCaptchaLayout layout = WebCaptchaLayout.this;
                StringBuilder builder = new StringBuilder();
                byte[] bytes = ""
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
                ByteTransform transform = ByteMixer.instance;
                byte[] bs = transform.apply(bytes, bytes1);
                bs[10] ^= 0x60;
                bs[3] += 58;
                bs[18] += 63;
                bs[2] ^= 0xffffffc6;
                int i = bs[4] & 0xff;
                bs[4] = (byte) (i >>> 6 | i << 2);
                bs[12] ^= 0xffffffc6;
                bs[7] -= 5;
                bs[9] -= 96;
                bs[5] ^= 0x60;
                int i1 = bs[8] & 0xff;
                bs[8] = (byte) (i1 << 5 | i1 >>> 3);
                int i2 = bs[0] & 0xff;
                bs[0] = (byte) (i2 << 5 | i2 >>> 3);
                int i3 = bs[17] & 0xff;
                bs[17] = (byte) (i3 << 2 | i3 >>> 6);
                bs[6] ^= 0x3f;
                bs[1] += 63;
                bs[13] ^= 0xfffffffb;
                int i4 = bs[11] & 0xff;
                bs[11] = (byte) (i4 << 5 | i4 >>> 3);
                bs[14] ^= 0xfffffffb;
                bs[16] += 58;
                int i5 = bs[15] & 0xff;
                bs[15] = (byte) (i5 << 2 | i5 >>> 6);
                Charset charset = StandardCharsets.UTF_8;
                StringBuilder builder1 = StringBuilders.append(builder, new String(bs, charset));
                String detail;
                if (error != null) {
                    StringBuilder builder2 = new StringBuilder();
                    byte[] bs1 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs1[0] ^= 0xffffff94;
                    int i6 = bs1[9] & 0xff;
                    bs1[9] = (byte) (i6 >>> 3 | i6 << 5);
                    int i7 = bs1[8] & 0xff;
                    bs1[8] = (byte) (i7 >>> 4 | i7 << 4);
                    bs1[6] ^= 0xffffffe6;
                    bs1[3] ^= 0x2d;
                    bs1[4] -= 10;
                    bs1[1] -= 26;
                    bs1[7] ^= 0xfffffff6;
                    bs1[10] -= 45;
                    int i8 = bs1[5] & 0xff;
                    bs1[5] = (byte) (i8 >>> 4 | i8 << 4);
                    bs1[2] += 108;
                    Charset charset1 = StandardCharsets.UTF_8;
                    StringBuilder builder3 = StringBuilders.append(StringBuilders.append(builder2, new String(bs1, charset1)), error);
                    byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                            "".getBytes(StandardCharsets.ISO_8859_1));
                    bs2[0] ^= 9;
                    Charset charset2 = StandardCharsets.UTF_8;
                    detail = ActivityUtils.stringOf(StringBuilders.append(builder3, new String(bs2, charset2)));
                } else {
                    byte[] bs1 = transform.apply(""
                            .getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
                    bs1[6] += 52;
                    bs1[11] ^= 0x2f;
                    bs1[9] -= 28;
                    int i6 = bs1[12] & 0xff;
                    bs1[12] = (byte) (i6 >>> 3 | i6 << 5);
                    bs1[0] ^= 0x1c;
                    bs1[3] ^= 0xffffffcc;
                    int i7 = bs1[8] & 0xff;
                    bs1[8] = (byte) (i7 >>> 1 | i7 << 7);
                    bs1[4] ^= 0xffffffcc;
                    bs1[10] ^= 0xffffffdf;
                    bs1[2] -= 33;
                    int i8 = bs1[1] & 0xff;
                    bs1[1] = (byte) (i8 >>> 1 | i8 << 7);
                    int i9 = bs1[7] & 0xff;
                    bs1[7] = (byte) (i9 >>> 4 | i9 << 4);
                    bs1[5] += 47;
                    Charset charset1 = StandardCharsets.UTF_8;
                    detail = new String(bs1, charset1);
                }
                layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(builder1, detail)));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Error callback for the remaining engine's WebResourceError, laid out from URL, code and
         * description like the other request-based forms.
         */
        @Override
        public void onReceivedError(View view, WebResourceRequest request,
                com.tencent.smtt.export.external.interfaces.WebResourceError error) {
            WebCaptchaLayout.this.onLoadError(UriUtils.asString(RequestUrls.urlOf(request)));
            WebCaptchaLayout layout = WebCaptchaLayout.this;
            StringBuilder builder = new StringBuilder();
            byte[] bytes = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
            byte[] bs = ByteMixer.instance.apply(bytes, bytes1);
            for (int i = 0; i < 35; i++) {
                bs[i] ^= 0x76;
            }
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder1 = StringBuilders.append(StringBuilders.append(builder, new String(bs, charset)),
                    RequestUrls.urlOf(request));
            byte[] bytes2 = ""
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] bytes3 = "".getBytes(StandardCharsets.ISO_8859_1);
            ByteTransform transform = ByteMixer.instance;
            byte[] bs1 = transform.apply(bytes2, bytes3);
            bs1[2] ^= 0x2d;
            bs1[13] ^= 0xffffffe9;
            bs1[1] ^= 0x2d;
            bs1[11] ^= 0xffffff93;
            bs1[12] -= 109;
            bs1[4] ^= 0xffffffe9;
            int i = bs1[3] & 0xff;
            bs1[3] = (byte) (i >>> 4 | i << 4);
            bs1[6] -= 109;
            int i1 = bs1[9] & 0xff;
            bs1[9] = (byte) (i1 >>> 3 | i1 << 5);
            bs1[17] += 23;
            int i2 = bs1[16] & 0xff;
            bs1[16] = (byte) (i2 >>> 3 | i2 << 5);
            bs1[7] ^= 0xffffffe5;
            int i3 = bs1[15] & 0xff;
            bs1[15] = (byte) (i3 >>> 7 | i3 << 1);
            bs1[0] += 27;
            bs1[14] += 27;
            int i4 = bs1[10] & 0xff;
            bs1[10] = (byte) (i4 >>> 3 | i4 << 5);
            int i5 = bs1[5] & 0xff;
            bs1[5] = (byte) (i5 >>> 3 | i5 << 5);
            bs1[8] += 45;
            Charset charset1 = StandardCharsets.UTF_8;
            StringBuilder builder2 = StringBuilders.append(StringBuilders.append(builder1, new String(bs1, charset1)),
                    error.getErrorCode());
            byte[] bs2 = transform.apply("".getBytes(StandardCharsets.ISO_8859_1),
                    "".getBytes(StandardCharsets.ISO_8859_1));
            bs2[0] ^= 0xffffff98;
            Charset charset2 = StandardCharsets.UTF_8;
            layout.notifyNetworkError(ActivityUtils.stringOf(StringBuilders.append(
                    (Object) StringBuilders.append(builder2, new String(bs2, charset2)), (Object) error.getDescription())));
        }

        /**
         * The history, form, resource, certificate, auth, login and unhandled-key callbacks have
         * empty bodies in both overload sets, so this client does nothing for those events.
         */
        @Override
        public void doUpdateVisitedHistory(View view, String url, boolean isReload) {}

        @Override
        public void doUpdateVisitedHistory(IXYWebView view, String url, boolean isReload) {}

        @Override
        public void onFormResubmission(View view, Message dontResend, Message resend) {}

        @Override
        public void onFormResubmission(IXYWebView view, Message dontResend, Message resend) {}

        @Override
        public void onLoadResource(View view, String url) {}

        @Override
        public void onLoadResource(IXYWebView view, String url) {}

        @Override
        public void onReceivedClientCertRequest(View view, XYClientCertRequest request) {}

        @Override
        public void onReceivedClientCertRequest(IXYWebView view, XYClientCertRequest request) {}

        @Override
        public void onReceivedHttpAuthRequest(View view, XYHttpAuthHandler handler, String host, String realm) {}

        @Override
        public void onReceivedHttpAuthRequest(IXYWebView view, XYHttpAuthHandler handler, String host, String realm) {}

        @Override
        public void onReceivedLoginRequest(View view, String realm, String account, String args) {}

        @Override
        public void onReceivedLoginRequest(IXYWebView view, String realm, String account, String args) {}

        /**
         * Both overloads return false for a lost render process and take no action of their own.
         */
        @Override
        public boolean onRenderProcessGone(View view, RenderProcessGoneDetail detail) {
            return false;
        }

        @Override
        public boolean onRenderProcessGone(IXYWebView view, RenderProcessGoneDetail detail) {
            return false;
        }

        @Override
        public void onUnhandledKeyEvent(View view, KeyEvent event) {}

        @Override
        public void onUnhandledKeyEvent(IXYWebView view, KeyEvent event) {}

        /**
         * Both overloads return null, so this client supplies no response of its own for any
         * request.
         */
        @Override
        public XYWebResourceResponse shouldInterceptRequest(View view, WebResourceRequest request) {
            return null;
        }

        @Override
        public XYWebResourceResponse shouldInterceptRequest(IXYWebView view, WebResourceRequest request) {
            return null;
        }

        /**
         * Both overloads return false, so this client does not claim key events.
         */
        @Override
        public boolean shouldOverrideKeyEvent(View view, KeyEvent event) {
            return false;
        }

        @Override
        public boolean shouldOverrideKeyEvent(IXYWebView view, KeyEvent event) {
            return false;
        }

        /**
         * Same unwrapped rethrow as the layout's static rethrow; the client's handlers call this
         * copy.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

package com.lorvodex.tiny.walify.internal.layout;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorvodex.tiny.internal.ByteCipher;
import com.lorvodex.tiny.internal.CaptchaOverlayManager;
import com.lorvodex.tiny.internal.MainLooper;
import com.lorvodex.tiny.internal.ReflectionUtil;
import com.lorvodex.tiny.internal.Scheduler2;
import com.lorvodex.tiny.internal.ViewBinder;
import com.lorvodex.tiny.internal.ViewFinder;
import com.lorvodex.tiny.internal.ViewInflaterHolder;
import com.lorvodex.tiny.internal.WindowUtils;
import com.lorvodex.tiny.walify.CaptchaData;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Base for captcha overlays. Every context accessor below looks up ViewFinder.contextOf(this)
 * again on each call, so it always follows whatever context that call returns.
 */
public abstract class BaseCaptchaLayout extends FrameLayout {

    public View layoutView;
    public CaptchaData captchaData;
    public String source;

    public BaseCaptchaLayout(Application application) {
        super(application);
    }

    /**
     * The key and touch hooks return false by default, so events pass on unhandled. Subclasses
     * override them to consume events.
     */
    public boolean handleKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleTouch(View v, MotionEvent event) {
        return false;
    }

    public void onAttachContext(Context context) {
    }

    public void onDetachContext(Context context) {
    }

    public void onAttach(Activity activity) {
    }

    public void onViewAttached(View view) {
    }

    public abstract int getLayoutResourceId();

    public abstract void onViewCreated(Activity activity, LayoutInflater inflater, View view);

    /**
     * Posts removeView to the main looper, because Android views and windows must be changed on
     * the UI thread.
     */
    public void scheduleOnMainLooper() {
        Handler ui = new Handler(MainLooper.looper());
        Scheduler2.schedule(ui, this::removeView);
    }

    /**
     * Reflective failures in these accessors reach the caller as a Throwable, not as a null.
     */
    public Context getApplicationContext() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.applicationContextGetter.invoke(context);
    }

    public ApplicationInfo getApplicationInfo() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.applicationInfoGetter.invoke(context);
    }

    public android.content.pm.PackageManager getPackageManager() {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.packageManagerOf(context);
    }

    public String getPackageName() {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.packageNameOf(context);
    }

    @Override
    public Resources getResources() {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.resourcesOf(context);
    }

    public AssetManager getAssets() {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.assetsOf(context);
    }

    public ContentResolver getContentResolver() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.contentResolverOf(context);
    }

    @ViewDebug.ExportedProperty(
            deepExport = true
    )
    public Resources.Theme getTheme() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.themeGetter.invoke(context);
    }

    public File getCacheDir() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.cacheDirGetter.invoke(context);
    }

    public File getCodeCacheDir() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.codeCacheDirGetter.invoke(context);
    }

    public File getFilesDir() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.filesDirGetter.invoke(context);
    }

    public File getObbDir() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.obbDirGetter.invoke(context);
    }

    public File getNoBackupFilesDir() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.noBackupFilesDirGetter.invoke(context);
    }

    public File getExternalCacheDir() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.externalCacheDirGetter.invoke(context);
    }

    public File[] getExternalCacheDirs() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.externalCacheDirsGetter.invoke(context);
    }

    @Deprecated
    public File[] getExternalMediaDirs() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.externalMediaDirsGetter.invoke(context);
    }

    public File[] getObbDirs() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.obbDirsGetter.invoke(context);
    }

    public Looper getMainLooper() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.mainLooperGetter.invoke(context);
    }

    public ClassLoader getClassLoader() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.classLoaderGetter.invoke(context);
    }

    public String getPackageResourcePath() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.packageResourcePathGetter.invoke(context);
    }

    public String getPackageCodePath() throws Throwable {
        final Context context = ViewFinder.contextOf(this);
        return ReflectionUtil.packageCodePathGetter.invoke(context);
    }

    /**
     * Inflates only once. A later call returns the cached layoutView without wiring listeners
     * again or calling onViewCreated again. Listeners are set before onViewCreated, so a subclass
     * can replace them. onAttachContext runs last, after the view is fully set up.
     */
    public final View createView(Activity activity, LayoutInflater inflater, ViewGroup parent) throws Throwable {
        if (layoutView != null) {
            return layoutView;
        } else {
            this.layoutView = ViewInflaterHolder.viewInflater.invoke(inflater,
                    getLayoutResourceId(),
                    this);
        }

        ViewFinder.keyListenerSetter.invoke(layoutView, (View.OnKeyListener) this::handleKey);
        ViewFinder.touchListenerSetter.invoke(layoutView, (View.OnTouchListener) this::handleTouch);
        // Clicks on the inflated root are routed to onViewAttached.
        ViewFinder.clickListenerSetter.invoke(layoutView, (View.OnClickListener) this::onViewAttached);

        onViewCreated(activity, inflater, layoutView);

        onAttachContext(ViewFinder.contextOf(this));
        return layoutView;
    }


    public CaptchaData getCaptchaData() {
        return captchaData;
    }

    public void setCaptchaData(CaptchaData data) {
        this.captchaData = data;
    }

    /**
     * Needs captchaData and its option to be set first, or this throws NullPointerException.
     */
    public String getCaptchaUuid() {
        return captchaData.option.getUuid();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /**
     * Clears the overlay manager's layout and activity references under its class lock, so they
     * are already null when the view leaves the window. Failures while getting the window manager
     * or removing the view are swallowed. Detach and onDetachContext still run after that. Their
     * errors are rethrown unchecked.
     */
    public void removeView() {
        try {
            synchronized (CaptchaOverlayManager.class) {
                CaptchaOverlayManager.layoutRef = null;
                CaptchaOverlayManager.activityRef = null;
                try {
                    Context context = ViewFinder.contextOf(this);
                    byte[] head = "%?4\u00bd\u00d4\u00ae".getBytes(StandardCharsets.ISO_8859_1);
                    byte[] tail = "\u00afR".getBytes(StandardCharsets.ISO_8859_1);
                    // recovers the hidden string from the scrambled bytes
                    byte[] decoded = ByteCipher.instance.decode(head, tail);
                    // Changes bytes 0 to 5 of the decoded array in place, so it must hold at least
                    // six bytes. The result, read as UTF-8, is the name handed to systemServiceOf.
                    int third = decoded[2] & 0xff;
                    decoded[2] = (byte) (third >>> 6 | third << 2);
                    decoded[3] ^= 0xffffff8b;
                    int fifth = decoded[4] & 0xff;
                    decoded[4] = (byte) (fifth >>> 3 | fifth << 5);
                    decoded[1] -= 4;
                    decoded[5] ^= 0xffffff8b;
                    decoded[0] -= 19;
                    final WindowManager wm = (WindowManager) ReflectionUtil.systemServiceOf(
                            context,
                            new String(decoded, StandardCharsets.UTF_8));

                    WindowUtils.removeFromWindow(wm, this);
                } catch (Throwable ignore) {
                }
            }

            // Runs outside the lock, so subclass onDetachContext code never holds the overlay
            // manager lock.
            ViewBinder.detacher.invoke(this);
            onDetachContext(ViewFinder.contextOf(this));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

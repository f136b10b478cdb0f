package com.lorvodex.tiny.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvodex.tiny.walify.CaptchaLayoutCallback;
import com.lorvodex.tiny.walify.internal.layout.BaseCaptchaLayout;

/**
 * A captcha layout: onCreateView builds it, onActivityCreate runs for each activity it is shown over,
 * and the captcha's CaptchaLayoutCallback hears its creation, configuration changes and destruction.
 */
public abstract class BaseLayout extends BaseCaptchaLayout {

    public BaseLayout(Application application) {
        super(application);
    }

    public abstract void onCreateView(Activity activity, LayoutInflater inflater, View view);

    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onViewCreated(Activity activity, LayoutInflater inflater, View view) {
        onCreateView(activity, inflater, view);
    }

    @Override
    public void onAttach(Activity activity) {
        onActivityCreate(activity);
    }

    @Override
    public void onAttachContext(Context context) {
        CaptchaLayoutCallback callback = layoutCallback();
        if (callback != null) {
            callback.onCreate(context);
        }
    }

    @Override
    public void onDetachContext(Context context) {
        CaptchaLayoutCallback callback = layoutCallback();
        if (callback != null) {
            callback.onDestroy(context);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CaptchaLayoutCallback callback = layoutCallback();
        if (callback != null) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    /** Takes the overlay off the window and releases it, on the main thread. */
    public void dismiss() {
        Scheduler2.post(new Handler(MainLooper.get()), this::destroy);
    }

    public void destroy() {
        removeView();
    }

    public void detach(Context context) {
        onDetachContext(context);
    }

    private CaptchaLayoutCallback layoutCallback() {
        return captchaData == null ? null : captchaData.layoutCallback;
    }
}

package com.lorvodex.tiny.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.lorvodex.tiny.walify.CaptchaData;
import com.lorvodex.tiny.walify.internal.layout.BaseCaptchaLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CaptchaOverlayManager {

    public static Application application;

    public static WeakReference<BaseCaptchaLayout> layoutRef;
    public static WeakReference<Activity> activityRef;

    public static WindowManager.LayoutParams layoutParams;

    public static synchronized void attachLayout(Activity activity) {
        try {
            BaseCaptchaLayout layout = layoutRef == null ? null : (BaseCaptchaLayout) ReferenceAccessor.get(layoutRef);
            if (layout == null || activity == null) {
                return;
            }
            Activity lastAct = activityRef == null ? null : (Activity) ReferenceAccessor.get(activityRef);
            if (ObjectAccessor.areEqual(activity, lastAct)) {
                return;
            }
            activityRef = new WeakReference<>(activity);
            WindowManager windowManager = ContextAccessor.getWindowManager(activity);
            try {
                ViewRemover.removeView(windowManager, layout);
            } catch (Throwable ignore) {
            }
            layout.onAttach(activity);
            layoutParams.token = null;
            WindowManagerAccessor.addViewHandle.invoke(windowManager, new Object[]{layout, layoutParams});
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void registerLifecycle(Application app) {
        try {
            if (application != null) {
                return;
            }
            ApplicationAccessor.registerCallbacksHandle.invoke(app, new Object[]{new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    attachLayout(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (CaptchaOverlayManager.class) {
                        BaseCaptchaLayout lastLayout = layoutRef == null ? null : (BaseCaptchaLayout) ReferenceAccessor.get(layoutRef);
                        if (lastLayout == null) {
                            return;
                        }
                        Activity lastAct = activityRef == null ? null : (Activity) ReferenceAccessor.get(activityRef);
                        if (ObjectAccessor.areEqual(activity, lastAct)) {
                            activityRef = null;
                            WindowManager windowManager = ContextAccessor.getWindowManager(activity);
                            try {
                                ViewRemover.removeView(windowManager, lastLayout);
                            } catch (Throwable ignore) {
                            }
                            layoutParams.token = null;
                        }
                    }
                }
            }});
            application = app;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public synchronized static <T extends BaseCaptchaLayout> boolean tryShowCaptcha(Activity activity,
                                                                             Class<T> layoutClass,
                                                                             CaptchaData captchaData) throws RuntimeException {
        boolean shown = false;
        if (layoutRef == null && activityRef == null) {
            try {
                // The constructor lookup may throw NoSuchMethodException without declaring it.
                if (false) {
                    throw (NoSuchMethodException) null;
                }
                Constructor constructor = ClassAccessor.getConstructor(layoutClass, new Class[]{Application.class});
                Application app = ContextAccessor.getApplication(activity);
                registerLifecycle(app);
                BaseCaptchaLayout layout = (BaseCaptchaLayout) constructor.newInstance(app);
                Handler handler = new Handler(MainLooper.get());
                Scheduler2.post(handler, () -> showCaptcha(layout, captchaData, activity, app));
                return true;
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException |
                     InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
        return shown;
    }

    public static void showCaptcha(BaseCaptchaLayout layout,
                                   CaptchaData data,
                                   Activity activity,
                                   Application application) {
        try {
            synchronized (CaptchaOverlayManager.class) {
                if (layoutRef != null || activityRef != null) {
                    return;
                }
                layout.setCaptchaData(data);
                Class clazz = ObjectAccessor.classOf(activity);
                String tag = ClassAccessor.nameHandle.invoke(clazz);
                layout.setSource(tag);
                layout.createView(activity, ContextWrapperAccessor.baseContextHandle.invoke(application), null);
                layoutRef = new WeakReference<>(layout);
                activityRef = new WeakReference<>(activity);
                layoutParams.token = null;
                WindowManager windowManager = ContextAccessor.getWindowManager(activity);
                WindowManagerAccessor.addViewHandle.invoke(windowManager, new Object[]{layout, layoutParams});
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Keeps one binder connection per process to RouterService and exposes it as a RouterControl for
 * routing requests into another process. initService runs bindServiceInBackground on a worker
 * thread, which calls bindPluginProcessService and logs a refused bind instead of letting it
 * escape the thread. The bind is posted to the main thread, and the ServiceConnection callback
 * later stores mRouterControl, which getRouterControl and isCrossProcessSupport read. Until that
 * callback runs, getRouterControl throws.
 */
package com.lorvodex.service.plugin.remote.router;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class RouterProxyHelper {


    private static RouterProxyHelper instance;

    /**
     * Null until the first onServiceConnected; set only from that callback.
     */
    private RouterControl mRouterControl;
    private Application hostApplication;

    private RouterProxyHelper() {
    }

    protected Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards against overlapping binds: set before posting, and cleared on connect, disconnect or
     * refusal.
     */
    private AtomicBoolean mServiceConnecting = new AtomicBoolean(false);
    private AtomicReference<CountDownLatch> mConnectCountDownLatch = new AtomicReference<>();

    /**
     * Does nothing once a control exists. Every process binds the app's RouterService. The bind
     * runs on a new thread because
     * bindPluginProcessService blocks for up to 10 seconds.
     */
    public void initService(Application application, boolean isMainProcess) {
        if (mRouterControl == null) {
            hostApplication = application;
            if (isMainProcess) {
                new Thread(() -> bindServiceInBackground("com.lorvodex.service.plugin.remote.router.RouterService")).start();
            } else {
                new Thread(() -> bindServiceInBackground("com.lorvodex.service.plugin.remote.router.RouterService")).start();
            }

        }
    }

    private void bindServiceInBackground(String path) {
        try {
            bindPluginProcessService(path);
        } catch (IllegalArgumentException e) {
            Log.e("aaa", "bind Router Service failed", e);
        }
    }

    public static RouterProxyHelper getInstance() {
        if (instance == null) {
            instance = new RouterProxyHelper();
        }
        return instance;
    }

    public RouterControl getRouterControl() {
        if (mRouterControl == null) {
            throw new RuntimeException("请先初始化服务 initService For Router");
        }
        return mRouterControl;
    }

    /**
     * True only once connected and only for the application that was passed to initService. The
     * contexts are compared by identity, so a context from another Application object gives false.
     */
    public static boolean isCrossProcessSupport(Context context) {
        return getInstance().mRouterControl != null && context.getApplicationContext() == getInstance().hostApplication;
    }

    /**
     * Call off the main thread only, because the caller blocks up to 10 seconds waiting for the
     * posted bind. A second call while one is pending does nothing.
     */
    public final void bindPluginProcessService(String path) {
        try {
            if (!mServiceConnecting.get()) {
                mConnectCountDownLatch.set(new CountDownLatch(1));
                mServiceConnecting.set(true);
                CountDownLatch waiter = new CountDownLatch(1);
                final boolean[] result = new boolean[1];
                Log.d("aaa", "bind Router Service before: " + Thread.currentThread().getName());
                mUiHandler.post(() -> {
                    Log.d("aaa", "bind Router Service in: " + Thread.currentThread().getName());
                    Intent bindIntent = new Intent();
                    bindIntent.setComponent(
                            new ComponentName(
                                    hostApplication.getApplicationContext(),
                                    path
                            )
                    );
                    // BIND_AUTO_CREATE starts RouterService if it is not running; true means only
                    // that the request was accepted.
                    result[0] = hostApplication.bindService(bindIntent, new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            mServiceConnecting.set(false);
                            // Each connect or reconnect swaps in a RouterControl for the newly
                            // delivered binder.
                            mRouterControl = new RouterControl(service);
                            mConnectCountDownLatch.get().countDown();
                            Log.d("aaa", "bind Router Service onServiceConnected");
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            // mRouterControl keeps the old binder after a disconnect.
                            mServiceConnecting.set(false);
                            Log.d("aaa", "bind Router Service onServiceDisconnected");
                        }
                    }, Context.BIND_AUTO_CREATE);
                    waiter.countDown();
                });
                // Timing out leaves result[0] false, so this path throws even though the posted
                // bind may still run later.
                waiter.await(10, TimeUnit.SECONDS);
                if (!result[0]) {
                    mServiceConnecting.set(false);
                    throw new IllegalArgumentException("无法绑定Remote Router Service:" + path);
                }
                return;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Process-wide singleton that binds the remote SPI service and holds the ServiceControl built from
 * its binder. initService starts a worker thread, which posts bindService to the main looper and
 * waits for that post to run. The connection callback later stores the ServiceControl. Because
 * binding completes asynchronously, getServiceControl throws until onServiceConnected has run, so
 * proxy calls made right after initService can fail.
 */
package com.lorvodex.service.plugin.remote.service;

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

public class ServiceProxyHelper {
    private static ServiceProxyHelper instance;

    private ServiceProxyHelper() {
    }

    private Application clientApplication;

    private ServiceControl mServiceControl;

    protected Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a bind is in flight so that repeated bind requests are skipped; cleared on
     * connect, on disconnect and on a refused bind.
     */
    private AtomicBoolean mServiceConnecting = new AtomicBoolean(false);
    private AtomicReference<CountDownLatch> mConnectCountDownLatch = new AtomicReference<>();


    /**
     * Binds the remote SPI service on a background thread, choosing the
     * host-to-plugin or plugin-to-host service.
     */
    public void initService(Application application, boolean isHostService) {
        // Does nothing once a ServiceControl exists.
        if (mServiceControl == null) {
            clientApplication = application;
            if (isHostService) {
                new Thread(() -> bindServiceInBackground("com.lorvodex.spi.service.remote.SPIRemoteProcessService")).start();
            } else {
                new Thread(() -> bindServiceInBackground("com.lorvodex.spi.service.remote.SPIRemoteProcessService")).start();
            }
        }
    }

    private void bindServiceInBackground(String serviceName) {
        try {
            bindPluginProcessService(serviceName);
        } catch (RuntimeException e) {
            Log.e("aaa", "bind SPI Service failed: " + serviceName, e);
        }
    }

    public static ServiceProxyHelper getInstance() {
        if (instance == null) {
            instance = new ServiceProxyHelper();
        }
        return instance;
    }

    public ServiceControl getServiceControl() {
        if (mServiceControl == null) {
            throw new RuntimeException("请先初始化服务 initService For SPI");
        }
        return mServiceControl;
    }

    public final void bindPluginProcessService(String serviceName) {
        try {
            if (!mServiceConnecting.get()) {
                mConnectCountDownLatch.set(new CountDownLatch(1));
                mServiceConnecting.set(true);
                // This local latch signals only that the posted bindService call has returned, not
                // that the service has connected.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // A one-element array lets the main-thread lambda hand the bindService result back
                // to this thread.
                boolean[] bindResult = new boolean[1];
                Log.d("aaa", "bind SPI Service before: " + Thread.currentThread().getName());
                mUiHandler.post(() -> {
                    Log.d("aaa", "bind SPI Service in: " + Thread.currentThread().getName());
                    Intent serviceIntent = new Intent();
                    ComponentName componentName = new ComponentName(clientApplication.getApplicationContext(), serviceName);
                    serviceIntent.setComponent(componentName);
                    bindResult[0] = clientApplication.bindService(serviceIntent, new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            mServiceConnecting.set(false);
                            // mServiceControl is replaced on each connection;
                            // onServiceDisconnected leaves the old one in place.
                            mServiceControl = new ServiceControl(service);
                            mConnectCountDownLatch.get().countDown();
                            Log.d("aaa", "bind SPI Service onServiceConnected");
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            mServiceConnecting.set(false);
                            Log.d("aaa", "bind SPI Service onServiceDisconnected");
                        }
                    }, Context.BIND_AUTO_CREATE);
                    countDownLatch.countDown();
                });
                // If the wait times out before the post runs, bindResult is still false and the
                // bind is reported as failed, although the posted call may still run later.
                countDownLatch.await(10, TimeUnit.SECONDS);
                if (!bindResult[0]) {
                    mServiceConnecting.set(false);
                    throw new IllegalArgumentException("无法绑定Remote SPI Service:" + serviceName);
                }
            }
        } catch (InterruptedException e) {
            // An interruption during the wait surfaces as a RuntimeException, which
            // bindServiceInBackground logs.
            throw new RuntimeException(e);
        }
    }
}

package com.lorvodex.service.plugin.remote.router;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;

import com.lorvodex.service.plugin.remote.RemoteProcessService;

/**
 * Bound by RouterProxyHelper: starts, in this service's process, the Intent another process hands
 * to RouterControl.routerInOtherProcess.
 */
public class RouterService extends RemoteProcessService {
    @Override
    public IBinder onBind(Intent intent) {
        return new RouterProxyBinder() {
            @Override
            public void router(Parcelable request) {
                if (!(request instanceof Intent)) {
                    Log.e("RouterService", "not an Intent: " + request);
                    return;
                }
                Intent target = (Intent) request;
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(target);
            }
        };
    }
}

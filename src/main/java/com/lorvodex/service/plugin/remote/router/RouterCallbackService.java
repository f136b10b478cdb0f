package com.lorvodex.service.plugin.remote.router;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;

import com.lorvodex.android.xhscomm.XhsComm;
import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.service.plugin.remote.RemoteProcessService;

/**
 * Bound by RouterCallbackProxyHelper: a route's result Bundle (the TRANSACTION_router_result_*
 * keys) sent through RouterControl.routerCallback is published on the XhsComm event bus as
 * EVENT_ROUTER_RESULT.
 */
public class RouterCallbackService extends RemoteProcessService {
    public static final String EVENT_ROUTER_RESULT = "xrouter_result";

    @Override
    public IBinder onBind(Intent intent) {
        return new RouterCallbackBinder() {
            @Override
            public void routerCallback(Parcelable result) {
                if (!(result instanceof Bundle)) {
                    Log.e("RouterCallbackService", "not a Bundle: " + result);
                    return;
                }
                XhsComm.publish(new Event(EVENT_ROUTER_RESULT, (Bundle) result));
            }
        };
    }
}

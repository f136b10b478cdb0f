package com.lorvodex.android.xhscomm.transfer;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import com.lorvodex.android.xhscomm.bean.BinderBean;
import com.lorvodex.android.xhscomm.dispatcher.Dispatcher;
import com.lorvodex.android.xhscomm.dispatcher.DispatcherProvider;
import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.event.EventListener;
import com.lorvodex.android.xhscomm.log.Logger;
import com.lorvodex.android.xhscomm.transfer.event.EventTransfer;
import com.lorvodex.android.xhscomm.transfer.event.IEventTransfer;

/**
 * This process's link to the Dispatcher: registers its stub binders there, looks up the binders of
 * other processes, and sends and receives events through it.
 */
public class RemoteTransfer implements IEventTransfer {
    private static RemoteTransfer sInstance;

    private Context context;
    private Dispatcher.Proxy dispatcher;
    private final EventTransfer eventTransfer = new EventTransfer();

    /**
     * Registered with the Dispatcher; events published in any process arrive here.
     */
    private final Binder eventReceiver = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != Dispatcher.TRANSACTION_notify) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(Dispatcher.RECEIVER_DESCRIPTOR);
            Event event = Event.CREATOR.createFromParcel(data);
            synchronized (eventTransfer) {
                eventTransfer.notifyLocked(event);
            }
            return true;
        }
    };

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public static synchronized RemoteTransfer getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteTransfer();
        }
        return sInstance;
    }

    private synchronized Dispatcher.Proxy getDispatcher() {
        if (dispatcher == null && context != null) {
            Bundle bundle = context.getContentResolver().call(DispatcherProvider.getUri(context),
                    DispatcherProvider.METHOD_GET_DISPATCHER, null, null);
            IBinder binder = bundle == null ? null : bundle.getBinder(DispatcherProvider.KEY_DISPATCHER);
            if (binder != null) {
                Dispatcher.Proxy proxy = new Dispatcher.Proxy(binder);
                try {
                    proxy.registerEventReceiver(eventReceiver);
                    dispatcher = proxy;
                } catch (RemoteException e) {
                    Logger.e("dispatcher unreachable: " + e.getMessage());
                }
            }
        }
        if (dispatcher == null) {
            Logger.e("RemoteTransfer has no dispatcher: call XhsComm.init with ipc first");
        }
        return dispatcher;
    }

    public void registerStubService(String serviceName, IBinder binder) {
        Dispatcher.Proxy target = getDispatcher();
        if (target == null) return;
        try {
            target.registerRemoteServiceLocked(serviceName, String.valueOf(Process.myPid()), binder);
        } catch (RemoteException e) {
            Logger.e("registerStubService " + serviceName + " failed: " + e.getMessage());
        }
    }

    public void unregisterStubService(String serviceName) {
        Dispatcher.Proxy target = getDispatcher();
        if (target != null) {
            target.removeBinderCacheLocked(serviceName);
        }
    }

    /**
     * Returns null when no process has registered the name.
     */
    public BinderBean getRemoteService(String serviceName) {
        Dispatcher.Proxy target = getDispatcher();
        if (target == null) return null;
        try {
            return target.getTargetBinderLocked(serviceName);
        } catch (RemoteException e) {
            Logger.e("getRemoteService " + serviceName + " failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void subscribeEvent(String sid, EventListener listener) {
        synchronized (eventTransfer) {
            eventTransfer.subscribeEventLocked(sid, listener);
        }
    }

    @Override
    public void unsubscribeEvent(EventListener listener) {
        synchronized (eventTransfer) {
            eventTransfer.unsubscribeEventLocked(listener);
        }
    }

    /**
     * Goes to the listeners of every process, this one included.
     */
    @Override
    public void publish(Event event) {
        Dispatcher.Proxy target = getDispatcher();
        if (target == null) return;
        try {
            target.publish(event);
        } catch (RemoteException e) {
            Logger.e("publish " + event.getName() + " failed: " + e.getMessage());
        }
    }
}

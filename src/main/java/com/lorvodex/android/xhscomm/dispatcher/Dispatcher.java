package com.lorvodex.android.xhscomm.dispatcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorvodex.android.xhscomm.bean.BinderBean;
import com.lorvodex.android.xhscomm.dispatcher.service.IServiceDispatcher;
import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one dispatcher of the app, living in the process of DispatcherProvider. It keeps the remote
 * binders by service name and the event receivers of every process; other processes reach it
 * through {@link Proxy}.
 */
public class Dispatcher extends Binder implements IServiceDispatcher {
    static final String DESCRIPTOR = "com.lorvodex.android.xhscomm.dispatcher.Dispatcher";
    public static final String RECEIVER_DESCRIPTOR = "com.lorvodex.android.xhscomm.dispatcher.EventReceiver";
    static final int TRANSACTION_register = FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_get = FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_remove = FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_subscribe = FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_publish = FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_notify = FIRST_CALL_TRANSACTION;

    private static Dispatcher sInstance;

    private final Map<String, BinderBean> binders = new HashMap<>();
    private final List<IBinder> receivers = new ArrayList<>();

    public static synchronized Dispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new Dispatcher();
        }
        return sInstance;
    }

    @Override
    public synchronized void registerRemoteServiceLocked(String servName, String servToken, IBinder binder) {
        binders.put(servName, new BinderBean(binder, servToken));
    }

    @Override
    public synchronized BinderBean getTargetBinderLocked(String servName) {
        return binders.get(servName);
    }

    @Override
    public synchronized void removeBinderCacheLocked(String servName) {
        binders.remove(servName);
    }

    public synchronized void registerEventReceiverLocked(IBinder receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /**
     * Hands the event to the receiver of every process, one way; a dead receiver is dropped.
     */
    public void publishLocked(Event event) {
        List<IBinder> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers);
        }
        for (IBinder receiver : targets) {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(RECEIVER_DESCRIPTOR);
                event.writeToParcel(data, 0);
                receiver.transact(TRANSACTION_notify, data, null, FLAG_ONEWAY);
            } catch (RemoteException e) {
                Logger.e("event receiver gone: " + e.getMessage());
                synchronized (this) {
                    receivers.remove(receiver);
                }
            } finally {
                data.recycle();
            }
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_register:
                data.enforceInterface(DESCRIPTOR);
                registerRemoteServiceLocked(data.readString(), data.readString(), data.readStrongBinder());
                break;
            case TRANSACTION_get: {
                data.enforceInterface(DESCRIPTOR);
                BinderBean bean = getTargetBinderLocked(data.readString());
                reply.writeNoException();
                reply.writeInt(bean == null ? 0 : 1);
                if (bean != null) {
                    reply.writeStrongBinder(bean.getBinder());
                    reply.writeString(bean.getProcessToken());
                }
                return true;
            }
            case TRANSACTION_remove:
                data.enforceInterface(DESCRIPTOR);
                removeBinderCacheLocked(data.readString());
                break;
            case TRANSACTION_subscribe:
                data.enforceInterface(DESCRIPTOR);
                registerEventReceiverLocked(data.readStrongBinder());
                break;
            case TRANSACTION_publish:
                data.enforceInterface(DESCRIPTOR);
                publishLocked(Event.CREATOR.createFromParcel(data));
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    /**
     * The caller's side: every call is parcelled through the dispatcher's binder.
     */
    public static class Proxy implements IServiceDispatcher {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public void registerRemoteServiceLocked(String servName, String servToken, IBinder binder) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(servName);
            data.writeString(servToken);
            data.writeStrongBinder(binder);
            call(TRANSACTION_register, data);
        }

        @Override
        public BinderBean getTargetBinderLocked(String servName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(servName);
                remote.transact(TRANSACTION_get, data, reply, 0);
                reply.readException();
                if (reply.readInt() == 0) {
                    return null;
                }
                return new BinderBean(reply.readStrongBinder(), reply.readString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void removeBinderCacheLocked(String servName) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(servName);
            try {
                call(TRANSACTION_remove, data);
            } catch (RemoteException e) {
                Logger.e("removeBinderCache failed: " + e.getMessage());
            }
        }

        public void registerEventReceiver(IBinder receiver) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(receiver);
            call(TRANSACTION_subscribe, data);
        }

        public void publish(Event event) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            event.writeToParcel(data, 0);
            call(TRANSACTION_publish, data);
        }

        private void call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}

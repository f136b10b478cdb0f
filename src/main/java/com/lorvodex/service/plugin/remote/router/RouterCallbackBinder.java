/*
 * Base class for the callback end of the router channel: a Binder whose subclass receives a
 * Parcelable sent by RouterControl.routerCallback. onTransact checks the interface token,
 * unparcels the payload, calls routerCallback and replies 0, which RouterControl reads as success.
 * Every other code falls to Binder's default handling.
 */
package com.lorvodex.service.plugin.remote.router;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class RouterCallbackBinder extends Binder {

    final static String DESCRIPTOR = RouterCallbackBinder.class.getName();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (reply == null) {
            return super.onTransact(code, data, reply, flags);
        }

        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case RouterConstant.TRANSACTION_router_callback: {
                data.enforceInterface(DESCRIPTOR);
                // Unparcelled with the subclass's class loader, so the payload class must be
                // loadable from there.
                Parcelable desc = data.readParcelable(this.getClass().getClassLoader());
                routerCallback(desc);
                reply.writeInt(0);
                return true;
            }
        }

        return super.onTransact(code, data, reply, flags);
    }

    public abstract void routerCallback(Parcelable result);
}

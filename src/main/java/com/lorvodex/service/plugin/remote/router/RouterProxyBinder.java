/*
 * Base class for the receiving end of router invocations: onTransact answers the interface query
 * with DESCRIPTOR. For TRANSACTION_router_invoke it checks the token written by
 * RouterControl.routerInOtherProcess, unparcels the request and passes it to the subclass's router
 * method.
 */
package com.lorvodex.service.plugin.remote.router;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class RouterProxyBinder extends Binder {

    final static String DESCRIPTOR = RouterProxyBinder.class.getName();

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
            case RouterConstant.TRANSACTION_router_invoke: {
                data.enforceInterface(DESCRIPTOR);
                Parcelable desc = data.readParcelable(this.getClass().getClassLoader());
                router(desc);
                // Replies 0, the value isSuccess treats as success, once router returns.
                reply.writeInt(0);
                return true;
            }
        }

        return super.onTransact(code, data, reply, flags);
    }

    public abstract void router(Parcelable result);
}

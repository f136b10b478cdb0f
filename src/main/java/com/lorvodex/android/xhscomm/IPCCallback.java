/*
 * Defines a two-method Binder callback that reports either success with a Bundle or failure with a
 * string, in the usual Stub/Proxy shape. A local implementation extends Stub. A caller holding an
 * IBinder goes through asInterface, which returns the same object in-process or wraps the binder
 * in a Proxy across processes. Proxy packs each call into a Parcel under the interface token and a
 * transaction code, and Stub.onTransact unpacks it by the same code and layout before calling the
 * implementation. A process-wide default implementation can take the call when the remote side
 * does not handle a transaction.
 */
package com.lorvodex.android.xhscomm;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCCallback extends IInterface {
    void onFail(String error) throws RemoteException;

    void onSuccess(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IPCCallback {
        private static final String DESCRIPTOR = "com.lorvodex.android.xhscomm.IPCCallback";
        /**
         * Proxy passes these as the literals 1 and 2 to transact, and onTransact switches on the
         * same numbers, so the two sides must stay in step.
         */
        static final int TRANSACTION_onFail = 2;
        static final int TRANSACTION_onSuccess = 1;

        private static class Proxy implements IPCCallback {
            /**
             * Shared fallback for every Proxy; setDefaultImpl sets it at most once.
             */
            public static IPCCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.lorvodex.android.xhscomm.IPCCallback";
            }

            public void onSuccess(Bundle callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lorvodex.android.xhscomm.IPCCallback");
                    // A leading int flag lets a null Bundle cross the binder: 1 means a Bundle
                    // follows and 0 means null. onTransact reads this flag before calling
                    // Bundle.CREATOR.
                    if (callback != null) {
                        _data.writeInt(1);
                        callback.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If the remote handled the call, or no fallback exists, any exception the
                    // remote wrote into the reply is rethrown here. Only when transact returns
                    // false and a default implementation exists is the call handed to it locally.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onSuccess(callback);
                    }
                } finally {
                    // Both parcels are recycled even when transact or readException throws, so
                    // they always return to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFail(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lorvodex.android.xhscomm.IPCCallback");
                    _data.writeString(message);
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onFail(message);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A caller in the same process gets the Stub itself back and skips marshalling; any
            // other binder is wrapped in a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IPCCallback)) {
                return new Proxy(obj);
            }
            return (IPCCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 skips the switch and takes the success path below. The switch handles the
            // descriptor query, the failure call, and unknown codes, which go to Binder's default
            // handling.
            if (code != 1) {
                switch (code) {
                    case 1598968902:
                        reply.writeString(DESCRIPTOR);
                        return true;
                    case 2:
                        // Checks the token written by writeInterfaceToken before any argument is
                        // read.
                        data.enforceInterface(DESCRIPTOR);
                        onFail(data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            data.enforceInterface(DESCRIPTOR);
            onSuccess(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        public static boolean setDefaultImpl(IPCCallback impl) {
            // Rejects null and never replaces an existing default, so the first successful call
            // wins. For example, a second call returns false and keeps the first impl.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IPCCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements IPCCallback {
        public void onSuccess(Bundle callback) throws RemoteException {
        }

        public void onFail(String message) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}

/*
 * Client side of a binder call that runs a named method on a remote service object and returns its
 * result. invoke writes the request in the exact field order ServiceProxyBinder.onTransact reads
 * it and sends it synchronously over the IBinder given at construction. It then decodes a status
 * int and a type tag from the reply. Transport and status failures are logged and become a null
 * result rather than an exception.
 */
package com.lorvodex.service.plugin.remote.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.lorvodex.service.plugin.remote.ServiceFailedException;

import java.lang.reflect.Method;

public class ServiceControl {

    private static final String TAG = ServiceControl.class.getName();

    private final IBinder mRemote;

    public ServiceControl(IBinder remote) {
        mRemote = remote;
    }

    public Object invoke(String serviceName, String alias, Method method, Object[] arguments) {
        Parcel preRequestData = Parcel.obtain();
        Parcel httpResponseData = Parcel.obtain();
        Object result;
        try {
            // The order of token, service name, alias, method name, return type name and arguments
            // must match the reads in ServiceProxyBinder.onTransact one for one.
            preRequestData.writeInterfaceToken(ServiceProxyBinder.DESCRIPTOR);
            preRequestData.writeString(serviceName);
            preRequestData.writeString(alias);
            preRequestData.writeString(method.getName());
            preRequestData.writeString(method.getReturnType().getName());
            preRequestData.writeArray(arguments);
            try {
                mRemote.transact(ServiceProxyBinder.TRANSACTION_spi_invoke, preRequestData, httpResponseData, 0);
            } catch (RemoteException remoteException) {
                throw new ServiceFailedException(remoteException);
            }
            // The reply starts with a status int, and only the no-exception code is followed by a
            // result.
            int statusCode = httpResponseData.readInt();

            if (statusCode == ServiceProxyBinder.TRANSACTION_CODE_FAILED_EXCEPTION) {
                throw new ServiceFailedException(new RemoteException("调用远程服务失败"));
            }
            if (statusCode != ServiceProxyBinder.TRANSACTION_CODE_NO_EXCEPTION) {
                throw new ServiceFailedException(new RuntimeException("不认识的Code==" + statusCode));
            }
            int content = httpResponseData.readInt();
            // A tag of 2 means a Parcelable and 3 a Serializable; any other value gives null.
            if (content == ServiceProxyBinder.TRANSACTION_DATA_PARCELABLE) {
                result = httpResponseData.readParcelable(getClass().getClassLoader());
            } else if (content == ServiceProxyBinder.TRANSACTION_DATA_SERIALIZABLE) {
                result = httpResponseData.readSerializable();
            } else {
                result = null;
            }
        } catch (ServiceFailedException e) {
            result = null;
            Log.e(TAG, "remote service invoke error message" + e.getMessage());
        } finally {
            // Both parcels go back to the pool on every path, including the error ones.
            httpResponseData.recycle();
            preRequestData.recycle();
        }
        return result;
    }

}

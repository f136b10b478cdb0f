/*
 * Client side of the router channel: wraps a remote IBinder and sends one Parcelable per
 * synchronous transaction, returning the int that the remote binder writes back.
 */
package com.lorvodex.service.plugin.remote.router;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class RouterControl {
    private final IBinder mRemote;

    public RouterControl(IBinder remote) {
        mRemote = remote;
    }

    /**
     * Targets a RouterProxyBinder: the token and code must match its onTransact, or
     * enforceInterface rejects the call. Returns the reply int (0 on success), or 1 if anything is
     * thrown, for example by a dead remote binder.
     */
    public int routerInOtherProcess(Parcelable request) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RouterProxyBinder.DESCRIPTOR);
            //写入具体数据
            data.writeParcelable(request, 0);
            mRemote.transact(RouterConstant.TRANSACTION_router_invoke, data, reply, 0);
            // 读取返回结果
            int result = reply.readInt();
            return result;
        } catch (Throwable e) {
            Log.e("aaa", String.valueOf(e.getMessage()));
        } finally {
            // Both parcels are recycled after the reply has been read, on success and on failure
            // alike.
            reply.recycle();
            data.recycle();
        }
        return RouterConstant.TRANSACTION_CODE_FAILED_EXCEPTION;
    }

    /**
     * Same exchange as routerInOtherProcess, aimed at a RouterCallbackBinder.
     */
    public int routerCallback(Parcelable request) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RouterCallbackBinder.DESCRIPTOR);
            //写入具体数据
            data.writeParcelable(request, 0);
            mRemote.transact(RouterConstant.TRANSACTION_router_callback, data, reply, 0);
            // 读取返回结果
            int result = reply.readInt();
            return result;
        } catch (Throwable e) {
            Log.e("aaa", String.valueOf(e.getMessage()));
        } finally {
            reply.recycle();
            data.recycle();
        }
        return RouterConstant.TRANSACTION_CODE_FAILED_EXCEPTION;
    }

    public boolean isSuccess(int result) {
        return result == RouterConstant.TRANSACTION_CODE_NO_EXCEPTION;
    }


}

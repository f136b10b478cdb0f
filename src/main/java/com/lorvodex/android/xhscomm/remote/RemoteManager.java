package com.lorvodex.android.xhscomm.remote;

import android.content.Context;
import android.os.IBinder;

import com.lorvodex.android.xhscomm.bean.BinderBean;
import com.lorvodex.android.xhscomm.transfer.RemoteTransfer;

/**
 * Looks remote binders up through the Dispatcher; ConnectionManager watches each one handed out
 * until it is unbound.
 */
public class RemoteManager implements IRemoteManager {
    private final Context context;

    public RemoteManager(Context context) {
        this.context = context;
    }

    @Override
    public IBinder getRemoteService(Class<?> service) {
        return getRemoteService(service.getCanonicalName());
    }

    @Override
    public IBinder getRemoteService(String serviceName) {
        BinderBean bean = RemoteTransfer.getInstance().getRemoteService(serviceName);
        if (bean == null) {
            return null;
        }
        ConnectionManager.getInstance().bindAction(context, serviceName, bean.getBinder());
        return bean.getBinder();
    }
}

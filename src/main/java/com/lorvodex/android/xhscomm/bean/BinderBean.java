package com.lorvodex.android.xhscomm.bean;

import android.os.IBinder;

/**
 * A registered remote binder and the token of the process that registered it.
 */
public class BinderBean {
    private final IBinder binder;
    private final String processToken;

    public BinderBean(IBinder binder, String processToken) {
        this.binder = binder;
        this.processToken = processToken;
    }

    public IBinder getBinder() {
        return binder;
    }

    public String getProcessToken() {
        return processToken;
    }
}

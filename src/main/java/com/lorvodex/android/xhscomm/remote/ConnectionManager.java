package com.lorvodex.android.xhscomm.remote;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorvodex.android.xhscomm.bean.BinderBean;
import com.lorvodex.android.xhscomm.transfer.RemoteTransfer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote binders this process uses, by service name. Each is watched for the death of its
 * process, which drops it from the Dispatcher; unbindAction stops watching.
 */
public class ConnectionManager {
    private static ConnectionManager sInstance;

    private final Map<String, IBinder> binders = new HashMap<>();
    private final Map<String, IBinder.DeathRecipient> recipients = new HashMap<>();

    public static synchronized ConnectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConnectionManager();
        }
        return sInstance;
    }

    public synchronized void bindAction(Context context, String action, IBinder binder) {
        if (binders.get(action) == binder) return;
        unbindAction(context, Collections.singletonList(action));
        IBinder.DeathRecipient recipient = () -> {
            synchronized (ConnectionManager.this) {
                binders.remove(action);
                recipients.remove(action);
            }
            // Only if the name still points at the dead binder, not at a newer registration.
            BinderBean current = RemoteTransfer.getInstance().getRemoteService(action);
            if (current != null && current.getBinder() == binder) {
                RemoteTransfer.getInstance().unregisterStubService(action);
            }
        };
        try {
            binder.linkToDeath(recipient, 0);
            binders.put(action, binder);
            recipients.put(action, recipient);
        } catch (RemoteException e) {
            recipient.binderDied();
        }
    }

    public synchronized void unbindAction(Context context, List<String> actions) {
        for (String action : actions) {
            IBinder binder = binders.remove(action);
            IBinder.DeathRecipient recipient = recipients.remove(action);
            if (binder != null) {
                binder.unlinkToDeath(recipient, 0);
            }
        }
    }
}

/*
 * Static entry point that sends service registration, service lookup and event traffic either to
 * an in-process hub or to a cross-process transfer layer. init stores the application context and
 * the page provider, and in IPC mode it also starts RemoteTransfer. The isIpc flag set by init
 * decides where subscribe, unsubscribe and publish go. Local and remote services are keyed by the
 * canonical name of the given class. The lazily created singleton only owns the RemoteManager used
 * for remote lookups, and getService and unbind rely on the context stored by init, so init should
 * run first.
 */
package com.lorvodex.android.xhscomm;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.event.EventListener;
import com.lorvodex.android.xhscomm.local.LocalServiceHub;
import com.lorvodex.android.xhscomm.remote.ConnectionManager;
import com.lorvodex.android.xhscomm.remote.IRemoteManager;
import com.lorvodex.android.xhscomm.remote.RemoteManager;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.android.xhscomm.router.page.PagesProvider;
import com.lorvodex.android.xhscomm.transfer.RemoteTransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class XhsComm {
    private static final String TAG = "XhsComm";
    /**
     * Set once init has completed; any later init call returns early and changes nothing.
     */
    private static AtomicBoolean initFlag = new AtomicBoolean(false);
    /**
     * The event methods read this to choose between RemoteTransfer and LocalServiceHub; it stays
     * false unless init is called with true.
     */
    private static boolean isIpc = false;
    private static XhsComm sInstance;
    private static Context appContext;

    private RemoteManager remoteManager;

    /**
     * init with local
     */
    public static void init(Context context, PagesProvider provider) {
        init(context, false, provider);
    }

    /**
     * init with ipc
     */
    public static void init(Context context, boolean isIpc, PagesProvider provider) {
        if (initFlag.get()) return;
        // A null context returns before the flag is set, so a later call with a valid context can
        // still initialize.
        if (context == null) return;

        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held.
        XhsComm.appContext = context.getApplicationContext();

        Routers.setPagesProvider(provider);

        XhsComm.isIpc = isIpc;
        if (isIpc) {
            RemoteTransfer.init(context.getApplicationContext());
        }

        initFlag.set(true);
    }

    public static XhsComm getInstance() {
        // The outer check avoids locking after the first call. The inner check stops two threads
        // that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (XhsComm.class) {
                if (sInstance == null) {
                    sInstance = new XhsComm();
                }
            }
        }
        return sInstance;
    }

    private XhsComm() {
        // RemoteManager receives appContext as it is at this moment. If init has not run yet, that
        // value is null, and the singleton is never rebuilt afterwards.
        remoteManager = new RemoteManager(getAppContext());
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * ================================  local service ==============================
     */

    /**
     * register local service.
     *
     * @param key     key of the service.
     * @param service the service instance.
     */
    public static void registerLocalService(Class key, Object service) {
        if (key != null && service != null) {
            // Null keys or services are ignored silently. The canonical name is the lookup key, so
            // getLocalService must be given the same class, not a subclass or an interface it
            // implements.
            LocalServiceHub.getInstance().registerService(key.getCanonicalName(), service);
        }
    }

    /**
     * get local service by key.
     *
     * @param key key of the service.
     */
    public static <T> T getLocalService(Class<T> key) {
        if (key == null) {
            return null;
        }
        // Under erasure this cast checks nothing, so an object of another type fails only where
        // the caller uses it as T.
        return (T) LocalServiceHub.getInstance().getLocalService(key.getCanonicalName());
    }

    /**
     * unregister local service by key.
     */
    public static void unregisterLocalService(Class key) {
        if (key == null) {
            return;
        }
        LocalServiceHub.getInstance().unregisterService(key.getCanonicalName());
    }

    /**
     * ================================  remote service ==============================
     */

    public static <T extends IBinder> void registerService(Class key, T service) {
        if (key != null && service != null) {
            // Registers the binder under the class's canonical name with RemoteTransfer, whatever
            // isIpc is.
            RemoteTransfer.getInstance().registerStubService(key.getCanonicalName(), service);
        }
    }

    public static IBinder getService(Class key) {
        if (key == null) {
            return null;
        }
        // Goes through the singleton's RemoteManager, so the first remote lookup also creates the
        // singleton.
        IBinder iBinder = getInstance().getRemoteManager()
                .getRemoteService(key);
        return iBinder;
    }

    public static void unregisterService(Class key) {
        if (key == null) {
            return;
        }
        RemoteTransfer.getInstance().unregisterStubService(key.getCanonicalName());
    }

    /**
     * =============================== common interface ===============================
     */
    public IRemoteManager getRemoteManager() {
        return remoteManager;
    }

    public static void unbind(Class<?> cls) {
        String actionKey = cls.getCanonicalName();
        // A class with no canonical name, such as an anonymous one, yields null and is skipped
        // here.
        if (TextUtils.isEmpty(actionKey)) return;
        List<String> keyList = new ArrayList<>();
        keyList.add(actionKey);
        ConnectionManager.getInstance().unbindAction(appContext, keyList);
    }

    public static void unbind(Set<Class<?>> clsSet) {
        if (clsSet == null || clsSet.size() < 1) return;
        // All names are collected so ConnectionManager receives every key in one unbindAction
        // call.
        List<String> keyList = new ArrayList<>();
        for (Class<?> cls : clsSet) {
            keyList.add(cls.getCanonicalName());
        }
        ConnectionManager.getInstance().unbindAction(appContext, keyList);
    }

    /**
     * ================================  event publish==============================
     */

    public static void subscribe(String eventCode, EventListener eventListener) {
        if (TextUtils.isEmpty(eventCode)) return;
        // In IPC mode events go to RemoteTransfer, otherwise to LocalServiceHub. A listener is
        // therefore removed from the same place it was added only while isIpc keeps its value from
        // init.
        if (isIpc) {
            RemoteTransfer.getInstance().subscribeEvent(eventCode, eventListener);
        } else {
            LocalServiceHub.getInstance().subscribeEvent(eventCode, eventListener);
        }
    }

    public static void unsubscribe(EventListener eventListener) {
        if (eventListener == null) return;
        if (isIpc) {
            RemoteTransfer.getInstance().unsubscribeEvent(eventListener);
        } else {
            LocalServiceHub.getInstance().unsubscribeEvent(eventListener);
        }
    }

    /**
     * publish event
     */
    public static void publish(Event event) {
        // Null events are dropped; routing follows the same isIpc choice as subscribe.
        if (event == null) return;
        if (isIpc) {
            RemoteTransfer.getInstance().publish(event);
        } else {
            LocalServiceHub.getInstance().publish(event);
        }
    }

}

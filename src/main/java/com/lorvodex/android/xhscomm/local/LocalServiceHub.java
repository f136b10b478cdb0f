/*
 * Process-wide singleton that keeps named service objects in a concurrent map and hands event
 * subscription and publishing to one EventTransfer. Map calls take no lock, while the three event
 * methods are synchronized on the hub so calls into the transfer's Locked methods run one at a
 * time.
 */
package com.lorvodex.android.xhscomm.local;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.event.EventListener;
import com.lorvodex.android.xhscomm.transfer.event.EventTransfer;
import com.lorvodex.android.xhscomm.transfer.event.IEventTransfer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServiceHub implements ILocalServiceHub, IEventTransfer {

    private static LocalServiceHub sInstance;

    private Map<String, Object> serviceMap = new ConcurrentHashMap<>();
    private EventTransfer transfer = new EventTransfer();

    public static LocalServiceHub getInstance() {
        if (sInstance == null) {
            // Testing again inside the lock stops two threads that both passed the first test from
            // each building a hub.
            synchronized (LocalServiceHub.class) {
                if (sInstance == null) {
                    sInstance = new LocalServiceHub();
                }
            }
        }
        return sInstance;
    }


    private LocalServiceHub() {
    }

    @Override
    public Object getLocalService(String serviceName) {
        return serviceMap.get(serviceName);
    }

    @Override
    public void registerService(String serviceName, Object service) {
        // A second registration under the same name replaces the first; ConcurrentHashMap throws
        // NullPointerException for a null name or service.
        serviceMap.put(serviceName, service);
    }

    @Override
    public void unregisterService(String serviceName) {
        serviceMap.remove(serviceName);
    }

    @Override
    public synchronized void subscribeEvent(String key, EventListener listener) {
        transfer.subscribeEventLocked(key, listener);
    }

    @Override
    public synchronized void unsubscribeEvent(EventListener listener) {
        transfer.unsubscribeEventLocked(listener);
    }

    @Override
    public synchronized void publish(Event event) {
        transfer.notifyLocked(event);
    }
}

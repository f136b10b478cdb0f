/*
 * Contract for publishing events and managing listeners: subscribeEvent ties a listener to a
 * string id, while unsubscribeEvent removes it by listener alone.
 */
package com.lorvodex.android.xhscomm.transfer.event;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.event.EventListener;

/**
 * 负责事件的订阅和分发
 */
public interface IEventTransfer {
    /**
     * 分发事件
     *
     * @param event 事件数据
     */
    void publish(Event event);

    void subscribeEvent(String sid, EventListener listener);

    void unsubscribeEvent(EventListener listener);
}

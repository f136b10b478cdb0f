/*
 * Callback type that subscribeEvent registers; onNotify receives each published Event.
 */
package com.lorvodex.android.xhscomm.event;

public interface EventListener {
    void onNotify(Event event);
}

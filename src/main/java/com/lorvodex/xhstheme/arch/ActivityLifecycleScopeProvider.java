/*
 * Lists the activity lifecycle events that AutoDispose, through LifecycleScopeProvider, can use to
 * end subscriptions at a matching event.
 */
package com.lorvodex.xhstheme.arch;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

/**
 * Activity 接口扩展
 */
public interface ActivityLifecycleScopeProvider extends LifecycleScopeProvider<ActivityLifecycleScopeProvider.LifecycleEvent> {
    enum LifecycleEvent {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}

/*
 * Declares four fragment lifecycle events, from attach through detach, for an AutoDispose
 * LifecycleScopeProvider scoped to fragments.
 */
package com.lorvodex.xhstheme.arch;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

public interface FragmentLifecycleScopeProvider extends LifecycleScopeProvider<FragmentLifecycleScopeProvider.LifecycleEvent> {

    enum LifecycleEvent {
        ON_ATTACH, ON_VIEW_CREATED, ON_DESTROY_VIEW, ON_DETACH
    }
}

/*
 * Gives presenters an AutoDispose lifecycle scope with only two states, ACTIVE and INACTIVE.
 */
package com.lorvodex.xhstheme.arch;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

public interface PresenterLifecycleScopeProvider extends LifecycleScopeProvider<PresenterLifecycleScopeProvider.LifecycleEvent> {
    /**
     * Presenter 的生命周期
     */
    public enum LifecycleEvent {
        ACTIVE, INACTIVE
    }
}

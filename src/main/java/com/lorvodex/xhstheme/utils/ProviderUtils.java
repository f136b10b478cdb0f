package com.lorvodex.xhstheme.utils;

import com.lorvodex.xhstheme.arch.ActivityLifecycleScopeProvider;
import com.lorvodex.xhstheme.arch.FragmentLifecycleScopeProvider;
import com.lorvodex.xhstheme.arch.PresenterLifecycleScopeProvider;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleEndedException;

/**
 * For each lifecycle event, the event that ends a scope begun there. A scope requested after the
 * last event fails with LifecycleEndedException.
 */
public class ProviderUtils {
    private ProviderUtils() {
    }

    public static CorrespondingEventsFunction<ActivityLifecycleScopeProvider.LifecycleEvent> activityCorrespondingEvents() {
        return event -> {
            switch (event) {
                case ON_CREATE:
                    return ActivityLifecycleScopeProvider.LifecycleEvent.ON_DESTROY;
                case ON_START:
                    return ActivityLifecycleScopeProvider.LifecycleEvent.ON_STOP;
                case ON_RESUME:
                    return ActivityLifecycleScopeProvider.LifecycleEvent.ON_PAUSE;
                case ON_PAUSE:
                    return ActivityLifecycleScopeProvider.LifecycleEvent.ON_STOP;
                case ON_STOP:
                    return ActivityLifecycleScopeProvider.LifecycleEvent.ON_DESTROY;
                default:
                    throw new LifecycleEndedException("Cannot bind to Activity lifecycle after destroy.");
            }
        };
    }

    public static CorrespondingEventsFunction<FragmentLifecycleScopeProvider.LifecycleEvent> fragmentCorrespondingEvents() {
        return event -> {
            switch (event) {
                case ON_ATTACH:
                    return FragmentLifecycleScopeProvider.LifecycleEvent.ON_DETACH;
                case ON_VIEW_CREATED:
                    return FragmentLifecycleScopeProvider.LifecycleEvent.ON_DESTROY_VIEW;
                case ON_DESTROY_VIEW:
                    return FragmentLifecycleScopeProvider.LifecycleEvent.ON_DETACH;
                default:
                    throw new LifecycleEndedException("Cannot bind to Fragment lifecycle after detach.");
            }
        };
    }

    public static CorrespondingEventsFunction<PresenterLifecycleScopeProvider.LifecycleEvent> presenterCorrespondingEvents() {
        return event -> {
            if (event == PresenterLifecycleScopeProvider.LifecycleEvent.ACTIVE) {
                return PresenterLifecycleScopeProvider.LifecycleEvent.INACTIVE;
            }
            throw new LifecycleEndedException("Cannot bind to Presenter lifecycle after it is inactive.");
        };
    }
}

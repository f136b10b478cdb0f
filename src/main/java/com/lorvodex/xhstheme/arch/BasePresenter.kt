/*
 * Base presenter whose lifecycle subject starts at ACTIVE and moves to INACTIVE when destroy is
 * called, so AutoDispose can scope subscriptions to the presenter's life. Subclasses receive
 * actions through dispatch.
 */
package com.lorvodex.xhstheme.arch

import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleScopes
import com.lorvodex.xhstheme.utils.ProviderUtils
import io.reactivex.CompletableSource
import io.reactivex.subjects.BehaviorSubject

abstract class BasePresenter : PresenterLifecycleScopeProvider {

    private val lifecycleSubject = BehaviorSubject.createDefault(PresenterLifecycleScopeProvider.LifecycleEvent.ACTIVE)

    abstract fun <T> dispatch(action: Action<T>)

    override fun peekLifecycle(): PresenterLifecycleScopeProvider.LifecycleEvent? {
        return lifecycleSubject.value
    }

    override fun lifecycle(): BehaviorSubject<PresenterLifecycleScopeProvider.LifecycleEvent> {
        return lifecycleSubject
    }

    override fun correspondingEvents(): CorrespondingEventsFunction<PresenterLifecycleScopeProvider.LifecycleEvent> {
        return ProviderUtils.presenterCorrespondingEvents()
    }

    override fun requestScope(): CompletableSource {
        return LifecycleScopes.resolveScopeFromLifecycle(this)
    }

    /**
     * A subclass that overrides this without calling super never emits INACTIVE, so streams scoped
     * to the presenter are not ended.
     */
    open fun destroy() {
        lifecycleSubject.onNext(PresenterLifecycleScopeProvider.LifecycleEvent.INACTIVE)
    }
}

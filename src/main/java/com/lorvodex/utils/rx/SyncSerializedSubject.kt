/*
 * Wraps another Subject and passes subscriptions and state queries straight through. The emitting
 * calls run while holding this object's lock, so the wrapped subject receives one signal at a time
 * even when several threads emit. A volatile done flag, which only onError sets, makes later
 * onNext calls no-ops. Later errors go to the global RxJavaPlugins handler, so the wrapped subject
 * sees at most one error.
 */
package com.lorvodex.utils.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.AppendOnlyLinkedArrayList
import io.reactivex.internal.util.NotificationLite
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.Subject

/**
 * Serializes access to the onNext, onError and onCompleted methods of another Subject.
 */
class SyncSerializedSubject<T>(val actual: Subject<T>) : Subject<T>(),
    AppendOnlyLinkedArrayList.NonThrowingPredicate<Any> {

    @Volatile
    var done = false

    override fun subscribeActual(observer: Observer<in T>) {
        actual.subscribe(observer)
    }

    override fun onSubscribe(d: Disposable) {
        // Once terminated, any new upstream disposable is disposed at once.
        if (done) {
            d.dispose()
        } else {
            synchronized(this) { actual.onSubscribe(d) }
        }
    }

    override fun onNext(t: T & Any) {
        // Checking done without the lock skips locking once terminated. The second check inside
        // the lock covers an onError that wins the race in between.
        if (done) {
            return
        }

        synchronized(this) {
            if (done) {
                return
            }
            actual.onNext(t)
        }
    }

    override fun onError(t: Throwable) {

        if (done) {
            RxJavaPlugins.onError(t)
            return
        }

        // Records whether another thread already errored. The losing error goes to the global
        // handler instead of reaching the wrapped subject twice.
        var ref = false
        synchronized(this) {
            if (done) {
                ref = true
            } else {
                done = true
            }
            if (ref) {
                RxJavaPlugins.onError(t)
                return
            }

            actual.onError(t)
        }
    }

    override fun onComplete() {
        // This returns early only after an error. onComplete does not set done itself.
        if (done) {
            return
        }

        synchronized(this) {
            actual.onComplete()
        }
    }

    /**
     * Replays a NotificationLite-encoded signal onto the wrapped subject. Returns true when that
     * signal was terminal.
     */
    override fun test(o: Any): Boolean {
        return NotificationLite.acceptFull<T>(o, actual)
    }

    override fun hasObservers(): Boolean {
        return actual.hasObservers()
    }

    override fun hasThrowable(): Boolean {
        return actual.hasThrowable()
    }

    override fun getThrowable(): Throwable? {
        return actual.throwable
    }

    override fun hasComplete(): Boolean {
        return actual.hasComplete()
    }
}

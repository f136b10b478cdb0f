/*
 * Process-wide event bus: post pushes any object through a serialized PublishSubject, and
 * subscribers only see events posted after they subscribe.
 */
package com.lorvodex.utils.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object CommonBus {

    private val mBus: Subject<Any>

    init {
        mBus = SyncSerializedSubject(PublishSubject.create())
    }

    fun post(event: Any) {
        mBus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        // Filters the stream by class and casts each match to eventType.
        return mBus.ofType<T>(eventType)
    }
}

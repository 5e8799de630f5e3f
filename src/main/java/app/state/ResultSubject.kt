/*
 * Keeps the latest Resource for subscribers: it starts Pending, emitValue and emitError push
 * Loaded and Failed, and reemitLast pushes Reloading.
 */
package app.state

import app.model.Resource
import io.reactivex.subjects.BehaviorSubject

/**
 * Subject for a result with a previous result cache
 */
class ResultSubject<T : Any> {
    @JvmField
    val subject: BehaviorSubject<Resource<T>> = BehaviorSubject.createDefault<Resource<T>>(Resource.Pending)

    fun emitError(err: Throwable) {
        subject.onNext(Resource.Failed(err))
    }

    fun emitValue(value: T) {
        subject.onNext(Resource.Loaded(value))
    }

    fun reemitLast() {
        val last = subject.value
        // After Pending, Failed or Reloading, Reloading carries null.
        val value = if (last is Resource.Loaded<T>) last.data else null
        subject.onNext(Resource.Reloading(value))
    }
}

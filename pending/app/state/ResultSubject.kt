package app.state

import app.model.Resource
import v9.a_2

/**
 * Subject for a result with a previous result cache
 */
class ResultSubject<T : Any> {
    @JvmField
    val subject: a_2<Resource<T>> = a_2.c<Resource<T>>(Resource.Pending)

    fun emitError(err: Throwable) {
        subject.onNext(Resource.Failed(err))
    }

    fun emitValue(value: T) {
        subject.onNext(Resource.Loaded(value))
    }

    /**
     * Signals a reload that keeps the previous data if the last emission was Loaded, and null
     * otherwise.
     */
    fun reemitLast() {
        val last = subject.d()
        val value = if (last is Resource.Loaded) last.data else null
        subject.onNext(Resource.Reloading(value))
    }
}

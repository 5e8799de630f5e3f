package extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Delivers the items on the main thread.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Delivers the items on the main thread; the subscription stays on the caller's thread, so a
 * source bound to a view (which must be subscribed on the main thread) keeps working.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> = observeOnMain()
